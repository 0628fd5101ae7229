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
     * uuid and contactWorkspaceId are read before the type check, for any ContactItem3.
     */
    fun handleContactAction(contact: ContactItem3, action: ContactMenu.Action) {
        val uuid = contact.contactUuid
        val contactWorkspaceId = contact.contactWorkspaceId

        // Only BoardContact is acted on. Other ContactItem3 types fall through without any action.
        when (contact) {
            is BoardContact -> handleBoardContactAction(contact, uuid, contactWorkspaceId, action)
        }
    }

    private fun handleBoardContactAction(
        contact: BoardContact, uuid: String, contactWorkspaceId: String?, action: ContactMenu.Action
    ) {
        // Each action type triggers exactly one view-model call. The first five pass uuid and
        // contactWorkspaceId, the last three pass the whole contact.
        when (action.actionType) {
            EDIT -> viewModel.editContact(uuid, contactWorkspaceId)
            ADD_PROPOSAL -> viewModel.addPriceProposal(uuid, contactWorkspaceId)
            CHANGE_TAGS -> viewModel.editContactTags(uuid, contactWorkspaceId)
            ADD_NOTE -> viewModel.openContactNotes(uuid, contactWorkspaceId)
            ADD_TASK -> viewModel.openContactTasks(uuid, contactWorkspaceId)
            SEND_BUSINESS_CARD -> viewModel.shareContact(contact)
            CREATE_MEETING -> viewModel.createMeeting(contact)
            ADD_FILE -> viewModel.addFile(contact)
        }
    }

}
