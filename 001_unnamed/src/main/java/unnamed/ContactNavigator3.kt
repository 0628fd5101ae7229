/*
 * Opens contact screens from a similar-contacts list fragment, reaching every activity through the
 * fragment, which must be attached.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.similarcontacts.SimilarContactDetailsActivity
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.tormetia.leader.R

class ContactNavigator3(
    private val fragment: SimilarContactsListFragment,
    private val activityNavigation: ContactActionRouter2
) : SimilarContactsNavigator {
    override fun openSimilarContact(contactUuid: String) {
        val intent = ContactActionRouter2.createContactDetailsIntent(
            getActivity(),
            contactUuid = contactUuid
        )
        // The generic details intent is redirected to the similar-contact details screen by
        // replacing its component.
        intent.component = ComponentName(getActivity(), SimilarContactDetailsActivity::class.java)
        getActivity().startActivity(intent)
    }

    override fun openContactByLookupKey(lookupKey: String) {
        // Any exception while resolving the lookup key or starting a viewer becomes a toast
        // instead of a crash.
        try {
            val uri = LookupUriResolver.resolve(lookupKey, null, App.instance)
            val openEditContactIntent = Intent(Intent.ACTION_VIEW)
            openEditContactIntent.data = uri
            getActivity().startActivity(openEditContactIntent)
        } catch (e: Exception) {
            getActivity().toast(R.string.app_not_found_for_chosen_operation)
        }
    }

    /**
     * requireActivity throws if the fragment is detached.
     */
    fun getActivity(): FragmentActivity =
        fragment.requireActivity()
}
