/*
 * Declares the operations a contact screen must offer: opening contact pages, chat, history, notes
 * and price proposals, plus dialogs, progress display, undo messages and intents for calls, SMS
 * and email. Several methods take callbacks, so the view presents a choice or confirmation and the
 * implementation decides when to invoke the caller's code.
 */
package unnamed

import android.content.Intent
import java.util.Date

interface ContactView : ContactShareListener, ActionsListenerDefaults {

    fun openProposal(proposalUuid: String)

    fun createPriceProposal(contactUuid: String, contactWorkspaceId: String?)

    fun openContactWorkspace(contactUuid: String, contactWorkspaceId: String?)

    fun openContactProfile(contactUuid: String)

    fun showDateRangePicker(onDateRange: (startMillis: Date, endMillis: Date) -> Unit)

    fun openContactChat(contactUuid: String, contactWorkspaceId: String?)

    fun finishScreen()

    fun setMaxColumnCount(maxColumn: Int)

    fun hideLoading()

    fun openContactHistory(contactUuid: String, contactWorkspaceId: String?)

    fun sendSms(phoneNumber: String?)

    fun closeScreen()

    fun openEditPriceProposal(uuid: String, contactUuid: String?, duplicate: Boolean = false)

    fun showRemoveDialog(removeCallback: () -> Unit)

    fun openWorkspaceContact(uuid: String?, contactWorkspaceId: String?)

    fun showProgress()

    fun showUndoMessage(count: Int, onUndo: () -> Unit)

    fun showMeetingDetails(contactMeetingInfo: ContactMeetingInfo)

    fun moveContactColumn(
        contactName: String,
        fromColumnName: String,
        toColumnName: String,
        forceMoveCallback: () -> Unit,
        cancelCallBack: () -> Unit,
    )

    fun confirmAction(onConfirmed: () -> Unit)

    fun removeContactColumn(
        columnName: String,
        removeCallback: () -> Unit,
        cancelCallBack: () -> Unit,
    )

    /**
     * callUuid defaults to an empty string, and since phone follows it without a default, callers
     * who leave out callUuid must pass phone by name.
     */
    fun openContact(
        contactUuid: String,
        contactWorkspaceId: String?,
        callUuid: String = "",
        phone: String,
    )

    fun launchIntent(intent: Intent)

    fun openContactNotes(contactUuid: String)

    fun deleteContacts(contactUuids: List<String>)

    fun refresh()

    fun refreshContacts()
    fun callPhone(phoneNumber: String)

    /**
     * Takes one optional main address plus a list of addresses for blind copy.
     */
    fun composeEmail(email: String?, bccEmails: List<String>)

    fun startIntent(intent: Intent)
}
