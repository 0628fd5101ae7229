/*
 * Declares the contact store's operations on top of BaseDao. Most are abstract queries and writes:
 * reads come back as RxJava Single, Maybe, Observable or Flowable, and the "Sync"-named and
 * counting calls return plain values. A few default methods build on these: updatePhotoAndJobTitle
 * chains the field updates with a pending-action flag, and saveAll, saveAllRx and insertRx wrap
 * DaoHelper.upsertAll and the inherited insert. Most writes take an updatedAt that defaults to
 * currentTimeMillis(). That default is evaluated when the method is called, so a returned
 * Completable subscribed later still carries the time of the call.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactDao : BaseDao<ContactDTO> {

    /**
     * Applies the non-null values and marks the contact for sync when anything was changed.
     */
    fun updatePhotoAndJobTitle(contactUuid: String, photo: String?, jobTitle: String?): Boolean {
        // The flag is decided before any write, so it reflects the inputs rather than anything the
        // updates report. Example: photo "p.png" with jobTitle null gives one updatePhoto call,
        // one setPendingActionSync call and true; both null gives no writes and false.
        val updated = photo != null || jobTitle != null
        if (photo != null) {
            // Each update call evaluates its own default updatedAt, so the photo and job title
            // writes can carry timestamps a few milliseconds apart.
            updatePhoto(contactUuid, photo)
        }
        if (jobTitle != null) {
            updateJobTitle(contactUuid, jobTitle)
        }
        if (updated) {
            // Runs once after the field writes, however many fields were set; this overload takes
            // no timestamp.
            setPendingActionSync(contactUuid, "update")
        }
        return updated
    }

    fun saveAll(objList: List<ContactDTO>) {
        // Runs on the calling thread and blocks until DaoHelper.upsertAll returns.
        DaoHelper.upsertAll(this, objList)
    }

    fun saveAllRx(contacts: List<ContactDTO>): Completable {
        // fromAction defers saveAll until subscription, repeats it on every subscription, and
        // turns a thrown exception into onError.
        return Completable.fromAction { saveAll(contacts) }
    }

    fun insertRx(contact: ContactDTO): Completable {
        // Same deferral as saveAllRx, applied to the insert inherited from BaseDao.
        return Completable.fromAction { insert(contact) }
    }

    /**
     * A Single must emit one contact or fail, unlike the Maybe returned by findContactByUuid.
     */
    fun getContactByPhone(phoneNumber: String): Single<ExtendedContact>

    fun setNeedLoadInfo(
        contactUuids: List<String>,
        needLoadInfo: Boolean,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    fun updatePhoto(contactUuid: String, photo: String, updatedAt: Long = currentTimeMillis())

    /**
     * One of five field searches (name, phone, company, job title, email) sharing the query, limit
     * and workspaceId shape.
     */
    fun searchByName(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>>

    fun getAll(): Single<List<ExtendedContact>>

    fun getDtosByWorkspace(workspaceUuid: String): Single<List<ContactDTO>>

    fun observeContacts(count: Int, workspaceId: String): Observable<List<ExtendedContact>>

    fun getContactsForWorkspace(phoneNumbers: List<String>, workspaceId: String): Single<List<ExtendedContact>>

    fun getAllSync(): List<ContactDTO>

    fun getContactDtoByUuid(contactUuid: String): Single<ContactDTO>

    fun updateSuggestNameSync(contactUuid: String, name: String, updatedAt: Long = currentTimeMillis())

    fun getAllWithDetails(): Single<List<ContactDataDTO>>

    fun setSpammerAttribute(
        contactUuids: List<String>,
        isSpammer: Boolean,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    /**
     * Blocking counterpart of setPendingAction, without an updatedAt parameter;
     * updatePhotoAndJobTitle calls it inline, so it finishes before that method returns.
     */
    fun setPendingActionSync(contactUuid: String, pendingAction: String)

    fun observeCount(workspaceId: String): Observable<Int>

    fun count(): Int

    fun observeContactsVisible(count: Int, workspaceId: String, notShow: Boolean): Observable<List<ExtendedContact>>

    fun getContactsByWorkspace(workspaceId: String): Single<List<ExtendedContact>>

    /**
     * The single-uuid overload; the two others add workspaceId and assignTo, for one uuid or for a
     * list.
     */
    fun setPendingAction(
        contactUuid: String,
        pendingAction: String,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    fun findContactDtoByPhone(phoneNumber: String): Single<ContactDTO>

    fun getWorkspaceContacts(workspaceId: String): Single<List<WorkspaceContact>>

    /**
     * A Flowable, unlike the Observable-returning observers, supports backpressure for slow
     * consumers.
     */
    fun observeAll(): Flowable<List<ExtendedContact>>

    fun getContactByPhoneInWorkspace(phoneNumber: String, workspaceId: String): Single<ExtendedContact>

    fun getWithDetails(contactUuid: String): Single<ContactDataDTO>

    /**
     * Takes a timestamp and returns nothing, while remove takes only the uuid and returns an Int.
     */
    fun markAsRemoved(uuid: String, updatedAt: Long = currentTimeMillis())

    /**
     * Unlike updateExtendedDataSync and updateExtendedData, this takes no updatedAt.
     */
    fun replaceExtendedData(contactUuid: String, extendedData: String)

    fun updateExtendedDataSync(contactUuid: String, extendedData: String, updatedAt: Long = currentTimeMillis())

    fun assignContact(contactId: String, memberId: String, updatedAt: Long = currentTimeMillis()): Completable

    fun observeWithDetails(contactUuid: String): Observable<ContactDataDTO>

    fun getContactDtoByPhone(phoneNumber: String): Single<ContactDTO>

    fun searchByPhone(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>>

    fun updateSuggestCompanyTitleSync(contactUuid: String, company: String, updatedAt: Long = currentTimeMillis())

    fun getAllUuids(): Single<List<String>>

    fun getContactsByTags(tagUuids: List<String>): Single<List<LocalContactWithTags>>

    fun observeContactsByWorkspace(workspaceId: String): Observable<List<ExtendedContact>>

    fun findByUuids(contactUuids: List<String>): Single<List<ContactDTO>>

    fun searchByCompany(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>>

    /**
     * List form of the five-parameter single-uuid overload further down; the argument order is the
     * same apart from the first.
     */
    fun setPendingAction(
        contactUuids: List<String>,
        workspaceId: String,
        pendingAction: String,
        assignTo: String,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    fun countContacts(): Int

    fun getContactsByUuids(uuidList: List<String>): Single<List<ExtendedContact>>

    fun deleteAll()

    fun observeContactsByTags(tagUuids: List<String>): Observable<List<LocalContactWithTags>>

    fun getContactsToSync(): List<ContactDTO>

    fun insertContact(contact: ContactDTO)

    fun getAllDtos(): Single<List<ContactDTO>>

    fun getArchivedContacts(workspaceId: String): Single<List<ExtendedContact>>

    fun getPendingAction(contactUuid: String): String

    fun getContactsPendingUpdate(): Single<List<ExtendedContact>>

    fun getContactsByPhones(phoneNumbers: List<String>): Single<List<ExtendedContact>>

    fun getHiddenContacts(workspaceId: String): Single<List<ExtendedContact>>

    fun getContactsByUuidsOrdered(uuidList: List<String>): Single<List<ExtendedContact>>

    fun observeContactsByPhones(phoneNumbers: List<String>): Observable<List<ExtendedContact>>

    fun findContact(phoneNumber: String): Single<ExtendedContact>

    fun setHasMeetings(contactUuid: String, hasMeetings: Boolean, updatedAt: Long = currentTimeMillis()): Completable

    fun searchByJobTitle(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>>

    fun exists(contactUuid: String): Single<Boolean>

    fun observeContactsByShowState(count: Int, workspaceId: String, notShow: Boolean): Observable<List<ExtendedContact>>

    fun updateSuggestJobTitleSync(contactUuid: String, jobTitle: String, updatedAt: Long = currentTimeMillis())

    fun getContactsByUuidsUnfiltered(uuidList: List<String>): Single<List<ExtendedContact>>

    fun searchByEmail(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>>

    fun observeContactList(): Flowable<List<ExtendedContact>>

    fun getContactDtoByPhoneInWorkspace(phoneNumber: String, workspaceId: String): Single<ContactDTO>

    /**
     * Returns a list, so one phone number can yield several DTOs, where getContactDtoByPhone
     * yields a single one.
     */
    fun getContactDtosByPhoneSync(phoneNumber: String): List<ContactDTO>

    fun deleteContacts(ids: List<String>): Completable

    fun deleteContactsInternal(ids: List<String>): Completable

    fun getCompanies(): Single<List<CompanyDTO>>

    fun setShowAttribute(
        contactUuid: String,
        notShow: Boolean,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    fun updateJobTitle(contactUuid: String, jobTitle: String, updatedAt: Long = currentTimeMillis())

    fun updateName(contactUuid: String, name: String, updatedAt: Long = currentTimeMillis())

    fun updateCompany(contactUuid: String, company: String, updatedAt: Long = currentTimeMillis())

    fun updateAnchorContact(contactUuid: String, anchorContactId: String?, updatedAt: Long = currentTimeMillis()): Completable

    fun updateExtendedData(
        contactUuid: String,
        extendedData: String,
        updatedAt: Long = currentTimeMillis()
    ): Single<Int>

    fun getUnsavedContacts(phoneNumbers: List<String>): Single<List<ExtendedContact>>

    /**
     * Single-uuid form; the list overload below takes the same flag and timestamp.
     */
    fun setArchiveAttribute(contactUuid: String, isArchived: Boolean, updatedAt: Long = currentTimeMillis()): Completable

    fun setSpammerAttribute(contactUuid: String, isSpammer: Boolean, updatedAt: Long = currentTimeMillis()): Completable

    fun remove(uuid: String): Int

    fun getContactByUuid(contactUuid: String): Single<ExtendedContact>

    /**
     * A Maybe lets a missing contact complete empty, whereas getContactByUuid returns a Single
     * that has to emit or error.
     */
    fun findContactByUuid(contactUuid: String): Maybe<ExtendedContact>

    fun getContactsWithTags(): Single<List<LocalContactWithTags>>

    fun observeContactByUuid(contactUuid: String): Observable<ExtendedContact>

    fun updateSuggestJobTitle(
        contactUuid: String,
        jobTitle: String,
        updatedAt: Long = currentTimeMillis()
    ): Single<Int>

    fun setPendingAction(
        contactUuid: String,
        workspaceId: String,
        pendingAction: String,
        assignTo: String,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    /**
     * Blocking and without updatedAt, unlike setHasMeetings, which takes a timestamp and returns a
     * Completable.
     */
    fun setHasMeetingsBulk(contactUuids: List<String>, hasMeetings: Boolean)

    fun getContactGroups(contactUuid: String): Single<List<ExtendedContact>>

    fun getContactLinks(contactUuids: List<String>): Single<List<ContactLink>>

    fun getContactDetails(contactUuid: String): Single<ContactDataDTO>

    fun setArchiveAttribute(
        contactUuids: List<String>,
        isArchived: Boolean,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    fun setShowAttribute(
        contactUuids: List<String>,
        notShow: Boolean,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    fun assignContactList(
        contactIds: List<String>,
        memberId: String,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    fun observeRecentContacts(count: Int, workspaceId: String): Observable<List<ExtendedContact>>

    fun updateSuggestName(
        contactUuid: String,
        name: String,
        updatedAt: Long = currentTimeMillis()
    ): Single<Int>

    fun getContactInfos(): Single<List<LocalContactInfo>>

    fun observeContactDto(contactUuid: String): Observable<ContactDTO>

    /** The contacts with their board columns, tags and proposals. */
    fun getTags(): Single<List<ExtendedContactWithCollabColumnsDTO>>

    /**
     * Single-contact counterpart of getTags; observeContact is its streaming form.
     */
    fun getContactsDetails(contactUuid: String): Single<ExtendedContactWithCollabColumnsDTO>

    fun observeContact(contactUuid: String): Flowable<ExtendedContactWithCollabColumnsDTO>
}
