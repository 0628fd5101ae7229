/*
 * Exposes the debug calls activity as a plain FragmentActivity, returning the same instance
 * unchanged.
 */
package unnamed

import ai.sync.calls.activity.debug.call.DebugInfoCallsActivity
import androidx.fragment.app.FragmentActivity

class DebugInfoActivityProvider: ActivityView<DebugInfoCallsActivity>() {
    fun provideActivity(activity: DebugInfoCallsActivity): FragmentActivity = activity
}
