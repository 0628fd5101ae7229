package unnamed

import androidx.lifecycle.LiveData

/**
 * Contract the contact list screen calls into. The three state getters may return null, so callers
 * must check before observing; isProcessing never returns null.
 */
interface ContactListActions : SelectionActionsListener, ContactActions, ContactArchiver, ContactAssignmentApi, ContactSharingListener, FlagSource, SearchContract {
    val subscriptionState: UnitSignal
    val billingInfo: UnitSignal

    fun addContact(contact: ContactListItems2.Contact)
    fun disableContacts(contactUuids: List<String>, doNotShowThisAgain: Boolean)
    fun disableContact(contactUuid: String, doNotShowThisAgain: Boolean)
    fun getLoadingState(): LiveData<Boolean>?
    fun getSelectedContacts(): LiveData<ContactsViewState?>?
    fun onDisabledListClosed()
    fun refresh()
    fun sendMessage(receivers: List<SmsReceiver>, text: String, type: MessageType)
    fun setListener(vm: ContactListView2?)
    fun showEmptyState()
    fun showError(exception: RxPermissions)
    fun showLoading()
    fun getContacts(): LiveData<ContactsState>?
    fun isProcessing(): LiveData<Boolean>
}
