/*
 * Contract for receiving a Fragment or an Activity to attach.
 */
package unnamed

import android.app.Activity

import androidx.fragment.app.Fragment

interface FragmentAttacher {

  fun attachFragment(fragment: Fragment)

  fun attachActivity(activity: Activity)
}
