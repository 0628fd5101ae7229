package unnamed

import androidx.lifecycle.MutableLiveData

/** What the call-info screen (BaseContactDetailsActivity) asks of its view model (CallInfoViewModel). */
interface CallInfoContract {
    fun loadContactHandle(contactUuid: String)
    fun onContactShared(sharedContact: ShareContact)
    fun onDoNotShowAgain(contactUuid: String, doNotShowThisAgain: Boolean)
    fun sendSms()
    fun getAccount(): SystemContactsAccount?
    fun onRefreshContact()
    fun getView(): CallInfoView?
    fun onItemMoved(fromColumnId: String?, toColumnId: String)
    fun setCallInfoNavigation(value: CallInfoView?)
    fun onDelete()
    fun getActions(): UnitSignal
    fun onSaveContact(account: SystemContactsAccount)
    fun call()
    fun setPermissionHelper(value: RxPermissions?)
    fun setSettings(value: SystemContactsAccount?)
    fun delete()
    fun sendSms(receivers: List<SmsReceiver>, message: String, type: MessageType)
    fun setAlpha(alpha: Float)
    fun getTitle(): MutableLiveData<String>
    fun getAlpha(): MutableLiveData<Float>
    fun getSaveSuccess(): MutableLiveData<Boolean>
    fun setTitle(title: String)
    fun onContactPhone(contactUuid: String)
    fun sendBusinessCard()
}
