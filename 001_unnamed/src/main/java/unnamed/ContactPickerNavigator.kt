/*
 * Ends the contact picker screen. showContact returns the chosen contact with RESULT_OK and
 * finishes the activity. close finishes without setting a result, so the caller gets Android's
 * default cancelled result.
 */
package unnamed

import ai.sync.calls.contacts.feature.picker.ContactPickerFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle

internal class ContactPickerNavigator(
    private val fragment: ContactPickerFragment,
    private val activityNavigation: ActivityNavigation,
) : ContactPickerNavigation {

    override fun showContact(contact: ContactInfo2) {
        val activity = fragment.requireActivity()
        // Any bundle the caller passed under "key-payload" is echoed back unchanged as
        // "key-picker-payload"; if it is absent, the extra is left out.
        val payload = fragment.requireActivity().intent?.getParcelableExtra<Bundle>("key-payload")
        val intent = Intent().apply {
            putExtra("key-picker-selected-contact", contact)
            payload?.let { putExtra("key-picker-payload", it) }
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun close() {
        fragment.requireActivity().finish()
    }

}
