/*
 * Contract for a contact list screen: observable streams for contacts, unread count, state and
 * contact-choice events, plus commands for opening contacts, search, sync, tab changes, messaging,
 * errors, loading indicators, dialogs, navigation and permissions.
 */
package unnamed

import ai.sync.calls.main.CallFragment.MainTab
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable
import kotlin.Pair

interface ContactListView {

    fun observeContacts(): LiveData<ThemeMode>
    fun observeUnreadCount(): Observable<Int>
    fun observeState(): LiveData<ThemeMode>
    /**
     * Each contact-choice event is wrapped in SingleEvent and pairs the chosen contact with the
     * way it was chosen.
     */
    fun observeContactChoice(): LiveData<SingleEvent<Pair<ContactInfo3, ProposalListener.ContactBy>>>
    fun openContact(contactUuid: String, contactBy: ProposalListener.ContactBy)
    fun setSearchActive(active: Boolean)
    fun sync()
    fun selectTab(currentTab: MainTab)
    fun closeScreen()
    fun onTabSelected()
    fun refresh()
    fun showMessage(rxPermissions: RxPermissions)
    fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType)
    fun showError(error: MainNavigation)
    fun showContactChooser(
        phoneNumber: String,
        contactInfo: ContactInfo3,
        remember: Boolean,
        chooseFor: ProposalListener.ContactBy
    )

    fun onResume()

    fun showLoading()
    fun hideLoading()

    fun dismissDialog()
    fun navigate(activityNavigation: ContactActionRouter2)
    fun onActionClicked()
    fun showPermissions()
}
