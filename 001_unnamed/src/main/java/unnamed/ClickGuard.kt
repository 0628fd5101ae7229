package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Lets one click through and drops those that follow it within 500 ms, on any view, so a
 * double tap does not run an action twice.
 */
object ClickGuard {
    private const val MIN_INTERVAL_MS = 500L

    private var lastClickTime = 0L

    fun canClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime <= MIN_INTERVAL_MS) return false
        lastClickTime = now
        return true
    }
}
