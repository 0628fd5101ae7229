package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Contract for contact storage. Writes return Completable. Lookups that can find nothing return
 * OptionalValue instead of a bare Contact.
 */
interface ContactsRepository {

    fun getContactDTOs(contactUuids: List<String>): Single<List<ContactDTO>>

    fun getContactByPhone(phoneNumber: String): Single<OptionalValue<Contact>>

    /**
     * filterOutDoNotShowContacts sits before workspaceId, so a caller who omits it must pass
     * workspaceId by name. The observeContactWith variants put workspaceId second instead.
     */
    fun observeLastNotesWithContact(count: Int, filterOutDoNotShowContacts: Boolean = true, workspaceId: String): Observable<List<Contact>>

    fun getContactsByTags(tags: List<TagFilter>, showAssigned: Boolean): Single<List<ContactListItem>>

    fun updateContactInfo(contactUuid: String, name: String, jobTitle: String, company: String): Completable

    /**
     * getContactRecords, getContactSnapshots and getContactSummaries return plain lists, so they
     * run on the calling thread.
     */
    fun getContactRecords(): List<ContactRecord>

    fun getAllTags(): Single<List<Tag>>

    fun getWorkspaceContacts(workspaceId: String): Single<List<WorkspaceContact>>

    fun getContactSnapshots(): List<ContactSnapshot>

    fun getContactSummaries(): List<ContactSummary>

    fun assignContact(contactUuid: String, workspaceId: String, assignTo: String): Completable

    fun getAssignedTo(contactUuid: String, workspaceId: String): Single<String>

    fun getContactsByPhonesInWorkspace(phones: List<String>, workspaceId: String): Single<List<Contact>>

    fun getPhoneNumberEntries(phones: List<String>): Single<List<PhoneNumberEntry>>

    /**
     * Added and removed entries are passed as separate lists. updateUrls, updateEmails and
     * updateAddresses follow the same shape.
     */
    fun updatePhones(contactUuid: String, newPhones: List<String>, removedPhones: List<String>): Completable

    fun observeContactsCount(workspaceId: String): Observable<Int>

    fun setArchived(contactUuid: String, isArchived: Boolean): Completable

    fun getContactByPhoneInWorkspace(phoneNumber: String, workspaceId: String): Single<OptionalValue<Contact>>

    /**
     * Single and batch forms exist side by side: setSpammer/setSpammers,
     * setArchived/setArchivedForContacts, setNotShow/setNotShowForContacts,
     * assignContact/assignContacts and updateExtendedData/updateExtendedDataBatch. A change to one
     * may need mirroring in its pair.
     */
    fun setSpammers(contactUuids: List<String>, isSpammer: Boolean): Completable

    fun findContactByPhone(phoneNumber: String): Single<OptionalValue<Contact>>

    fun getContactDTO(contactUuid: String): Single<ContactDTO>

    fun getTags(): Single<List<Tag>>

    /**
     * getContacts and getContactsList take the same arguments, with deleted defaulting to null.
     * One returns a map, the other a list.
     */
    fun getContacts(uuids: List<String>, deleted: Boolean? = null): Single<Map<String, Contact>>

    fun observeContacts(): Flowable<List<Contact>>

    fun observeContactWithLastNotes(count: Int, workspaceId: String, filterOutDoNotShowContacts: Boolean = true): Observable<List<Contact>>

    fun getLastContactByPhone(phoneNumber: String): Single<OptionalValue<Contact>>

    fun getContactName(contactUuid: String): Single<OptionalValue<String>>

    fun getTagsByUuids(tagUuids: List<String>): Single<List<Tag>>

    fun removeContacts(uuids: List<String>): Completable

    fun observeContactsInWorkspace(workspaceId: String): Observable<List<Contact>>

    fun setHasMeetings(contactUuid: String, hasMeetings: Boolean): Completable

    fun findContactByPhoneInWorkspace(phoneNumber: String, workspaceId: String): Single<OptionalValue<Contact>>

    fun setSpammer(contactUuid: String, isSpammer: Boolean): Completable

    fun updateExtendedData(contactUuid: String, data: ContactExtendedData): Completable

    fun updateName(contactUuid: String, name: String): Completable

