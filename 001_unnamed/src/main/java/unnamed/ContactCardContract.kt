/*
 * Declares what a contact card screen offers: LiveData for title, alpha and loading, state through
 * currentState and bindState, account selection, and actions such as call, delete, messaging and
 * column moves.
 */
package unnamed

import androidx.lifecycle.LiveData

/**
 * Also extends ContactActions and ContactSharingListener, so implementations must provide their
 * members too.
 */
interface ContactCardContract : ContactActions, ContactSharingListener {
    fun reload()
    fun setTitle(title: String)
    fun setAlpha(alpha: Float)
    fun observeAlpha(): LiveData<Float>
    fun currentState(): ContactCardState
    fun getTitle(): LiveData<String>
    fun observeLoading(): LiveData<Boolean>
    fun signal(): UnitSignal
    fun openContact(contactUuid: String)
    fun getAccount(): SystemContactsAccount
    fun dismiss()
    fun selectAccount(account: SystemContactsAccount)
    fun applyAccount(account: SystemContactsAccount)
    fun clearSelection()
    fun toggleShowAttribute()
    fun delete()
    fun call()
    fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType)
    fun showPhoto(photo: PhotoResult)
    fun moveColumn(fromColumnId: String, toColumnId: String)
    fun bindState(state: ContactCardState)
    fun updateDoNotShowAgain(contactUuid: String, doNotShowThisAgain: Boolean)
}
