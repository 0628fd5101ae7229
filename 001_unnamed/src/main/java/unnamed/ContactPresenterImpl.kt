package unnamed

import com.tormetia.leader.R

/** The archived contacts list's actions (ContactActions2), carried out through the app's router. */
class ContactPresenterImpl(
    private val fragment: ArchivedContactListFragment,
    private val activityNavigation: ContactActionRouter2
) : ContactActions2 {

    /** Called when the contact is dropped on a proposal column: a price proposal for it is created. */
    override fun removeContact(contactUuid: String) {
        activityNavigation.createPriceProposal(contactUuid)
    }

    override fun dialPhoneNumber(contactUuid: String, contactWorkspaceId: String, phoneNumber: String) {
        activityNavigation.call(phoneNumber)
    }

    override fun confirmContactAction(contactUuid: String, onConfirmed: () -> Unit) {
        showConfirmDialog(fragment.requireContext(), R.string.delete_contact_confirmation, R.string.action_delete, onPositive = { onConfirmed() })
    }
}
