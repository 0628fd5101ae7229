/*
 * Counts resumed and started activities and turns their transitions to and from zero into four
 * listener events. The resumed count drives onForeground and onBackground, and the inBackground
 * flag makes each fire once per transition. The started count drives onStarted and onStopped, with
 * notifiedStart keeping onStarted to once per cycle. onStopped fires only when the last activity
 * stops while inBackground is set, and that also allows onStarted to fire again.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class AppForegroundTracker2(private val callback: ForegroundListener) : Application.ActivityLifecycleCallbacks {

    private val resumedCount = AtomicInteger(0)
    private val startedCount = AtomicInteger(0)
    /**
     * Starts true, so the first resume reports onForeground.
     */
    private val inBackground = AtomicBoolean(true)
    private val notifiedStart = AtomicBoolean(true)

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1) {
            if (inBackground.getAndSet(false)) {
                callback.onForeground()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedCount.decrementAndGet() == 0) {
            if (!inBackground.getAndSet(true)) {
                callback.onBackground()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1) {
            if (notifiedStart.getAndSet(false)) {
                callback.onStarted()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount.decrementAndGet() == 0) {
            // A stop that arrives while inBackground is false neither reports onStopped nor allows
            // onStarted to fire again.
            if (inBackground.get()) {
                callback.onStopped()
                notifiedStart.set(true)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    interface ForegroundListener {
        fun onStarted()
        fun onForeground()
        fun onBackground()
        fun onStopped()
    }
}
