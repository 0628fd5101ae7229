/*
 * Routes a contact menu choice to the board view model or its view, based on the kind of item
 * tapped and the action type picked. handleAction is the only entry point, and each call is
 * forwarded to the one BoardView3 given at construction. Board contacts, call and message items,
 * and proposals map the same eight action types the same way. Any other action type goes to
 * ErrorReporter.fail(), while an item of any other kind is ignored.
 */
package unnamed

class ContactActionHandler2(private val boardViewModel: BoardView3) {

    fun handleAction(contact: ContactItem3, action: ContactMenu.Action) {
        // Both ids are read once from the ContactItem3 before the type check, so every branch
        // passes the same values.
        val contactUuid = contact.contactUuid
        val contactWorkspaceId = contact.contactWorkspaceId

        // The final empty else drops the action for any item that is not a board contact, call,
        // message or proposal, with no error report.
        when (contact) {
            is BoardContact -> when (action.type) {
                // Actions that need only the contact pass its uuid (most with its workspace id); sharing and
                // meetings pass the item itself.
                ContactMenu.ActionType.EDIT -> boardViewModel.onEditContactClicked(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.ADD_PROPOSAL -> boardViewModel.assignWorkspace(contactUuid, contactWorkspaceId)
                // When boardView() returns null the safe call skips opening the screen and nothing
                // else happens for this action.
                ContactMenu.ActionType.CHANGE_TAGS -> boardViewModel.boardView()?.openWorkspaceContact(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.ADD_NOTE -> boardViewModel.boardView()?.openContactProfile(contactUuid)
                ContactMenu.ActionType.ADD_TASK -> boardViewModel.onContactHistoryClicked(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.SEND_BUSINESS_CARD -> boardViewModel.onShareContactCard(contact)
                ContactMenu.ActionType.CREATE_MEETING -> boardViewModel.createMeeting(contact)
                // Files, like sharing and meetings, take the whole item rather than its ids.
                ContactMenu.ActionType.ADD_FILE -> boardViewModel.addFile(contact)
                else -> ErrorReporter.fail()
            }
            is BoardItem.CallItem, is BoardItem.MessageItem -> when (action.type) {
                ContactMenu.ActionType.EDIT -> boardViewModel.onEditContactClicked(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.ADD_PROPOSAL -> boardViewModel.assignWorkspace(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.CHANGE_TAGS -> boardViewModel.boardView()?.openWorkspaceContact(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.ADD_NOTE -> boardViewModel.boardView()?.openContactProfile(contactUuid)
                ContactMenu.ActionType.ADD_TASK -> boardViewModel.onContactHistoryClicked(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.SEND_BUSINESS_CARD -> boardViewModel.onShareContactCard(contact)
                ContactMenu.ActionType.CREATE_MEETING -> boardViewModel.createMeeting(contact)
                ContactMenu.ActionType.ADD_FILE -> boardViewModel.addFile(contact)
                else -> ErrorReporter.fail()
            }
            is BoardProposal -> when (action.type) {
                // Proposals share the same mapping, action for action.
                ContactMenu.ActionType.EDIT -> boardViewModel.onEditContactClicked(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.ADD_PROPOSAL -> boardViewModel.assignWorkspace(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.CHANGE_TAGS -> boardViewModel.boardView()?.openWorkspaceContact(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.ADD_NOTE -> boardViewModel.boardView()?.openContactProfile(contactUuid)
                ContactMenu.ActionType.ADD_TASK -> boardViewModel.onContactHistoryClicked(contactUuid, contactWorkspaceId)
                ContactMenu.ActionType.SEND_BUSINESS_CARD -> boardViewModel.onShareContactCard(contact)
                ContactMenu.ActionType.CREATE_MEETING -> boardViewModel.createMeeting(contact)
                ContactMenu.ActionType.ADD_FILE -> boardViewModel.addFile(contact)
                else -> ErrorReporter.fail()
            }
            else -> {}
        }
    }
}
