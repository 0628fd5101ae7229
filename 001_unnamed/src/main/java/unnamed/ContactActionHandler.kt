package unnamed

import unnamed.ContactMenu.ActionType.ADD_FILE
import unnamed.ContactMenu.ActionType.ADD_NOTE
import unnamed.ContactMenu.ActionType.ADD_PROPOSAL
import unnamed.ContactMenu.ActionType.ADD_TASK
import unnamed.ContactMenu.ActionType.CHANGE_TAGS
import unnamed.ContactMenu.ActionType.CREATE_MEETING
import unnamed.ContactMenu.ActionType.EDIT
import unnamed.ContactMenu.ActionType.SEND_BUSINESS_CARD

class ContactActionHandler(private val viewModel: TagBoardView) {

    /**
     * uuid and companyName are read before the type check, for any ContactItem3.
     */
    fun handleContactAction(contact: ContactItem3, action: ContactMenu.Action) {
        val uuid = contact.contactUuid
        val companyName = contact.job

        // Only BoardContact is acted on. Other ContactItem3 types fall through without any action.
        when (contact) {
            is BoardContact -> handleBoardContactAction(contact, uuid, companyName, action)
        }
    }

    private fun handleBoardContactAction(
        contact: BoardContact, uuid: String, companyName: String, action: ContactMenu.Action
    ) {
        // Each action type triggers exactly one view-model call. The first five pass uuid and
        // companyName, the last three pass the whole contact.
        when (action.actionType) {
            EDIT -> viewModel.addContactToBoard(uuid, companyName)
            ADD_PROPOSAL -> viewModel.addPriceProposal(uuid, companyName)
            CHANGE_TAGS -> viewModel.moveContactToWorkspace(uuid, companyName)
            ADD_NOTE -> viewModel.removeContactFromWorkspace(uuid, companyName)
            ADD_TASK -> viewModel.removeFromWorkspace(uuid, companyName)
            SEND_BUSINESS_CARD -> viewModel.openContact(contact)
            CREATE_MEETING -> viewModel.deleteContact(contact)
            ADD_FILE -> viewModel.showContactInfo(contact)
        }
    }

}
