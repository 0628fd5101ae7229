package unnamed

import ai.sync.calls.aftercall.message.MessageItem
import androidx.lifecycle.MutableLiveData

/**
 * Both LiveData holders are mutable, so code outside the view can post updates to them.
 */
interface AfterCallView : ContactSharingListener {
    fun getMessages(): MutableLiveData<List<MessageItem>>
    fun getSendingState(): MutableLiveData<Boolean>
    fun setFilter(filters: ContactCallContract?)
    fun showRecipients(permissions: RxPermissions?)
    fun close()
    fun showMessage(msg: String)
    fun showProgress()
    fun hideKeyboard()
    fun showEmptyState()
    fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType)
}
