/*
 * Turns a dialog into an application-overlay window when asked, and returns the same dialog for
 * chaining.
 */
package unnamed

import android.app.Dialog
import android.view.WindowManager

fun Dialog.applyOverlayWindow(applicationOverlay: Boolean) = apply {
    if (!applicationOverlay) return@apply

    window!!.apply {
        setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
    }
}
