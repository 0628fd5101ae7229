package unnamed

import androidx.lifecycle.LiveData

/**
 * Contact detail screen contract: state comes as LiveData, and move, delete and favorite act by
 * contact uuid.
 */
interface ContactDetailViewModel {
    fun loadContact(uuid: String)

    fun getContactLiveData(): LiveData<ArchivedContactsList>

    fun getContactInteractor(): UnitSignal

    fun getUpdatesLiveData(): LiveData<ContactDialogRequest>

    fun refresh()

    fun addContact(contact: ContactItem.ContactItem)

    fun moveContact(uuid: String, contactWorkspaceId: String, fromColumnId: String, toColumnId: String)

    fun deleteContact(uuid: String)

    fun toggleFavorite(uuid: String)

    fun onResume()

    fun registerListener(contactActions: ContactActions2)
}
