/*
 * Extends ContactInfoUseCase with a second set of method names and holds no state. Most members
 * either re-declare an inherited abstract method unchanged or are default methods that forward to
 * an inherited method under another name, sometimes adding default arguments. Each default body
 * hands its work to one inherited method, so behaviour lives in whatever implements
 * ContactInfoUseCase. isContactSynced is the only new abstract member an implementer has to add.
 */
package unnamed

import ai.sync.calls.App
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The contact use case under the names some callers use; ContactManager implements both.
 */
interface ContactRepository4 : ContactInfoUseCase {

    /**
     * Overrides without a body only re-declare the parent's abstract signatures unchanged;
     * implementations still have to supply every one of them.
     */
    override fun saveContact(contact: Contact, needPushToServer: Boolean): Completable

    /**
     * Forwards to saveContactInWorkspace; a null workspaceId is passed through as is.
     */
    fun saveContactToWorkspace(contact: Contact, needPushToServer: Boolean, workspaceId: String?): Completable =
        saveContactInWorkspace(contact, needPushToServer, workspaceId)

    override fun saveContacts(contacts: List<Contact>, needPushToServer: Boolean, workspaceId: String?): Completable

    override fun updateAddresses(contactUuid: String, newAddresses: List<String>, removedAddresses: List<String>): Completable

    override fun updateUrls(contactUuid: String, newUrls: List<String>, removedUrls: List<String>): Completable

    override fun updatePhones(contactUuid: String, newPhones: List<String>, removedPhones: List<String>): Completable

    override fun updateEmails(contactUuid: String, newEmails: List<String>, removedEmails: List<String>): Completable

    override fun updateContactInfo(contactUuid: String, name: String?, jobTitle: String?, company: String?): Completable

    override fun setContactName(contactUuid: String, name: String): Completable

    override fun setJobTitle(contactUuid: String, jobTitle: String): Completable

    override fun findContactsByPhone(phoneNumber: String): Single<Option<Contact>>

    override fun findContactByPhone(phone: String): Single<Option<Contact>>

    /**
     * Alias of observeContactExtendedData; the Observable is returned untouched, so its threading
     * and completion follow that method.
     */
    fun observeContact(contactUuid: String): Observable<ContactExtendedData> = observeContactExtendedData(contactUuid)

    /**
     * Returns getContactsExtendedData's map unchanged; nothing is filtered or re-keyed here.
     */
    fun getContactsByUuids(contactUuids: List<String>): Single<Map<String, ContactExtendedData>> =
        getContactsExtendedData(contactUuids)

    override fun getContacts(uuids: List<String>): Single<List<Contact>>

    override fun getAllContacts(): Single<List<Contact>>

    override fun observeContacts(): Observable<List<Contact>>