    fun updateUrls(contactUuid: String, newUrls: List<String>, removedUrls: List<String>): Completable

    fun updateExtendedDataBatch(map: Map<String, ContactExtendedData>): Completable

    fun setNotShow(contactUuid: String, notShow: Boolean): Completable

    fun getAllNotesWithContact(count: Int, filterOutDoNotShowContacts: Boolean = true, workspaceId: String): Single<List<Contact>>

    /**
     * needPushToServer and workspaceId have no defaults, so every caller must choose both.
     */
    fun saveContacts(contacts: List<Contact>, needPushToServer: Boolean, workspaceId: String): Completable

    fun getContactsInWorkspace(workspaceId: String): Single<List<Contact>>

    /**
     * Not wrapped in Rx, so a failure while parsing data reaches the caller directly.
     */
    fun parseExtendedData(data: String): ContactExtendedData

    fun getAllContacts(): Single<List<Contact>>

    fun updateAddresses(contactUuid: String, newAddresses: List<String>, removedAddresses: List<String>): Completable

    fun observeContactsByPhones(phones: List<String>): Observable<List<Contact>>

    fun lookupContactByPhone(phoneNumber: String): Single<OptionalValue<Contact>>

    fun getContactsList(uuids: List<String>, deleted: Boolean? = null): Single<List<Contact>>

    fun hasContact(contactUuid: String): Single<Boolean>

    fun observeContactWithLastTags(count: Int, workspaceId: String, filterOutDoNotShowContacts: Boolean = true): Observable<List<Contact>>

    fun getContactDTOsInWorkspace(workspaceId: String): Single<List<ContactDTO>>

    fun loadContactsInWorkspace(workspaceId: String): Single<List<Contact>>

    fun observeAllContacts(): Flowable<List<Contact>>

    fun getContactUuidsByPhones(phones: List<String>): Single<List<String>>

    fun deleteContactByPhone(phoneNumber: String): Completable

    fun getContactListItems(showAssigned: Boolean): Single<List<ContactListItem>>

    fun refreshContacts(contactUuids: List<String>): Completable

    fun updateEmails(contactUuid: String, newEmails: List<String>, removedEmails: List<String>): Completable

    fun observeLastFilesWithContact(count: Int, filterOutDoNotShowContacts: Boolean = true, workspaceId: String): Observable<List<Contact>>

    fun saveContact(contact: Contact, needPushToServer: Boolean, workspaceId: String): Completable

    fun observeAllFilesWithContact(count: Int, filterOutDoNotShowContacts: Boolean = true, workspaceId: String): Observable<List<Contact>>

    fun getContactsByPhones(phones: List<String>): Single<List<Contact>>

    fun updateContactByPhone(phoneNumber: String): Completable

    fun getContact(contactUuid: String): Single<Contact>

    fun findContact(contactUuid: String): Single<OptionalValue<Contact>>

    fun observeContact(contactUuid: String): Observable<Contact>

    fun setArchivedForContacts(contactUuids: List<String>, isArchived: Boolean): Completable

    fun updateJobTitle(contactUuid: String, jobTitle: String): Completable

    fun observeContactsByTags(tags: List<TagFilter>, showAssigned: Boolean): Observable<List<ContactListItem>>

    /**
     * The result holds one Boolean per key.
     */
    fun hasContacts(contactUuids: List<String>): Single<Map<String, Boolean>>

    fun getContactDetails(contactUuid: String): Single<ContactDetails>

    fun setNotShowForContacts(contactUuids: List<String>, notShow: Boolean): Completable

    fun getContactsAfter(anchorContactId: String): Single<List<Contact>>

    fun getAllContactUuids(): Single<List<String>>

    fun assignContacts(contactUuids: List<String>, workspaceId: String, assignTo: String): Completable

    fun observeContactList(): Observable<List<Contact>>

    fun moveContact(contactUuid: String, workspaceId: String, anchorContactId: String): Completable

    /**
     * The caller supplies onDeleted, which receives a Boolean and returns a Completable.
     */
    fun deleteContact(contactUuid: String, hard: Boolean, onDeleted: (Boolean) -> Completable): Completable
}
