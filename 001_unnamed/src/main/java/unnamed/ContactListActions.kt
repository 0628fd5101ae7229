/*
 * Declares everything the contact list screen calls into. It merges several other action contracts
 * with members for adding, disabling and messaging contacts and for driving loading, empty and
 * error states. Results flow back as LiveData for loading, selection and contacts, and as an
 * RxJava Observable for progress.
 */
package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable

/**
 * Contract the contact list screen calls into.
 */
interface ContactListActions : SelectionActionsListener, ContactActions, ContactArchiver, ContactAssignmentApi, ContactSharingListener, FlagSource, SearchContract {
    val subscriptionState: UnitSignal
    val billingInfo: UnitSignal

    fun addContact(contact: ContactListItems2.BaseContact)
    /**
     * The batch and single-contact disable calls both carry the doNotShowThisAgain flag alongside
     * the contact UUIDs.
     */
    fun disableContacts(contactUuids: List<String>, doNotShowThisAgain: Boolean)
    fun disableContact(contactUuid: String, doNotShowThisAgain: Boolean)
    fun getLoadingState(): LiveData<Boolean>
    fun getSelectedContacts(): LiveData<ContactsViewState>
    fun onDisabledListClosed()
    fun refresh()
    fun sendMessage(receivers: List<SmsReceiver>, text: String, type: MessageType)
    fun setListener(vm: ContactsView?)
    fun showEmptyState()
    fun showError(exception: RxPermissions?)
    fun showLoading()
    fun getContacts(): LiveData<ContactsState>
    fun isProcessing(): LiveData<Boolean>
    fun onBackPressed()
    fun observeProgress(): Observable<Boolean>
    fun onFilterIconClicked()
    fun onActionTextClicked()
    fun onImportCsvTipShown()
}
