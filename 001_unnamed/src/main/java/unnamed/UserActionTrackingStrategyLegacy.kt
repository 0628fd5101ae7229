/*
 * Lifecycle callback that undoes the window styling when an activity resumes and applies it again
 * when the activity pauses, each time passing the activity's window and the activity. Equality,
 * hash and text form depend only on the wrapped styler.
 */
package unnamed

import android.app.Activity

internal class UserActionTrackingStrategyLegacy(
    private val gesturesTracker: unnamed.WindowStyler
) : ActivityLifecycleAdapter(), UserActionTrackingStrategy {

    /**
     * Resume calls revert, and the paired pause calls apply.
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        gesturesTracker.revert(
            activity.window,
            activity
        )
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        gesturesTracker.apply(activity.window, activity)
    }

    /**
     * Two instances are equal when they wrap equal stylers, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserActionTrackingStrategyLegacy

        if (gesturesTracker != other.gesturesTracker) return false

        return true
    }

    override fun hashCode(): Int {
        return gesturesTracker.hashCode()
    }

    override fun toString(): String {
        return "UserActionTrackingStrategyLegacy($gesturesTracker)"
    }
}
