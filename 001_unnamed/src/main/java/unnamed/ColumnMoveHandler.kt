package unnamed

import androidx.fragment.app.DialogFragment

/**
 * Carries out the board column picker's choice on a list screen (the call feed): the picked contacts
 * move to the picked board column, assigned to the picked team member if one was picked.
 */
class ColumnMoveHandler(private val moveContactsController: MoveContactsController) : ColumnPickerDialog.Listener {

    override fun onSelected(
        dialog: DialogFragment?,
        contacts: List<MoveToContact>,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled,
        assignTo: TeamMember?,
        removeColumnId: String?
    ) {
        dialog?.dismissAllowingStateLoss()
        val column = (to as BoardMoveToColumn).boardColumn
        moveContactsController.moveContacts(contacts.map { it.contactUuid }.distinct(), column.uuid, assignTo)
            .subscribeCompletableWithLogging(this, "moveContacts to ${column.uuid}")
    }

    override fun onMoveRequested(
        dialog: DialogFragment,
        contact: MoveToContact,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled
    ) {
        dialog.dismissAllowingStateLoss()
        val column = (to as BoardMoveToColumn).boardColumn
        moveContactsController.moveContact(contact.contactUuid, contact.contactWorkspaceId, column.uuid)
            .ignoreElement()
            .subscribeCompletableWithLogging(this, "moveContact to ${column.uuid}")
    }
}
