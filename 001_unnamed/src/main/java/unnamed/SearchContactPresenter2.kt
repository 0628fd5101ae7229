package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The contact search's view model as SearchContactActivity uses it (SearchViewModel): the searched
 * contacts and the business card's SMS with its status (the chosen phone comes in as ContactPhoneListener2).
 */
interface SearchContactPresenter2 : SearchableList<ContactListItem2> {

    val contactsLiveData: MutableLiveData<List<ContactListItem2>>

    val status: MutableLiveData<SmsStatus>

    fun onQueryChanged(query: String?)

    fun attachView(value: ReloadableListener?)

    fun detachView()

    fun attachContactPicker(value: RxPermissions?)

    fun sendMessageToReceivers(receivers: List<SmsReceiver>, message: String, type: MessageType)

    override val results: LiveData<List<ContactListItem2>>
        get() = contactsLiveData

    override fun search(query: String) = onQueryChanged(query)

    override fun clear() = onQueryChanged(null)
}
