package unnamed

import ai.sync.calls.App
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactRepository4 {

    /**
     * needPushToServer decides whether the save is also pushed to the server or stays local.
     */
    fun saveContact(contact: Contact, needPushToServer: Boolean): Completable

    fun saveContactToWorkspace(contact: Contact, needPushToServer: Boolean, workspaceId: String?): Completable

    fun saveContacts(contacts: List<Contact>, needPushToServer: Boolean, workspaceId: String?): Completable

    /**
     * Each update* method takes the values to add and the values to remove for one contact. Either
     * list may be empty.
     */
    fun updateAddresses(contactUuid: String, newAddresses: List<String>, removedAddresses: List<String>): Completable

    fun updateUrls(contactUuid: String, newUrls: List<String>, removedUrls: List<String>): Completable

    fun updatePhones(contactUuid: String, newPhones: List<String>, removedPhones: List<String>): Completable

    fun updateEmails(contactUuid: String, newEmails: List<String>, removedEmails: List<String>): Completable

    fun updateContactInfo(contactUuid: String, name: String, jobTitle: String, company: String): Completable

    fun setContactName(contactUuid: String, name: String): Completable

    fun setJobTitle(contactUuid: String, jobTitle: String): Completable

    fun findContactsByPhone(phone: String): Single<Maybe2<Contact?>>

    fun findContactByPhone(phoneNumber: String): Single<Maybe2<Contact?>>

    fun getContact(contactUuid: String): Single<ContactExtendedData>

    fun observeContact(contactUuid: String): Observable<ContactExtendedData>

    fun getContactsByUuids(contactUuids: List<String>): Single<Map<String, ContactExtendedData?>>

    fun getContacts(uuids: List<String>): Single<List<Contact?>>

    fun getAllContacts(): Single<List<Contact?>>

    fun observeContacts(): Observable<List<Contact>>

    /**
     * For all of these queries, count limits the result size. Both filter flags default to true,
     * so hidden and disabled device contacts are left out unless a caller passes false.
     */
    fun observeLastContactWithTask(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact>>

    fun getAllContactsWithNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Single<List<Contact>>

    fun observeLastNotesWithContact(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<MutableList<Contact>>

    fun observeAllContactsWithFiles(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact>>

    fun observeLastFilesWithContact(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact?>>

    fun observeContactWithLastNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact?>>

    fun observeContactWithLastTags(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact?>>

    fun observeContactNotes(contactUuid: String): Observable<MutableList<ContactInfo>>

    fun deleteContacts(contactUuids: List<String>): Completable

    fun getContactByUuid(contactUuid: String): Single<Contact>

    fun observeContactsFlow(): Flowable<List<Contact?>>

    /**
     * Defaults are evaluated on every call, reading the current active workspace and the account
     * email from App.instance. Omitting them therefore needs App initialised and an account
     * present. Kotlin overrides cannot redeclare defaults, so these values hold for every
     * implementation.
     */
    fun syncContacts(
        contactUuids: List<String>,
        sync: Boolean = true,
        workspaceId: String = workspaceIdOf(App.instance.deps().currentActiveWorkspaceId),
        assignTo: String = App.instance.deps().accountProvider.account.email,
        readAllDeviceContacts: Boolean = false
    ): Completable

    fun syncContact(contactUuid: String, sync: Boolean = true): Completable

    fun getContactsByPhones(phoneList: List<String>): Single<List<Contact>>

    /**
     * The immediate variant can return null entries. This one returns a list of non-null contacts.
     */
    fun mergeWithDeviceContacts(contacts: List<Contact?>, filterOutDisabledDeviceContacts: Boolean = true): Single<List<Contact>>

    fun mergeWithDeviceContactsImmediately(
        contacts: List<Contact?>,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Single<List<Contact?>>

    fun observeContactsCount(): Observable<Int>

    fun setSpammer(contactUuid: String, isSpammer: Boolean): Completable

    fun getSpammerStates(contactUuids: List<String>): Single<Map<String, Boolean>>

    fun isContactSynced(contactUuid: String): Single<Boolean>

    fun updateContact(contactUuid: String, data: ContactExtendedData, sync: Boolean): Completable

    fun observeContactByUuid(contactUuid: String): Observable<Contact>

    fun setArchivedForContacts(contactUuids: List<String>, isArchived: Boolean, sync: Boolean): Completable

    fun setArchived(contactUuid: String, isArchived: Boolean, sync: Boolean): Completable

    fun setNotShow(contactUuid: String, notShow: Boolean): Completable

    fun setNotShowForContacts(contactUuids: List<String>, notShow: Boolean): Completable

    fun setHasMeetings(contactUuid: String, hasMeetings: Boolean): Completable

    /**
     * withNotEmptyPhones receives a list of uuids. The default ignores that list and returns
     * Completable.complete().
     */
    fun updateExtendedContactDataIfNeed(
        contactUuids: List<String>,
        readAllDeviceContacts: Boolean = false,
        withNotEmptyPhones: (List<String>) -> Completable = ::noOpCompletable
    ): Completable

    companion object {
        private fun noOpCompletable(@Suppress("UNUSED_PARAMETER") uuids: List<String>): Completable {
            return Completable.complete()
        }
    }
}
