/*
 * Declares the contact data operations: lookups by UUID, phone or workspace, live streams of
 * contact lists, flag setters, single and batch updates, and deletion. One-shot reads return
 * Single, writes return Completable, live queries return Observable or Flowable, and four methods
 * return plain values. Lookups that can find nothing wrap the contact in OptionalValue. Many
 * methods take a nullable workspaceId, but every method that takes a count requires a non-null
 * one.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactsRepository {

    /**
     * Returns ContactDTO rather than Contact, as getContactDto and getContactDtosInWorkspace also
     * do.
     */
    fun getContactsByUuids(contactUuids: List<String>): Single<List<ContactDTO>>

    /**
     * lookupContactByNumber, lookupContactForPhone, lookupContactByPhoneNumber and
     * lookupContactByPhone share the same signature, so only their implementations tell them
     * apart. lookupContactByPhoneInWorkspace and findContactByPhoneInWorkspace are the
     * workspace-scoped pair.
     */
    fun lookupContactByNumber(phoneNumber: String): Single<OptionalValue<Contact>>

    /**
     * filterOutDoNotShowContacts sits before workspaceId, so a caller who omits it must pass
     * workspaceId by name. observeContactsWithLimit and observeContactsWithLimitInWorkspace put workspaceId second instead.
     */
    fun observeLastContacts(count: Int, filterOutDoNotShowContacts: Boolean = true, workspaceId: String): Observable<List<Contact>>

    /**
     * getFilteredTags, observeTagsAssigned and getTagsAssignedFlag return ContactWithCollabTags2.
     * The first two take the same tag list and flag, one as a Single and one as a live Observable,
     * while getTagsAssignedFlag takes only the flag.
     */
    fun getFilteredTags(tags: List<CollabTag2>, showAssigned: Boolean): Single<List<ContactWithCollabTags2>>

    /**
     * Each of name, jobTitle and company may be null here. setContactName and setContactJobTitle
     * require non-null values.
     */
    fun updateContactBasicInfo(contactUuid: String, name: String?, jobTitle: String?, company: String?): Completable

    /**
     * getAllAttachments, getAllLinks and getAllCallRecords return plain lists, so they
     * run on the calling thread.
     */
    fun getAllAttachments(): List<ContactEmail>

    /**
     * getAllTagEntities, getAllTagsSorted and getTagsByUuids return the ContactWithCollabTags
     * type, not ContactWithCollabTags2.
     */
    fun getAllTagEntities(): Single<List<ContactWithCollabTags>>

    fun getWorkspaceItems(workspaceId: String): Single<List<AssignedTo>>

    fun getAllLinks(): List<ContactPhone>

    fun getAllCallRecords(): List<ContactExtendedInfo>

    fun assignContact(contactUuid: String, workspaceId: String?, assignTo: String?): Completable

    /**
     * Returns a plain String rather than an OptionalValue, unlike getContactNameResult.
     */
    fun getAssignedUser(contactUuid: String, workspaceId: String?): Single<String>

    /**
     * Only this phone-list query takes a workspaceId. getContactsByPhones is the unscoped Single
     * form, and observeContactsByPhones is the live form.
     */
    fun findContactsByPhones(phones: List<String>, workspaceId: String?): Single<List<Contact>>

    fun getPhoneInfos(phones: List<String>): Single<List<ContactNumber>>

    /**
     * Added and removed entries are passed as separate lists. updateContactUrls, updateContactEmails and
     * updateContactAddresses follow the same shape.
     */
    fun updateContactPhones(contactUuid: String, newPhones: List<String>, removedPhones: List<String>): Completable

    /**
     * workspaceId may be null here, unlike in the count-limited queries.
     */
    fun observeContactsCount(workspaceId: String?): Observable<Int>

    fun setContactArchived(contactUuid: String, isArchived: Boolean): Completable

    fun lookupContactByPhoneInWorkspace(phoneNumber: String, workspaceId: String): Single<OptionalValue<Contact>>

    /** Fetches the number's caller info again and stores it as the local contact. */
    fun refreshContact(phoneNumber: String): Completable

    /**
     * Single and batch forms exist side by side: setContactSpammer/setContactsSpammer,
     * setContactArchived/setContactsArchived, setContactNotShow/setContactsNotShow,
     * assignContact/assignContacts and updateContactData/updateContactsData. A change to one
     * may need mirroring in its pair.
     */
    fun setContactsSpammer(contactUuids: List<String>, spammer: Boolean): Completable

    fun lookupContactForPhone(phoneNumber: String): Single<OptionalValue<Contact>>

    fun getContactDto(contactUuid: String): Single<ContactDTO>

    fun getAllTagsSorted(): Single<List<ContactWithCollabTags>>

    /**
     * getContactsMapByUuids and getContactsByUuidsDeleted take the same arguments, with deleted defaulting to null.
     * One returns a map, the other a list.
     */
    fun getContactsMapByUuids(uuids: List<String>, deleted: Boolean? = null): Single<Map<String, Contact>>

    /**
     * observeContactList and observeAllContacts emit through Flowable, while
     * observeAllContactsList gives the same element type as an Observable.
     */
    fun observeContactList(): Flowable<List<Contact>>

    fun observeContactsWithLimit(count: Int, workspaceId: String, filterOutDoNotShowContacts: Boolean = true): Observable<List<Contact>>

    fun lookupContactByPhoneNumber(phoneNumber: String): Single<OptionalValue<Contact>>

    fun getContactNameResult(contactUuid: String): Single<OptionalValue<String>>

    fun getTagsByUuids(tagUuids: List<String>): Single<List<ContactWithCollabTags>>

    /**
     * deleteContacts and deleteContactsByUuids take the same argument type.
     */
    fun deleteContacts(uuids: List<String>): Completable

    fun observeContactsInWorkspace(workspaceId: String): Observable<List<Contact>>

    fun setContactHasMeetings(contactUuid: String, hasMeetings: Boolean): Completable

    fun findContactByPhoneInWorkspace(phoneNumber: String, workspaceId: String): Single<OptionalValue<Contact>>

    fun setContactSpammer(contactUuid: String, isSpammer: Boolean): Completable

    fun updateContactData(contactUuid: String, data: ContactExtendedData): Completable

    fun setContactName(contactUuid: String, name: String): Completable

    fun updateContactUrls(contactUuid: String, newUrls: List<String>, removedUrls: List<String>): Completable

    fun updateContactsData(map: Map<String, ContactExtendedData>): Completable

    fun setContactNotShow(contactUuid: String, notShow: Boolean): Completable

    /**
     * getContactsWithLimit, observeContactsLimited and observeContactsPaged share
     * observeLastContacts's parameter order, so workspaceId must be passed by name whenever the
     * filter flag is left at its default.
     */
    fun getContactsWithLimit(count: Int, filterOutDoNotShowContacts: Boolean = true, workspaceId: String): Single<List<Contact>>

    /**
     * Neither needPushToServer nor workspaceId has a default, here or in saveContact, so every
     * caller must state both.
     */
    fun saveContacts(contacts: List<Contact>, needPushToServer: Boolean, workspaceId: String?): Completable

    fun getWorkspaceContacts(workspaceId: String): Single<List<Contact>>

    /**
     * Runs synchronously and yields the ContactExtendedData type that updateContactData and
     * updateContactsData accept.
     */
    fun parseContactData(data: String): ContactExtendedData

    fun getAllContacts(): Single<List<Contact>>

    fun updateContactAddresses(contactUuid: String, newAddresses: List<String>, removedAddresses: List<String>): Completable

    fun observeContactsByPhones(phones: List<String>): Observable<List<Contact>>

    fun lookupContactByPhone(phoneNumber: String): Single<OptionalValue<Contact>>

    fun getContactsByUuidsDeleted(uuids: List<String>, deleted: Boolean? = null): Single<List<Contact>>

    fun isContactSpammer(contactUuid: String): Single<Boolean>

    fun observeContactsWithLimitInWorkspace(count: Int, workspaceId: String, filterOutDoNotShowContacts: Boolean = true): Observable<List<Contact>>

    fun getContactDtosInWorkspace(workspaceId: String?): Single<List<ContactDTO>>

    fun getContactsByWorkspace(workspaceId: String?): Single<List<Contact>>

    fun observeAllContacts(): Flowable<List<Contact>>

    fun getContactUuidsByPhones(phones: List<String>): Single<List<String>>

    /**
     * deleteContactByPhone and removeContactPhone both take only a phone number string.
     */
    fun deleteContactByPhone(phoneNumber: String): Completable

    fun getTagsAssignedFlag(showAssigned: Boolean): Single<List<ContactWithCollabTags2>>

    fun deleteContactsByUuids(contactUuids: List<String>): Completable

    fun updateContactEmails(contactUuid: String, newEmails: List<String>, removedEmails: List<String>): Completable

    fun observeContactsLimited(count: Int, filterOutDoNotShowContacts: Boolean = true, workspaceId: String): Observable<List<Contact>>

    fun saveContact(contact: Contact, needPushToServer: Boolean, workspaceId: String?): Completable

    fun observeContactsPaged(count: Int, filterOutDoNotShowContacts: Boolean = true, workspaceId: String): Observable<List<Contact>>

    fun getContactsByPhones(phones: List<String>): Single<List<Contact>>

    fun removeContactPhone(phoneNumber: String): Completable

    /**
     * getContact yields the Contact directly, whereas getContactOptional wraps it in
     * OptionalValue.
     */
    fun getContact(contactUuid: String): Single<Contact>

    fun getContactOptional(contactUuid: String): Single<OptionalValue<Contact>>

    fun observeContact(contactUuid: String): Observable<Contact>

    fun setContactsArchived(contactUuids: List<String>, archived: Boolean): Completable

    fun setContactJobTitle(contactUuid: String, jobTitle: String): Completable

    fun observeTagsAssigned(tags: List<CollabTag2>, showAssigned: Boolean): Observable<List<ContactWithCollabTags2>>

    /**
     * Answers for a whole list in one map, where isContactSpammer answers for a single UUID.
     */
    fun getContactsSpammerMap(contactUuids: List<String>): Single<Map<String, Boolean>>

    fun getContactSummary(contactUuid: String): Single<ContactDataDTO>

    fun setContactsNotShow(contactUuids: List<String>, notShow: Boolean): Completable

    /**
     * getContactsAfter and linkContactToAnchor both take an anchorContactId, and in
     * linkContactToAnchor both it and workspaceId may be null.
     */
    fun getContactsAfter(anchorContactId: String): Single<List<Contact>>

    fun getAllContactUuids(): Single<List<String>>

    fun assignContacts(contactUuids: List<String>, workspaceId: String?, idAssignedTo: String?): Completable

    fun observeAllContactsList(): Observable<List<Contact>>

    fun linkContactToAnchor(contactUuid: String, workspaceId: String?, anchorContactId: String?): Completable

    /**
     * hard selects the deletion mode, and onDeleted is a caller-supplied function from Boolean to
     * Completable whose use is left to the implementation.
     */
    fun deleteContact(contactUuid: String, hard: Boolean, onDeleted: (Boolean) -> Completable): Completable
}
