package unnamed

import unnamed.BoardItems.BoardCall
import unnamed.BoardItems.BoardMessage

class ContactActionHandler2(private val boardViewModel: BoardView3) {

    /**
     * Routes a menu action to the view model by item kind. Action types not listed go to fail(),
     * and any other item kind is silently ignored.
     */
    fun handleAction(contact: ContactItem3, action: ContactMenu.Action) {
        // Read before the when so every uuid-based call receives the same pair.
        val contactUuid = contact.contactUuid
        val companyName = contact.companyName

        when (contact) {
            is BoardContact -> when (action.type) {
                // For board contacts, the first five actions pass only uuid and company name; the
                // last three pass the item itself.
                ContactMenu.ActionType.EDIT -> boardViewModel.removeFromWorkspace(contactUuid, companyName)
                ContactMenu.ActionType.ADD_PROPOSAL -> boardViewModel.assignWorkspace(contactUuid, companyName)
                ContactMenu.ActionType.CHANGE_TAGS -> boardViewModel.addContactToWorkspace(contactUuid, companyName)
                ContactMenu.ActionType.ADD_NOTE -> boardViewModel.addContactToColumn(contactUuid, companyName)
                ContactMenu.ActionType.ADD_TASK -> boardViewModel.unlinkContact(contactUuid, companyName)
                ContactMenu.ActionType.SEND_BUSINESS_CARD -> boardViewModel.onContactSwiped(contact)
                ContactMenu.ActionType.CREATE_MEETING ->  boardViewModel.onContactPinned(contact)
                ContactMenu.ActionType.ADD_FILE -> boardViewModel.onContactFavorite(contact)
                else -> fail()
            }
            is BoardCall, is BoardMessage -> when (action.type) {
                ContactMenu.ActionType.EDIT -> boardViewModel.removeFromWorkspace(contactUuid, companyName)
                ContactMenu.ActionType.ADD_PROPOSAL -> boardViewModel.assignWorkspace(contactUuid, companyName)
                ContactMenu.ActionType.CHANGE_TAGS -> boardViewModel.addContactToWorkspace(contactUuid, companyName)
                // Unlike board contacts, calls and messages send ADD_NOTE and ADD_TASK with the
                // whole item rather than its uuid.
                ContactMenu.ActionType.ADD_NOTE -> boardViewModel.onContactLongPress(contact)
                ContactMenu.ActionType.ADD_TASK -> boardViewModel.onContactEdit(contact)
                ContactMenu.ActionType.SEND_BUSINESS_CARD -> boardViewModel.onContactSwiped(contact)
                ContactMenu.ActionType.CREATE_MEETING -> boardViewModel.onContactPinned(contact)
                ContactMenu.ActionType.ADD_FILE -> boardViewModel.onContactFavorite(contact)
                else -> fail()
            }
            is BoardProposal -> when (action.type) {
                // Proposals share the call and message mapping, action for action.
                ContactMenu.ActionType.EDIT -> boardViewModel.removeFromWorkspace(contactUuid, companyName)
                ContactMenu.ActionType.ADD_PROPOSAL -> boardViewModel.assignWorkspace(contactUuid, companyName)
                ContactMenu.ActionType.CHANGE_TAGS -> boardViewModel.addContactToWorkspace(contactUuid, companyName)
                ContactMenu.ActionType.ADD_NOTE -> boardViewModel.onContactLongPress(contact)
                ContactMenu.ActionType.ADD_TASK -> boardViewModel.onContactEdit(contact)
                ContactMenu.ActionType.SEND_BUSINESS_CARD -> boardViewModel.onContactSwiped(contact)
                ContactMenu.ActionType.CREATE_MEETING -> boardViewModel.onContactPinned(contact)
                ContactMenu.ActionType.ADD_FILE -> boardViewModel.onContactFavorite(contact)
                else -> fail()
            }
            else -> {}
        }
    }
}
