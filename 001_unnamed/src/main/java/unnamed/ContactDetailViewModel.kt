/*
 * Contract for a contact-detail screen. It loads one contact by uuid and exposes that contact, a
 * finish signal and dialog requests as observable streams. It also accepts add, move, delete,
 * favorite, back and resume actions.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ContactDetailViewModel {
    fun loadContact(uuid: String)

    val contactLiveData: LiveData<ArchivedContactsList>

    val finishEvent: UnitSignal

    val updatesLiveData: LiveData<ContactDialogRequest>

    fun onBackClicked()

    fun addContact(contact: ContactListItems2.ContactWithTags)

    fun moveContact(uuid: String, contactWorkspaceId: String?, fromColumnId: String?, toColumnId: String)

    fun deleteContact(uuid: String)

    fun toggleFavorite(uuid: String)

    fun onResume()

    fun registerListener(contactActions: ContactActions2?)
}
