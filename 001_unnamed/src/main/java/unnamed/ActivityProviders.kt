/*
 * Supplies helpers built from an activity: the activity typed as a FragmentActivity, and a new
 * DialogLauncher or RxPermissions created for it on each call.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

abstract class ActivityProviders<T : AppCompatActivity> : ActivityView<T>() {

    fun asFragmentActivity(activity: T): FragmentActivity = activity

    fun createSheetHelper(activity: FragmentActivity): DialogLauncher = DialogLauncher(activity)

    fun createTransitionHelper(activity: FragmentActivity): RxPermissions =
        RxPermissions(activity)
}
