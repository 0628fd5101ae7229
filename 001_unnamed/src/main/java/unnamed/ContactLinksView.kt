package unnamed

import androidx.lifecycle.LiveData

/** A contact's info-list panel (ContactInfoListFragment). */
interface ContactLinksView : PhoneEventListener {
    val state: LiveData<State>
    val isSmsAvailable: LiveData<Boolean>

    fun setNavigation(navigation: SendSmsPresenter?)
    fun setPermissionRequester(permissions: RxPermissions?)
    fun refreshState()
    fun sendSms(receivers: List<SmsReceiver>, text: String, type: MessageType)
    fun toggleSeeMore()
    fun addContact()

    /** The rows shown, whether "see all" expands or collapses them, and whether fields can be managed. */
    data class State(val list: List<Any>, val link: Link, val isManageVisible: Boolean)

    enum class Link { SEE_MORE, SEE_LESS, DISABLED }
}
