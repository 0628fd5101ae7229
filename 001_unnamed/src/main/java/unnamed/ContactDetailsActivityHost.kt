/*
 * Adapts ContactDetailsActivity to ContactDetailsModule by returning the activity itself as its
 * FragmentActivity.
 */
package unnamed

import ai.sync.calls.activity.call.info.ContactDetailsActivity
import androidx.fragment.app.FragmentActivity

internal class ContactDetailsActivityHost : ContactDetailsModule<ContactDetailsActivity>() {
    override fun getFragmentActivity(activity: ContactDetailsActivity): FragmentActivity = activity
}
