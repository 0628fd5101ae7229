package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Reads, saves and syncs the user's contacts (implemented by ContactManager). The members at the
 * end are the names some callers use for the same work.
 */
interface ContactInfoUseCase {

    fun observeContacts(): Observable<List<Contact>>

    fun observeAllContacts(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>>

    fun observeLastFilesWithContacts(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>>

    fun observeLastNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>>

    fun observeLastTags(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>>

    fun observeLastContacts(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>>

    fun observeContactsCount(): Observable<Int>

    fun observeContactsFlow(): Flowable<List<Contact>>

    fun observeContactsWithLastNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Observable<List<Contact>>

    fun observeContactExtendedData(contactUuid: String): Observable<ContactExtendedData>

    fun getContactsExtendedData(contactUuids: List<String>): Single<Map<String, ContactExtendedData>>

    fun getContactExtendedData(contactUuid: String): Single<ContactExtendedData>

    fun syncContactByUuid(uuid: String, readDeviceContact: Boolean): Completable

    fun mergeWithDeviceContacts(
        contacts: List<Contact>,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Single<List<Contact>>

    fun mergeWithAllDeviceContacts(
        contacts: List<Contact>,
        filterOutDisabledDeviceContacts: Boolean
    ): Single<List<Contact>>

    fun getContacts(uuids: List<String>): Single<List<Contact>>

    fun saveContact(contact: Contact, needPushToServer: Boolean): Completable

    fun saveContactInWorkspace(contact: Contact, needPushToServer: Boolean, workspaceId: String?): Completable

    fun updateContact(contactUuid: String, data: ContactExtendedData, sync: Boolean): Completable

    fun saveContacts(contacts: List<Contact>, needPushToServer: Boolean, workspaceId: String?): Completable

    fun getSpammerStates(contactUuids: List<String>): Single<Map<String, Boolean>>

    fun findContactsByPhone(phoneNumber: String): Single<Option<Contact>>

    fun findContactByPhone(phone: String): Single<Option<Contact>>

    fun getContactsByPhones(phoneList: List<String>): Single<List<Contact>>

    fun updatePhones(contactUuid: String, newPhones: List<String>, removedPhones: List<String>): Completable

    fun updateAddresses(contactUuid: String, newAddresses: List<String>, removedAddresses: List<String>): Completable

    fun updateEmails(contactUuid: String, newEmails: List<String>, removedEmails: List<String>): Completable

    fun updateUrls(contactUuid: String, newUrls: List<String>, removedUrls: List<String>): Completable

    fun getAllContacts(): Single<List<Contact>>

    fun getContactByUuid(contactUuid: String): Single<Contact>

    fun observeContactByUuid(contactUuid: String): Observable<Contact>

    fun observeCustomFieldValues(contactUuid: String): Observable<List<ContactInfo>>

    fun contactExists(contactUuid: String): Single<Boolean>

    fun removeContacts(contactUuids: List<String>): Completable

    fun updateContactInfo(contactUuid: String, name: String?, jobTitle: String?, company: String?): Completable

    fun assignContacts(
        contactUuids: List<String>,
        sync: Boolean,
        workspaceId: String?,
        assingTo: String?,
        readAllDeviceContacts: Boolean
    ): Completable

    fun setArchived(contactUuid: String, isArchived: Boolean, sync: Boolean): Completable

    fun setArchivedForContacts(contactUuids: List<String>, isArchived: Boolean, sync: Boolean): Completable

    fun getContactsWithNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        filterOutDisabledDeviceContacts: Boolean
    ): Single<List<Contact>>

    fun setSpammer(contactUuid: String, isSpammer: Boolean): Completable

    fun setHasMeetings(contactUuid: String, hasMeetings: Boolean): Completable

    fun setJobTitle(contactUuid: String, jobTitle: String): Completable

    fun setNotShow(contactUuid: String, notShow: Boolean): Completable

    fun setNotShowForContacts(contactUuids: List<String>, notShow: Boolean): Completable

    fun setContactName(contactUuid: String, name: String): Completable

    /** finish gets the uuids whose extended data was set; by default nothing more is done. */
    fun updateExtendedContactData(
        contactUuids: List<String>,
        readDeviceContact: Boolean = false,
        finish: (List<String>) -> Completable = { Completable.complete() }
    ): Completable

    fun getContact(contactUuid: String): Single<Contact> = getContactByUuid(contactUuid)

    fun getContactsData(contactUuids: List<String>): Single<Map<String, ContactExtendedData>> =
        getContactsExtendedData(contactUuids)

    fun observeCount(): Observable<Int> = observeContactsCount()

    fun syncContact(contactUuid: String): Completable = syncContactByUuid(contactUuid, false)

    /** Syncs the contact a new item (a call's task, say) was attached to. */
    fun setupContactSync(contactUuid: String): Completable = syncContactByUuid(contactUuid, false)

    fun syncContactsInWorkspace(
        contactUuids: List<String>,
        sync: Boolean,
        workspaceId: String?,
        assignTo: String?,
        readAllDeviceContacts: Boolean
    ): Completable = assignContacts(contactUuids, sync, workspaceId, assignTo, readAllDeviceContacts)
}
