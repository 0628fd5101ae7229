/*
 * Before each activity is created, calls gesturesTracker.revert with that activity's window and
 * the activity itself, then continues with the superclass callback. Equality, hashing and toString
 * depend only on the wrapped gesturesTracker, so two instances holding equal trackers count as
 * equal.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

internal class UserActionTrackingStrategyApi29(private val gesturesTracker: WindowStyler) :
        nd(), DecorationMarker {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // revert runs before super, so it reaches the window ahead of the superclass handling of
        // the same callback.
        gesturesTracker.revert(activity.window, activity)
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun hashCode(): Int {
        return gesturesTracker.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects subclasses and other types, so only exact instances of
        // this class can be equal.
        if (other?.javaClass != javaClass) return false

        other as UserActionTrackingStrategyApi29

        if (gesturesTracker != other.gesturesTracker) return false

        return true
    }

    override fun toString(): String {
        return "UserActionTrackingStrategyApi29($gesturesTracker)"
    }
}
