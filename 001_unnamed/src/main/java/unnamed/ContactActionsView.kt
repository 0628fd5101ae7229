/*
 * Declares the UI operations a contact screen offers to its logic: opening notes, call actions,
 * contacts, tasks and the dialer, confirming deletion, picking a state, copying a phone and
 * registering apply callbacks. Several take callbacks, so the implementer decides when
 * confirmation, archiving, selection or an applied value is reported back.
 */
package unnamed

interface ContactActionsView : IntentHandler {
    fun openCallNote(callUuid: String, contactUuid: String, contactWorkspaceId: String?, phone: String)
    fun showCallDetails(args: NoteArgs)
    fun confirmDelete(onConfirmed: () -> Unit)
    fun openCallActions(callUuid: String, contactUuid: String, contactWorkspaceId: String?, phone: String)
    fun openNoteEditor(callUuid: String, contactUuid: String, phone: String)
    fun openContact(contactUuid: String)
    fun openTask(taskUuid: String)
    fun dismissAll()
    fun openDialer(phoneNumber: String)
    fun showStateSelector(
        state: ContactDialogRequest,
        onArchived: () -> Unit,
        onSelected: (ParcelableTitled) -> Unit
    )

    fun isMeetingAvailable(callUuid: String, contactMeetingInfo: ContactMeetingInfo): Boolean
    fun bindApplyCallback(onApplyListener: (String) -> Unit)
    fun copyPhone(phone: String)
    fun bindApplyListener(onApplyListener: (String) -> Unit)
}
