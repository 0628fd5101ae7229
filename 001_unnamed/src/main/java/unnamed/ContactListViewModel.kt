/*
 * Keeps a name-sorted contact list in tagsLiveData. It subscribes to the repository's contact
 * stream once, in init, and replaces the whole list on every emission. deleteContact passes the
 * contact's uuid to setNotShow.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ContactListViewModel(val contactInfoUseCase: ContactRepository4) : BaseViewModel(),
    TagListSource {
    class ContactNameComparator : Comparator<Contact> {
        override fun compare(o1: Contact, o2: Contact): Int {
            // compareValues treats null as smaller than any value.
            return compareValues(o1.name, o2.name)
        }
    }

    override val tagsLiveData = MutableLiveData<List<Contact>>()

    init {
        addToCompositeDisposable(
            contactInfoUseCase.observeContactsFlow().subscribeFlowableLogged(::onContactsLoaded)
        )
    }

    private fun onContactsLoaded(contacts: List<Contact>) {
        tagsLiveData.value = contacts.sortedWith(ContactNameComparator())
    }

    fun deleteContact(contact: Contact) {
        val completable = contactInfoUseCase.setNotShow(contact.uuid, false)
        // Tracked in the composite disposable, so it ends with the view model.
        addToCompositeDisposable(completable.subscribeIoAndObserveMain())
    }
}
