/*
 * Pops the activity's fragment back stack, and does nothing when the activity is null.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

object BackStackHelper {

    fun popBackStack(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.popBackStack()
    }
}