    /**
     * This and the six forwarders below only rename a query and default both filters to true.
     * Callers who want hidden or disabled device contacts kept must pass false explicitly. count
     * is passed on untouched, so its valid range is whatever the target method accepts.
     */
    fun observeLastContactWithTask(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact>> = observeLastContacts(count, filterOutDoNotShowContacts, filterOutDisabledDeviceContacts)

    fun getAllContactsWithNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Single<List<Contact>> = getContactsWithNotes(count, filterOutDoNotShowContacts, filterOutDisabledDeviceContacts)

    fun observeLastNotesWithContact(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact>> = observeLastNotes(count, filterOutDoNotShowContacts, filterOutDisabledDeviceContacts)

    /**
     * Forwards to observeAllContacts with the same count and filters.
     */
    fun observeAllContactsWithFiles(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact>> = observeAllContacts(count, filterOutDoNotShowContacts, filterOutDisabledDeviceContacts)

    fun observeLastFilesWithContact(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact>> = observeLastFilesWithContacts(count, filterOutDoNotShowContacts, filterOutDisabledDeviceContacts)

    fun observeContactWithLastNotes(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact>> = observeContactsWithLastNotes(count, filterOutDoNotShowContacts, filterOutDisabledDeviceContacts)

    fun observeContactWithLastTags(
        count: Int,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Observable<List<Contact>> = observeLastTags(count, filterOutDoNotShowContacts, filterOutDisabledDeviceContacts)

    /**
     * Exposes observeCustomFieldValues under this name, emitting ContactInfo lists.
     */
    fun observeContactNotes(contactUuid: String): Observable<List<ContactInfo>> = observeCustomFieldValues(contactUuid)

    /**
     * Alias of removeContacts; an empty list is passed on as is.
     */
    fun deleteContacts(contactUuids: List<String>): Completable = removeContacts(contactUuids)

    override fun getContactByUuid(contactUuid: String): Single<Contact>

    override fun observeContactsFlow(): Flowable<List<Contact>>

    /**
     * Defaults are evaluated on every call, reading the current active workspace and the user's
     * email from App.instance. Omitting them therefore needs App initialised. Kotlin overrides cannot redeclare defaults, so these values hold for every
     * implementation.
     */
    fun syncContacts(
        contactUuids: List<String>,
        sync: Boolean = true,
        workspaceId: String = App.instance.deps.workspaceRepository().getActiveWorkspaceIdValue(),
        assignTo: String = App.instance.deps.userSettings.email.orEmpty(),
        readAllDeviceContacts: Boolean = false
    ): Completable = assignContacts(contactUuids, sync, workspaceId, assignTo, readAllDeviceContacts)

    /**
     * Forwards to syncContactByUuid; unlike syncContacts, its defaults read nothing from App.
     */
    fun syncContact(contactUuid: String, sync: Boolean = true): Completable = syncContactByUuid(contactUuid, sync)

    override fun getContactsByPhones(phoneList: List<String>): Single<List<Contact>>

    override fun mergeWithDeviceContacts(contacts: List<Contact>, filterOutDisabledDeviceContacts: Boolean): Single<List<Contact>>

    /**
     * Nulls are dropped before merging, and the merge goes to mergeWithAllDeviceContacts rather
     * than mergeWithDeviceContacts. For example, [a, null, b] sends [a, b], so the result has no
     * null and no placeholder at its old position. The map { it } only widens the element type to
     * Contact?.
     */
    fun mergeWithDeviceContactsImmediately(
        contacts: List<Contact?>,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Single<List<Contact?>> = mergeWithAllDeviceContacts(contacts.filterNotNull(), filterOutDisabledDeviceContacts).map { it }

    override fun observeContactsCount(): Observable<Int>

    override fun setSpammer(contactUuid: String, isSpammer: Boolean): Completable

    override fun getSpammerStates(contactUuids: List<String>): Single<Map<String, Boolean>>

    /**
     * The only new abstract member; every implementation must provide it.
     */
    fun isContactSynced(contactUuid: String): Single<Boolean>

    override fun updateContact(contactUuid: String, data: ContactExtendedData, sync: Boolean): Completable

    override fun observeContactByUuid(contactUuid: String): Observable<Contact>

    override fun setArchivedForContacts(contactUuids: List<String>, isArchived: Boolean, sync: Boolean): Completable

    override fun setArchived(contactUuid: String, isArchived: Boolean, sync: Boolean): Completable

    override fun setNotShow(contactUuid: String, notShow: Boolean): Completable

    /**
     * This and the next two aliases all end in setNotShow or setNotShowForContacts, with hidden
     * passed as notShow, so hidden true means notShow true.
     */
    fun setNotShowForContact(contactUuid: String, notShow: Boolean): Completable = setNotShow(contactUuid, notShow)

    fun setHiddenInApp(contactUuid: String, hidden: Boolean): Completable = setNotShow(contactUuid, hidden)

    fun setAllHiddenInApp(contactUuids: List<String>, hidden: Boolean): Completable = setNotShowForContacts(contactUuids, hidden)

    override fun setNotShowForContacts(contactUuids: List<String>, notShow: Boolean): Completable

    override fun setHasMeetings(contactUuid: String, hasMeetings: Boolean): Completable

    /**
     * withNotEmptyPhones receives a list of uuids. The default ignores that list and returns
     * Completable.complete().
     */
    fun updateExtendedContactDataIfNeed(
        contactUuids: List<String>,
        readAllDeviceContacts: Boolean = false,
        withNotEmptyPhones: (List<String>) -> Completable = ::noOpCompletable
    ): Completable = updateExtendedContactData(contactUuids, readAllDeviceContacts, withNotEmptyPhones)

    /**
     * Holds the private function that updateExtendedContactDataIfNeed references with :: as its
     * default argument.
     */
    companion object {
        private fun noOpCompletable(@Suppress("UNUSED_PARAMETER") uuids: List<String>): Completable {
            return Completable.complete()
        }
    }
}
