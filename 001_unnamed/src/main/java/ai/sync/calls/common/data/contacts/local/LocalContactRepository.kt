/*
 * Implements the contacts repository on top of the local database DAOs, turning stored rows into
 * domain contacts through the sync converter and exposing reads and writes as RxJava streams.
 * Reads either return one snapshot or observe a query and re-map each emission. Lists of ids or
 * phones are often split into chunks of 989, and the chunk results are concatenated. Writes that
 * touch several tables run inside database.runInTransaction, and many writes only set a row's
 * pending action such as "create", "update" or "remove". A few members return RxJava Function
 * objects that a caller applies to a loaded ContactDTO, and getAllAttachments, getAllLinks and
 * getAllCallRecords read synchronously instead of returning a stream.
 */
package ai.sync.calls.common.data.contacts.local

import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import unnamed.ExtContactWithCollabColumnsDTO
import unnamed.Maybe2
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO
import ai.sync.calls.common.data.contacts.remove.DisabledLookupKeyLocalDTO
import ai.sync.calls.search.base.domain.ContactSearch
import ai.sync.calls.stream.workspace.data.TeamMemberDTO

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.sentry.android.core.SentryLogcatAdapter

import java.util.UUID

import unnamed.AssignedTo
import unnamed.CollabFileDao
import unnamed.CollabTagBoardColumnDao
import unnamed.CollabTagLink
import unnamed.Contact
import unnamed.ContactAddressDao2
import unnamed.ContactExtendedData
import unnamed.ContactDao
import unnamed.ContactEmail
import unnamed.ContactEmailRepository
import unnamed.ContactExtendedInfo
import unnamed.ContactMapper
import unnamed.ContactSyncMapper2
import unnamed.ContactNoteDao
import unnamed.ContactNoteMapper
import unnamed.ContactNumber
import unnamed.ContactNumberDao
import unnamed.ContactPhone
import unnamed.ContactsRepository
import unnamed.ContactInfoRepository
import unnamed.ContactDataDTO
import unnamed.ContactDetails2
import unnamed.ContactUrlDao
import unnamed.ContactWithCollabTags
import unnamed.ContactWithCollabTags2
import unnamed.DeviceContactDisableDao
import unnamed.ElapsedTimer
import unnamed.NoneValue
import unnamed.Optional
import unnamed.ProfileMapper
import unnamed.CollabTag
import unnamed.CollabTag2
import unnamed.TagUtils
import unnamed.WorkspaceManager
import unnamed.currentTimeMillis
import unnamed.generateUuid
import unnamed.mapFlowableList
import unnamed.mapSingleList
import unnamed.mapObservableList
import unnamed.toOptional

/**
 * The DAOs are called directly. contactConverter turns rows into Contact values,
 * extendedRemoteDataConverter turns ContactDetails2 to and from JSON, and callerInfo is a provider
 * invoked on each refreshContact call rather than a held instance.
 */
class LocalContactRepository(
    private val contactDAO : ContactDao,
    private val collabTagDAO: CollabTagBoardColumnDao,
    private val contactNumbersDAO: ContactNumberDao,
    private val contactEmailDAO: ContactEmailRepository,
    private val contactAddressDAO: ContactAddressDao2,
    private val contactUrlDAO: ContactUrlDao,
    private val extendedRemoteDataConverter: ContactExtendedRemoteDataConverter,
    private val deviceContactDisableDAO: DeviceContactDisableDao,
    private val contactNoteDAO: ContactNoteDao,
    private val database: AppDatabase,
    private val contactConverter : ContactSyncMapper2,
    private val fileDAO : CollabFileDao,
    private val workspaceManager : WorkspaceManager,
    private val callerInfo: () -> ContactInfoRepository
) : ContactsRepository {

    /**
     * An empty list gives no chunks, so reduce emits nothing and defaultIfEmpty yields an empty
     * list. For 2000 ids the chunks hold 989, 989 and 22 ids. flatMapSingle may merge chunk
     * results in completion order, so the combined list need not follow the input order.
     */
    override fun getContactsByUuids(contactUuids: List<String>): Single<List<ContactDTO>> {
        // Ids are queried in chunks of 989
        return Observable.fromIterable(contactUuids.chunked(989))
            .flatMapSingle { chunk -> contactDAO.findByUuids(chunk) }
            .reduce { a, b -> a + b }
            .defaultIfEmpty(emptyList())
    }

    /**
     * Any failure in the query or the conversion becomes NoneValue instead of an error, so callers
     * only ever see a present or empty Optional.
     */
    override fun lookupContactByPhone(phoneNumber: String): Single<Optional<Contact>> {
        return contactDAO
            .getContactByPhone(phoneNumber)
            .map { contactConverter.toSyncedContact(it) }
            .map {
                it.toOptional()
            }
            .onErrorReturn { NoneValue }
    }

    override fun observeLastContacts(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        workspaceId: String
    ): Observable<List<Contact>> {

        val contactList = if(filterOutDoNotShowContacts) contactDAO.observeContactsVisible(count, workspaceId, false)
        else contactDAO.observeContacts(count,workspaceId)

        // The flag above picks between two DAO queries with the same count and workspace.
        // distinctUntilChanged then drops re-emissions of an identical row list before the per-row
        // conversion runs.
        return contactList
                .distinctUntilChanged()
                .mapObservableList { ni ->
                    contactConverter.toSyncedContact(ni)
                }
    }

    override fun getFilteredTags(
        tags: List<CollabTag2>,
        showAssigned: Boolean
    ): Single<List<ContactWithCollabTags2>> {

        // Tag ids are deduplicated once and reused both as the query key and to trim each
        // contact's tag list.
        val ids = tags.map{ it.uuid}.distinct()
        // The DAO returns contacts holding any of the tags. Each contact keeps only the requested
        // tags, and its links are built from that same trimmed list, so tags and links stay paired
        // by index. The final distinct() drops entries that compare equal.
        return contactDAO.getContactsByTags(ids)
            .mapSingleList { kc ->
                val filter = kc.tags.filter { tn ->
                    ids.contains(tn.tag.uuid)
                }
                val zz = with(contactConverter) { kc.toContactAssignment(show = showAssigned) }
                ContactWithCollabTags2(
                    zz,
                    filter.map {
                        CollabTag2(uuid = it.tag.uuid, nextUuid = it.tag.nextUuid, title = it.tag.title, color = it.tag.color, autoSave = it.tag.autoSave, createdAt = it.tag.createdAt, updatedAt = it.tag.updatedAt, sortType = TagUtils.toSortType(it.tag.sortType))
                    },
                    filter.map {
                        CollabTagLink(it.tagLink.uuid, it.tagLink.createdAt, it.tagLink.nextUuid, it.tagLink.contactUuid, it.tag.uuid)
                    }
                )
            }
            .map { it.distinct() }


    }

    override fun updateContactBasicInfo(
        contactUuid: String,
        name: String?,
        jobTitle: String?,
        company: String?
    ): Completable {
        // Skip update if all values are null
        if (name == null && jobTitle == null && company == null) {
            return Completable.complete()
        }

        // fromAction defers the writes until subscription. The column updates share one
        // transaction, and a null argument leaves that column as stored rather than clearing it.
        return Completable.fromAction {
            database.runInTransaction {
                // Update name if provided
                if (name != null) {
                    contactDAO.updateName(contactUuid, name)
                }

                // Update job title if provided
                if (jobTitle != null) {
                    contactDAO.updateJobTitle(contactUuid, jobTitle)
                }

                // Update company if provided
                if (company != null) {
                    contactDAO.updateCompany(contactUuid, company)
                }
            }
        }
    }

    /**
     * Reads every stored email row synchronously and keeps only the contact uuid and the address
     * of each row.
     */
    override fun getAllAttachments(): List<ContactEmail> {
        return contactEmailDAO.getAll()
            .map { ContactEmail(contactUuid = it.contactUuid, email = it.email) }
    }

    /**
     * Each contact is converted with toFullContact and paired with all of its tags. Tags and links
     * are built from the same list, so index i of each refers to the same tag.
     */
    override fun getAllTagEntities(): Single<List<ContactWithCollabTags>> {
        return contactDAO.getContactsWithTags()
            .mapSingleList { xc ->
                val ky = contactConverter.toFullContact(xc)
                val listTag = xc.tags
                    .map { xl ->
                        CollabTag2(uuid = xl.tag.uuid, nextUuid = xl.tag.nextUuid, title = xl.tag.title, color = xl.tag.color, autoSave = xl.tag.autoSave, createdAt = xl.tag.createdAt, updatedAt = xl.tag.updatedAt, sortType = TagUtils.toSortType(xl.tag.sortType))
                    }
                val listLink = xc.tags.map { xl ->
                    CollabTagLink(xl.tagLink.uuid, xl.tagLink.createdAt, xl.tagLink.nextUuid, xl.tagLink.contactUuid, xl.tag.uuid)
                }
                ContactWithCollabTags(
                    contact = ky,
                    tags = listTag,
                    tagLinks = listLink
                )
            }
    }


    /**
     * Each workspace contact row becomes an AssignedTo built from its assignTo and email fields.
     * The entry is stamped with the requested workspaceId rather than a value read from the row.
     */
    override fun getWorkspaceItems(workspaceId: String): Single<List<AssignedTo>> {

        return contactDAO
            .getWorkspaceContacts(workspaceId)
            .mapSingleList{
                AssignedTo(
                    it.assignTo,
                    it.email,
                    workspaceId
                )
            }

    }

    /**
     * Reads every stored phone row synchronously and keeps only the contact uuid and the number of
     * each row.
     */
    override fun getAllLinks(): List<ContactPhone> {
        return contactNumbersDAO.getAllNumbers()
            .map { ContactPhone(contactUuid = it.contactUuid, phone = it.phone) }
    }

    /**
     * Reads all contact rows synchronously and parses each row's extendedData JSON through
     * parseContactData into the domain model.
     */
    override fun getAllCallRecords(): List<ContactExtendedInfo> {
        return contactDAO.getAllSync()
            .map {
                ContactExtendedInfo(contactUuid = it.uuid, extendedData = parseContactData(it.extendedData))
            }
    }

    override fun assignContact(
        contactUuid: String,
        workspaceId: String?,
        assignTo: String?
    ): Completable  {

        // The assignee is written together with the update mark only when both workspaceId and
        // assignTo are present. If either one is null, only the pending action "update" is set,
        // and a lone non-null value is ignored.
        return if (assignTo != null && workspaceId != null) {
            contactDAO.setPendingAction(contactUuid, workspaceId, "update", assignTo)
        } else {
            contactDAO.setPendingAction(contactUuid, "update")
        }

    }

    /**
     * Reads the contact together with its phones, emails, addresses and urls, writes a copy of all
     * of them under a fresh uuid, and emits that new uuid.
     */
    override fun getAssignedUser(contactUuid: String, workspaceId: String?): Single<String> {

        return contactDAO.getWithDetails(contactUuid)
                .flatMap { contactData ->
                    Single.fromCallable {
                        // The new uuid and the timestamp are taken before the transaction opens.
                        // The transaction only groups the row write and the child writes.
                        val newContactUuid = generateUuid()
                        val syncedAt = currentTimeMillis()
                        val contactDTO = contactData.contact
                        database.runInTransaction {

                            // The anchor always points at the root. Copying A, which has no
                            // anchor, gives anchor A. Copying that copy again still gives anchor
                            // A, not the intermediate copy.
                            val parentUuid = contactDTO.anchorContactId
                            // The copy is marked "create" so it is pushed as a new record. A null
                            // workspaceId keeps the source's workspace, and one timestamp fills
                            // both createdAt and updatedAt.
                            val copyFromParent = contactDTO.copy(
                                uuid = newContactUuid,
                                pendingAction = "create",
                                anchorContactId = parentUuid ?: contactDTO.uuid,
                                workspaceId = workspaceId ?: contactDTO.workspaceId,
                                createdAt = syncedAt,
                                updatedAt = syncedAt
                            )

                            // the copy gets its own phones, emails, addresses and urls
                            val phones = contactData.phones.map { it.copy(contactUuid = newContactUuid) }
                            val emails = contactData.emails.map { it.copy(contactUuid = newContactUuid) }
                            val addresses = contactData.addresses.map { it.copy(contactUuid = newContactUuid) }
                            val urls = contactData.urls.map { it.copy(contactUuid = newContactUuid) }

                            // saveContactData opens no transaction itself. The surrounding
                            // runInTransaction is what makes the row and its children land
                            // together.
                            saveContactData(contactData.copy(copyFromParent, phones, emails, addresses, urls))

                        }
                        // The callable returns the uuid after the transaction body has run, and
                        // that uuid becomes the Single's value.
                        newContactUuid
                    }
                }

    }

    override fun findContactsByPhones(
        phones: List<String>,
        workspaceId: String?
    ): Single<List<Contact>> {

        // Above 989 phones the list is split. For example, 1500 phones run as chunks of 989 and
        // 511. Each chunk uses the workspace query when a workspace is given and the phone-only
        // query otherwise. At 989 or fewer, a single query is issued.
        if (phones.size > 989) {
            return Observable.fromIterable(phones.chunked(989))
                .flatMapSingle { chunk ->
                    (workspaceId?.let { contactDAO.getContactsForWorkspace(chunk, it) } ?: contactDAO.getContactsByPhones(chunk))
                        .mapSingleList{ i -> contactConverter.toSyncedContact(i) }
                }
                .reduce { a, b -> a + b }
                .defaultIfEmpty(emptyList())
        }
        return (workspaceId?.let { contactDAO.getContactsForWorkspace(phones, it) } ?: contactDAO.getContactsByPhones(phones))
            .mapSingleList { contactConverter.toSyncedContact(it) }
    }

    /**
     * Returns one ContactNumber per matching phone row. Unlike findContactsByPhones, the phone
     * list is passed to the DAO in one call without chunking.
     */
    override fun getPhoneInfos(phones: List<String>): Single<List<ContactNumber>> {

        return contactNumbersDAO.findByPhonesList(phones)
            .mapSingleList { ContactNumber(contactUuid = it.contactUuid, phone = it.phone) }
    }

    override fun updateContactPhones(
        contactUuid: String,
        newPhones: List<String>,
        removedPhones: List<String>
    ): Completable {

        // fromCallable defers both writes to subscription time and runs them in one transaction.
        // Each phone string is paired with contactUuid to form its row.
        return Completable.fromCallable {
            database.runInTransaction {
                // 1. Insert added numbers
                contactNumbersDAO.saveAll(
                    newPhones.map { ContactNumberDTO(contactUuid, it) }
                )
                // 2. Remove removed numbers
                contactNumbersDAO.updateAll(
                    removedPhones.map { ContactNumberDTO(contactUuid, it) }
                )
            }
        }
    }

    /**
     * Soft-deleted rows are excluded from the count. For example, three archived contacts in the
     * workspace, one with pendingAction "remove", count as 2. distinctUntilChanged emits again
     * only when that number changes.
     */
    override fun observeContactsCount(workspaceId: String?): Observable<Int> {
        // The archived contacts of the workspace (null: of no workspace), the search screen's Archive count
        return contactDAO.observeAll().toObservable()
            .map { all -> all.map { it.contact }.count { it.workspaceId == workspaceId && it.isArchived && it.pendingAction != "remove" } }
            .distinctUntilChanged()
    }

    override fun setContactArchived(
        contactUuid: String,
        isArchived: Boolean
    ): Completable {

        return contactDAO.setArchiveAttribute(contactUuid, isArchived)
    }

    override fun findContactByPhoneInWorkspace(
        phoneNumber: String,
        workspaceId: String
    ): Single<Optional<Contact>> {

        // Uses the DTO query and buildContact, unlike lookupContactByPhoneInWorkspace, which uses
        // the row query and toSyncedContact. Errors collapse to NoneValue.
        return contactDAO
            .getContactDtoByPhoneInWorkspace(phoneNumber = phoneNumber, workspaceId = workspaceId)
            .map { contactConverter.buildContact(it) }
            .map { it.toOptional() }
            .onErrorReturn { NoneValue }
    }

    override fun setContactsSpammer(
        contactUuids: List<String>,
        spammer: Boolean
    ): Completable {

        // Applies the flag in chunks of 989. The Completable completes after every chunk update
        // completes, fails as soon as any chunk fails, and completes at once for an empty list.
        return Observable.fromIterable(contactUuids.chunked(989))
            .flatMapCompletable {
                contactDAO.setSpammerAttribute(it, spammer)
            }
    }

    override fun lookupContactByNumber(phoneNumber: String): Single<Optional<Contact>> {
        // Follows the same DTO-plus-buildContact path as findContactByPhoneInWorkspace, with the
        // phone alone as the key.
        return contactDAO
            .getContactDtoByPhone(phoneNumber)
            .map {
                contactConverter.buildContact(it)
            }
            .map {
                it.toOptional()
            }
            .onErrorReturn { NoneValue }
    }

    override fun getContactDto(contactUuid: String): Single<ContactDTO> {

        return contactDAO.getContactDtoByUuid(contactUuid)
    }

    override fun getAllTagsSorted(): Single<List<ContactWithCollabTags>>{

        // Uses the same mapping as getAllTagEntities, except that each row first passes through
        // filterRemoved before conversion.
        return contactDAO.getContactsWithTags()
                .mapSingleList { it.filterRemoved() }
                .mapSingleList { vc ->
                    val ky = contactConverter.toFullContact(vc)
                    val listTag = vc.tags
                        .map { xl ->
                            CollabTag2(uuid = xl.tag.uuid, nextUuid = xl.tag.nextUuid, title = xl.tag.title, color = xl.tag.color, autoSave = xl.tag.autoSave, createdAt = xl.tag.createdAt, updatedAt = xl.tag.updatedAt, sortType = TagUtils.toSortType(xl.tag.sortType))
                        }
                    val listLink = vc.tags.map { xl ->
                        CollabTagLink(xl.tagLink.uuid, xl.tagLink.createdAt, xl.tagLink.nextUuid, xl.tagLink.contactUuid, xl.tag.uuid)
                    }
                    ContactWithCollabTags(
                        contact = ky,
                        tags = listTag,
                        tagLinks = listLink
                    )
                }


    }

    override fun getContactsMapByUuids(uuids: List<String>, deleted: Boolean?): Single<Map<String, Contact>> {
        // associateBy keys the contacts by uuid. If the same uuid comes back twice, the later
        // entry wins.
        return getContactsByUuidsDeleted(uuids, deleted)
            .map { contacts -> contacts.associateBy { it.uuid } }
    }

    override fun observeAllContacts(): Flowable<List<Contact>> {
        // distinctUntilChanged runs after conversion, so it compares the mapped Contact lists
        // rather than the raw rows.
        return contactDAO.observeAll()
            .mapFlowableList { ci -> contactConverter.toSyncedContact(ci) }
            .distinctUntilChanged()
    }

    /**
     * The contact row is written first, then its children. Numbers are always inserted, even when
     * empty. Emails, addresses and urls use the DAOs' insertAll, which replaces conflicting rows.
     */
    fun saveContactData(contactData: ContactDataDTO) {
        // No transaction is opened here. getAssignedUser calls this inside its own transaction.
        contactDAO.insert(contactData.contact)

        contactNumbersDAO.saveAll(contactData.phones)

        if(contactData.emails.isNotEmpty()){
            contactEmailDAO.insertAll(contactData.emails)
        }

        if( contactData.addresses.isNotEmpty()){
            contactAddressDAO.insertAll(contactData.addresses)
        }

        if(contactData.urls.isNotEmpty()){
            contactUrlDAO.insertAll(contactData.urls)
        }

    }

    /**
     * Writes one contact and its children without opening a transaction. saveContact and
     * saveContacts wrap each call in one.
     */
    fun updateContactFromSync(contact: Contact, needPushToServer: Boolean, workspaceId: String?) {

        val pendingAction = when {
            // if contact needs to be pushed to the server - "create"
            needPushToServer -> "create"
            // else - no need to sync contact to remote server
            else -> null
        }

        // Whatever pendingAction toContactDTO produces is overwritten by the value chosen above
        // before the insert. The log prints only the first eight characters of each id.
        android.util.Log.d("CREATE_CONTACT", "createContactBlocking: uuid=${contact.uuid.take(8)}, ws=${workspaceId?.take(8) ?: "null"}, pendingAction=$pendingAction")

        // When the contact carries an address-book lookup key, the stored disabled entry for that
        // key is deleted before the contact row is written.
        if(contact.addressBookContactLookupKey != null) {
            ErrorLogger.logDebug("Disabled", "Disabled: delete: ${contact.addressBookContactLookupKey}")
            deviceContactDisableDAO.deleteBlocking(DisabledLookupKeyLocalDTO(contact.addressBookContactLookupKey))
        }

        // fill contact
        contactDAO.insert(
            contactConverter.toContactDTO(contact, workspaceId).copy(
                pendingAction = pendingAction
            )
        )
        android.util.Log.d("CREATE_CONTACT", "createContactBlocking: insertOrUpdateSync DONE — pendingAction='$pendingAction' written to DB")

        // fill contact number
        contactNumbersDAO.saveAll(contact.phones.map {
            // Phones are saved even when the list is empty, while emails, addresses and urls are
            // skipped when empty. Every child row is keyed by contact.uuid.
            ContactNumberDTO(contact.uuid, it)
        })

        // fill contact emails
        if(contact.emails.isNotEmpty()){
            contactEmailDAO.insertAll(contact.emails.map{
                ContactEmailDTO(contact.uuid,it)
            })
        }

        // fill contact addresses
        if(contact.addresses.isNotEmpty()){
            contactAddressDAO.insertAll(contact.addresses.map{
                ContactAddressDTO(contact.uuid,it)
            })
        }

        // fill contact urls
        if(contact.urls.isNotEmpty()){
            contactUrlDAO.insertAll(contact.urls.map{
                ContactUrlDTO(contact.uuid,it)
            })
        }
    }

    // True when the data has no phones or only placeholder numbers
    fun isEmptyNumberSet(data: ContactExtendedData): Boolean {
        // A single non-placeholder number makes the result false. For example, one placeholder
        // plus one real number returns false.
        return data.phones.all { it.phone == "00000000000000000000" }
    }


    override fun observeContactsWithLimit(
        count: Int,
        workspaceId: String,
        filterOutDoNotShowContacts: Boolean
    ): Observable<List<Contact>> {
        // With filtering on, observeContactsByShowState is used, and otherwise
        // observeRecentContacts. Identical row lists are dropped before conversion.
        val contactList = if(filterOutDoNotShowContacts) contactDAO.observeContactsByShowState(count, workspaceId, false)
        else contactDAO.observeRecentContacts(count,workspaceId)

        return contactList
            .distinctUntilChanged()
            .mapObservableList { ci ->  contactConverter.toSyncedContact(ci)}

    }

    override fun lookupContactForPhone(phoneNumber: String): Single<Optional<Contact>> {
        // The DTO comes from findContactDtoByPhone and is built with buildContact. Any error
        // becomes NoneValue.
        return contactDAO
            .findContactDtoByPhone(phoneNumber)
            .map { contactConverter.buildContact(it) }
            .map { it.toOptional() }
            .onErrorReturn { NoneValue }
    }

    override fun getContactNameResult(contactUuid: String): Single<Optional<String>> {
        // A missing contact becomes an empty Optional.
        return contactDAO.findContactByUuid(contactUuid).map { it.contact.name.toOptional() }.defaultIfEmpty(NoneValue)
    }

    override fun getTagsByUuids(tagUuids: List<String>): Single<List<ContactWithCollabTags>> {
        // Collects the contacts linked to the requested tags. Null pairs and null links are
        // skipped, duplicate contact uuids are removed, and the contacts are loaded in chunks of
        // 989. Each contact is then returned with all of its tags, not only the requested ones.
        return collabTagDAO.getTagsByUuids(tagUuids)
                .map { pairs -> pairs.mapNotNull { it?.tagLink?.contactUuid }.distinct() }
                .flatMap { contactUuids ->
                    Observable.fromIterable(contactUuids.chunked(989))
                            .flatMapSingle { chunk -> contactDAO.getContactsByUuids(chunk) }
                            .reduce { a, b -> a + b }
                            .defaultIfEmpty(emptyList())
                }
                .mapSingleList { uc ->
                    val ky = contactConverter.toSyncedContact(uc)
                    val listTag = uc.tags
                        .map { xl ->
                            CollabTag2(uuid = xl.tag.uuid, nextUuid = xl.tag.nextUuid, title = xl.tag.title, color = xl.tag.color, autoSave = xl.tag.autoSave, createdAt = xl.tag.createdAt, updatedAt = xl.tag.updatedAt, sortType = TagUtils.toSortType(xl.tag.sortType))
                        }
                    val listLink = uc.tags.map { xl ->
                        CollabTagLink(xl.tagLink.uuid, xl.tagLink.createdAt, xl.tagLink.nextUuid, xl.tagLink.contactUuid, xl.tag.uuid)
                    }
                    ContactWithCollabTags(
                        contact = ky,
                        tags = listTag,
                        tagLinks = listLink
                    )
                }


    }


    override fun deleteContacts(uuids: List<String>): Completable {

        // Deletes the rows in chunks of 989 through deleteContactsInternal. An empty list
        // completes at once without a DAO call.
        return Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable {
                contactDAO.deleteContactsInternal(it)
            }

    }

    override fun observeContactsInWorkspace(workspaceId: String): Observable<List<Contact>> {

        ErrorLogger.logInfo("CONTACTS", "LocalContactRepository observeAllContacts : START")

        // The start time is captured when the stream is built, not on subscription. Each logged
        // duration counts from assembly, so later emissions report ever larger times.
        val currentTimeMillis = System.currentTimeMillis()

        // distinctUntilChanged runs twice. The first pass skips converting unchanged row lists,
        // and the second drops converted lists that map to equal values.
        return contactDAO.observeContactsByWorkspace(workspaceId)
            .distinctUntilChanged()
            .doOnNext { ErrorLogger.logInfo("CONTACTS", "LocalContactRepository observeAllContacts : LOADED ${System.currentTimeMillis() - currentTimeMillis} ms") }
            .mapObservableList { contactConverter.toSyncedContact(it) }
            .doOnNext { ErrorLogger.logInfo("CONTACTS", "LocalContactRepository observeAllContacts : MAPPED ${System.currentTimeMillis() - currentTimeMillis} ms") }
            .distinctUntilChanged()

    }

    override fun setContactHasMeetings(
        contactUuid: String,
        hasMeetings: Boolean
    ): Completable {

        return contactDAO.setHasMeetings(contactUuid, hasMeetings)
    }

    override fun lookupContactByPhoneInWorkspace(
        phoneNumber: String,
        workspaceId: String
    ): Single<Optional<Contact>> {

        // Uses the row query and toSyncedContact. Any error becomes NoneValue.
        return contactDAO
            .getContactByPhoneInWorkspace(phoneNumber = phoneNumber, workspaceId = workspaceId)
            .map { contactConverter.toSyncedContact(it) }
            .map { it.toOptional() }
            .onErrorReturn { NoneValue }
    }

    /**
     * callerInfo is invoked on every call to obtain the repository. The value from getContactInfo
     * is discarded, and only completion or error is passed on.
     */
    override fun refreshContact(phoneNumber: String): Completable = callerInfo().getContactInfo(phoneNumber).ignoreElement()

    override fun setContactSpammer(
        contactUuid: String,
        isSpammer: Boolean
    ): Completable {

        return contactDAO.setSpammerAttribute(contactUuid, isSpammer)
    }

    override fun updateContactData(contactUuid: String, data: ContactExtendedData): Completable {
        // A null DTO from ContactMapper is replaced by an empty ContactDetails2, so the column is
        // always written with some JSON. ignoreElement drops the DAO's result value.
        val extendedData = extendedRemoteDataConverter.toJsonString(ContactMapper.toDto(data) ?: ContactDetails2())
        return contactDAO.updateExtendedData(contactUuid, extendedData).ignoreElement()
    }

    override fun setContactName(contactUuid: String, name: String): Completable {
        return Completable.fromAction { contactDAO.updateName(contactUuid, name) }
    }

    override fun updateContactUrls(
        contactUuid: String,
        newUrls: List<String>,
        removedUrls: List<String>
    ): Completable {

        return Completable.fromCallable {
            // The insert and the second DAO call run in one transaction. The search index is
            // refreshed inside that transaction, after both writes.
            database.runInTransaction {
                contactUrlDAO.insertAll(newUrls.map { ContactUrlDTO(contactUuid, it) })
                contactUrlDAO.updateAll(removedUrls.map { ContactUrlDTO(contactUuid, it) })
                ContactSearch.refreshIndex(database)
            }
        }
    }

    override fun updateContactsData(map: Map<String, ContactExtendedData>): Completable {
        // JSON conversion and the placeholder check happen in fromCallable before the transaction
        // opens. Each Triple holds the uuid, the JSON and whether the phones are only
        // placeholders.
        return Single.fromCallable {
            map.map { (key, value) ->
                Triple(key, extendedRemoteDataConverter.toJsonString(ContactMapper.toDto(value) ?: ContactDetails2()), isEmptyNumberSet(value))
            }
        }.flatMapCompletable { dataDto ->
            Completable.fromCallable {
                database.runInTransaction {
                    dataDto.forEach {
                        // Contacts with at least one real phone use updateExtendedDataSync.
                        // Contacts whose phones are all placeholders, or who have none, take the
                        // other DAO call.
                        if(!it.third){
                            contactDAO.updateExtendedDataSync(it.first, it.second)
                        }else{
                            // only placeholder phone numbers, keep the stored phones
                            contactDAO.replaceExtendedData(it.first, it.second)
                        }

                    }
                }
            }
        }
    }

    override fun setContactNotShow(
        contactUuid: String,
        notShow: Boolean
    ): Completable {

        return contactDAO.setShowAttribute(contactUuid, notShow)
    }

    override fun getContactsWithLimit(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        workspaceId: String
    ): Single<List<Contact>> {

        // firstOrError takes the first emission of the observing query as a one-shot snapshot. It
        // fails if that stream completes without emitting.
        val contactList = if(filterOutDoNotShowContacts) contactDAO.observeContactsVisible(count, workspaceId, false).firstOrError()
            else contactDAO.observeContacts(count,workspaceId).firstOrError()

        return contactList
            .mapSingleList { contactConverter.toSyncedContact(it) }
    }

    override fun saveContacts(
        contacts: List<Contact>,
        needPushToServer: Boolean,
        workspaceId: String?
    ): Completable {
        return Completable.fromCallable {
            // Every contact goes through updateContactFromSync inside a single transaction, with
            // the same push flag and workspace for all of them.
            database.runInTransaction {
                contacts.forEach { ky ->
                    updateContactFromSync(ky, needPushToServer, workspaceId)
                }
            }
        }
    }

    override fun getWorkspaceContacts(workspaceId: String): Single<List<Contact>> {

        ErrorLogger.logInfo("CONTACTS", "LocalContactRepository getAllContacts : START")

        // The start time is captured when the Single is built. The logged durations therefore
        // include any delay before subscription.
        val currentTimeMillis = System.currentTimeMillis()

        return contactDAO.getContactsByWorkspace(workspaceId)
            .doOnSuccess { ErrorLogger.logInfo("CONTACTS", "LocalContactRepository getAllContacts : LOADED ${System.currentTimeMillis() - currentTimeMillis} ms") }
            .mapSingleList { contactConverter.toSyncedContact(it) }
            .doOnSuccess { ErrorLogger.logInfo("CONTACTS", "LocalContactRepository getAllContacts : MAPPED ${System.currentTimeMillis() - currentTimeMillis} ms") }

    }

    override fun parseContactData(data: String): ContactExtendedData {
        // Parses the stored JSON with the remote-data converter, then maps the resulting DTO to
        // the domain model.
        return ContactMapper.toModel(extendedRemoteDataConverter.convertFromString(data))
    }

    override fun getAllContacts(): Single<List<Contact>> {

        return contactDAO.getAll()
            .mapSingleList { contactConverter.toSyncedContact(it) }

    }

    override fun updateContactAddresses(
        contactUuid: String,
        newAddresses: List<String>,
        removedAddresses: List<String>
    ): Completable {

        return Completable.fromCallable {
            // The address insert, the second DAO call and the search-index refresh all run in one
            // transaction, in that order.
            database.runInTransaction {
                contactAddressDAO.insertAll(newAddresses.map{ContactAddressDTO(contactUuid,it)})
                contactAddressDAO.updateAll(removedAddresses.map { ContactAddressDTO(contactUuid, it) })
                ContactSearch.refreshIndex(database)
            }
        }
    }

    override fun observeContactsByPhones(phones: List<String>): Observable<List<Contact>> {

        // defer chooses the path at subscription. With more than 989 phones, each chunk is
        // observed separately; for example, 2000 phones make three streams. combineLatest waits
        // until every chunk has emitted once, then emits the concatenation of the latest lists
        // whenever any chunk changes.
        return Observable.defer {
            if (phones.size > 989) {
                val observables = phones.chunked(989).map { chunk ->
                    contactDAO.observeContactsByPhones(chunk)
                        .distinctUntilChanged()
                        .mapObservableList { contactConverter.toSyncedContact(it) }
                }
                Observable.combineLatest(observables.toList()) { results ->
                    results.flatMap {
                        // combineLatest hands the combiner untyped values. Each one is cast back
                        // to the Contact list that its chunk stream emits.
                        @Suppress("UNCHECKED_CAST")
                        it as List<Contact>
                    }
                }
            } else {
                contactDAO.observeContactsByPhones(phones)
                    .distinctUntilChanged()
                    .mapObservableList { contactConverter.toSyncedContact(it) }
            }
        }
    }

    override fun lookupContactByPhoneNumber(phoneNumber: String): Single<Optional<Contact>> {
        // Uses the row query findContact and toSyncedContact. Any error becomes NoneValue.
        return contactDAO
            .findContact(phoneNumber)
            .map { contactConverter.toSyncedContact(it) }
            .map { it.toOptional() }
            .onErrorReturn { NoneValue }
    }

    override fun getContactsByUuidsDeleted(uuids: List<String>,
                                           deleted: Boolean?): Single<List<Contact>> {

        // deleted chooses the filter on pendingAction "remove". null keeps every row, true keeps
        // only rows marked for removal, and false drops them. For example, rows with the actions
        // "remove", "update" and null give 3, 1 and 2 contacts respectively.
        val function = { list: List<String> ->
            when (deleted) {
                null -> contactDAO.getContactsByUuidsUnfiltered(list)
                true -> contactDAO.getContactsByUuidsUnfiltered(list).map { l -> l.filter { it.contact.pendingAction == "remove" } }
                else -> contactDAO.getContactsByUuidsUnfiltered(list).map { l -> l.filterNot { it.contact.pendingAction == "remove" } }
            }
        }

        // Above 989 uuids the filtered chunk results are concatenated. In both paths the
        // conversion to Contact happens after filtering.
        return if (uuids.size > 989) {
            Observable
                .fromIterable(uuids.chunked(989))
                .flatMapSingle { chunk -> function(chunk) }
                .reduce { a, b -> a + b }
                .defaultIfEmpty(emptyList())
        } else {
            function(uuids)
        }.mapSingleList { c -> contactConverter.toSyncedContact(c) }

    }

    override fun isContactSpammer(contactUuid: String): Single<Boolean> {

        // A missing contact and a null spammer attribute both give false.
        return contactDAO
            .findContactByUuid(contactUuid)
            .map { it.contact.attrsSpammer ?: false }
            .defaultIfEmpty(false)
    }

    override fun observeContactsWithLimitInWorkspace(
        count: Int,
        workspaceId: String,
        filterOutDoNotShowContacts: Boolean
    ): Observable<List<Contact>> {

        // Uses the same two queries as observeLastContacts, chosen by the same flag.
        val contactList = if(filterOutDoNotShowContacts) contactDAO.observeContactsVisible(count, workspaceId, false)
        else contactDAO.observeContacts(count,workspaceId)

        return contactList
            .distinctUntilChanged()
            .mapObservableList { contactConverter.toSyncedContact(it) }

    }

    override fun getContactDtosInWorkspace(workspaceId: String?): Single<List<ContactDTO>> {
        // defer picks the query when subscribed: the workspace's DTOs, or every DTO when
        // workspaceId is null.
        return Single.defer {
            if (workspaceId != null) {
                contactDAO.getDtosByWorkspace(workspaceId)
            } else {
                contactDAO.getAllDtos()
            }
        }
    }

    override fun getContactsByWorkspace(workspaceId: String?): Single<List<Contact>> {

        // For a non-null id, the filter repeats the query's workspace restriction on the converted
        // contacts.
        return (if (workspaceId != null) contactDAO.getContactsByWorkspace(workspaceId) else contactDAO.getAll())
            .mapSingleList { contactConverter.toSyncedContact(it) }
            .map { contacts -> contacts.filter { it.workspaceId == workspaceId } } // null: the contacts of no workspace
    }

    override fun observeContactList(): Flowable<List<Contact>> {
        return contactDAO.observeContactList()
            .mapFlowableList { contactConverter.toSyncedContact(it) }
            .distinctUntilChanged()
    }

    override fun getContactUuidsByPhones(phones: List<String>): Single<List<String>> {
        // Returns one contact uuid per matching phone row, and no deduplication is done here.
        return contactNumbersDAO.findByPhonesList(phones)
            .mapSingleList { pi -> pi.contactUuid }
    }

    override fun removeContactPhone(phoneNumber: String): Completable {

        // Inserts a new contact under a random UUID, with no workspace and no assignee, holding
        // only the given phone number. Both writes run in one transaction when subscribed.
        return Completable.fromCallable {
            database.runInTransaction {
                val contactUuid = UUID.randomUUID().toString()

                // These are two separate currentTimeMillis() reads, so createdAt and updatedAt may
                // differ slightly.
                val syncedAt = currentTimeMillis()
                val updatedAt = currentTimeMillis()

                val contactDTO = ContactDTO(
                    contactUuid,
                    workspaceId = null,
                    createdAt = syncedAt,
                    updatedAt = updatedAt,
                    assignedToId = null,
                )

                contactDAO.insert(contactDTO)

                contactNumbersDAO.saveAll(listOf(ContactNumberDTO(contactUuid, phoneNumber)))
            }
        }
    }

    override fun getTagsAssignedFlag(showAssigned: Boolean): Single<List<ContactWithCollabTags2>> {

        // Works like getFilteredTags, but covers every contact with tags, keeps each contact's
        // full tag list and removes no duplicates.
        return contactDAO.getContactsWithTags()
                .mapSingleList { kc ->
                    val zz = with(contactConverter) { kc.toContactAssignment(show = showAssigned) }
                    ContactWithCollabTags2(
                        zz,
                        kc.tags.map {
                            CollabTag2(uuid = it.tag.uuid, nextUuid = it.tag.nextUuid, title = it.tag.title, color = it.tag.color, autoSave = it.tag.autoSave, createdAt = it.tag.createdAt, updatedAt = it.tag.updatedAt, sortType = TagUtils.toSortType(it.tag.sortType))
                        },
                        kc.tags.map {
                            CollabTagLink(it.tagLink.uuid, it.tagLink.createdAt, it.tagLink.nextUuid, it.tagLink.contactUuid, it.tag.uuid)
                        }
                    )
                }
    }

    override fun deleteContactsByUuids(contactUuids: List<String>): Completable {

        // Logging happens when the method is called, not on subscription. Seven uuids log five
        // shortened ids and then "... and 2 more". The returned Completable calls setNeedLoadInfo
        // with true for all of them in chunks of 989.
        SentryLogcatAdapter.i("SYNC_CONTACT", "!!! setNeedLoadInfo: RE-SETTING pending_action=UPDATE for ${contactUuids.size} contacts (this triggers re-sync!)")
        for (uuid in contactUuids.take(5)) {
            SentryLogcatAdapter.i("SYNC_CONTACT", "  setNeedLoadInfo: uuid=${uuid.take(8)}")
        }
        if (contactUuids.size > 5) {
            SentryLogcatAdapter.i("SYNC_CONTACT", "  ... and ${contactUuids.size - 5} more")
        }

        return Observable.fromIterable(contactUuids.chunked(989))
            .flatMapCompletable {
                contactDAO.setNeedLoadInfo(it, true)
            }
    }

    override fun updateContactEmails(
        contactUuid: String,
        newEmails: List<String>,
        removedEmails: List<String>
    ): Completable {
        return Completable.fromCallable {
            // The insert, the second DAO call and the search-index refresh share one transaction.
            database.runInTransaction {

                contactEmailDAO.insertAll(newEmails.map { ContactEmailDTO(contactUuid, it) })
                contactEmailDAO.updateAll(removedEmails.map { ContactEmailDTO(contactUuid, it) })
                ContactSearch.refreshIndex(database)

            }
        }
    }

    override fun observeContactsLimited(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        workspaceId: String
    ): Observable<List<Contact>> {

        // The rows come from fileDAO and are mapped with ProfileMapper rather than the contact
        // converter. The flag chooses observeFiltered or observeLatest.
        val contactList = if(filterOutDoNotShowContacts) fileDAO.observeFiltered(count, false, workspaceId)
        else fileDAO.observeLatest(count,workspaceId)

        return contactList
            .distinctUntilChanged()
            .mapObservableList { ProfileMapper.map(it) }
    }

    override fun saveContact(
        contact: Contact,
        needPushToServer: Boolean,
        workspaceId: String?
    ): Completable {
        // Wraps a single updateContactFromSync call in a transaction that runs on subscription.
        return Completable.fromCallable {
            database.runInTransaction {
                updateContactFromSync(contact, needPushToServer, workspaceId)
            }
        }
    }

    override fun observeContactsPaged(
        count: Int,
        filterOutDoNotShowContacts: Boolean,
        workspaceId: String
    ): Observable<List<Contact>> {

        // Reads from fileDAO as observeContactsLimited does, choosing observeFilteredPage or
        // observeLimited.
        val contactList = if(filterOutDoNotShowContacts) fileDAO.observeFilteredPage(count, false, workspaceId)
        else fileDAO.observeLimited(count,workspaceId)

        return contactList
            .distinctUntilChanged()
            .mapObservableList { ProfileMapper.map(it) }

    }

    override fun getContactsByPhones(phones: List<String>): Single<List<Contact>> {

        // defer delays the size check and the queries to subscription. Longer lists are chunked as
        // in findContactsByPhones, without the workspace branch.
        return Single.defer {
            if (phones.size > 989) {
                Observable.fromIterable(phones.chunked(989))
                    .flatMapSingle { chunk ->
                        contactDAO.getContactsByPhones(chunk)
                            .mapSingleList { contactConverter.toSyncedContact(it) }
                    }
                    .reduce { a, b -> a + b }
                    .defaultIfEmpty(emptyList())
            } else {
                contactDAO.getContactsByPhones(phones)
                    .mapSingleList { contactConverter.toSyncedContact(it) }
            }
        }

    }

    override fun deleteContactByPhone(phone: String): Completable {

        // When no stored row has this phone, removeContactPhone runs and inserts a new contact
        // holding it. If any row exists, nothing is written.
        return contactNumbersDAO
            .countByPhone(phone)
            .flatMapCompletable {
                return@flatMapCompletable if (it == 0) {
                    removeContactPhone(phone)
                } else {
                    Completable.complete()
                }
            }

    }

    override fun getContact(contactUuid: String): Single<Contact> {

        // Fails whenever the DAO Single fails. Unlike getContactOptional, no empty result is
        // turned into a value.
        return contactDAO.getContactByUuid(contactUuid)
            .map { contactConverter.toSyncedContact(it) }
    }

    override fun getContactOptional(contactUuid: String): Single<Optional<Contact>> {
        // A contact that is not found gives NoneValue through defaultIfEmpty, instead of an error.
        return contactDAO.findContactByUuid(contactUuid)
            .map { contactConverter.toSyncedContact(it).toOptional() }
            .defaultIfEmpty(NoneValue)
    }

    override fun observeContact(contactUuid: String): Observable<Contact> {

        // Identical rows are dropped before conversion, so each emitted Contact reflects a changed
        // row.
        return contactDAO
            .observeContactByUuid(contactUuid)
            .distinctUntilChanged()
            .map {
               contactConverter.toSyncedContact(it)
            }

    }

    override fun setContactsArchived(
        contactUuids: List<String>,
        archived: Boolean
    ): Completable {

        // Archives or unarchives in chunks of 989. An empty list completes without a DAO call.
        return Observable.fromIterable(contactUuids.chunked(989))
            .flatMapCompletable {
                contactDAO.setArchiveAttribute(it, archived)
            }

    }

    override fun setContactJobTitle(
        contactUuid: String,
        jobTitle: String,
    ): Completable {

                return Completable.fromAction { contactDAO.updateJobTitle(contactUuid, jobTitle) }

    }

    override fun observeTagsAssigned(tags: List<CollabTag2>, showAssigned: Boolean): Observable<List<ContactWithCollabTags2>> {

        val ids = tags.map{ it.uuid}.distinct()
        // The timer starts on subscription, and each emission logs the time elapsed since then.
        val timer = ElapsedTimer()

        // Every emission gets the same tag trimming and final deduplication as getFilteredTags.
        return contactDAO.observeContactsByTags(ids)
                .doOnSubscribe { timer.start() }
                .doOnNext { ErrorLogger.logInfo("CONTACTS", "LocalContactRepository observeTagsAssigned : ${timer.elapsed()} ms") }
                .distinctUntilChanged()
                .mapObservableList { kc ->
                    val filter = kc.tags.filter { tn ->
                        ids.contains(tn.tag.uuid)
                    }
                    val zz = with(contactConverter) { kc.toContactAssignment(show = showAssigned) }
                    ContactWithCollabTags2(
                        zz,
                        filter.map {
                            CollabTag2(uuid = it.tag.uuid, nextUuid = it.tag.nextUuid, title = it.tag.title, color = it.tag.color, autoSave = it.tag.autoSave, createdAt = it.tag.createdAt, updatedAt = it.tag.updatedAt, sortType = TagUtils.toSortType(it.tag.sortType))
                        },
                        filter.map {
                            CollabTagLink(it.tagLink.uuid, it.tagLink.createdAt, it.tagLink.nextUuid, it.tagLink.contactUuid, it.tag.uuid)
                        }
                    )
                }
                .map { it.distinct() }

    }

    override fun getContactsSpammerMap(contactUuids: List<String>): Single<Map<String, Boolean>> {

        // Every requested uuid gets an entry, which is true only when the stored attribute is
        // true. Missing contacts and null attributes give false. The uuid list is not chunked
        // here, and duplicate inputs collapse to one key.
        return contactDAO.findByUuids(contactUuids)
            .map { dtos -> dtos.filter { it.attrsSpammer == true }.map { it.uuid } }
            .map { spammerUuids -> contactUuids.associateWith { spammerUuids.contains(it) } }

    }

    override fun getContactSummary(contactUuid: String): Single<ContactDataDTO> {
            return contactDAO.getWithDetails(contactUuid)
    }

    override fun setContactsNotShow(contactUuids: List<String>, notShow: Boolean): Completable {
        // Sets the show attribute in chunks of 989. An empty list completes at once.
        return Observable.fromIterable(contactUuids.chunked(989))
            .flatMapCompletable {
                contactDAO.setShowAttribute(it, notShow)
            }
    }

    override fun getContactsAfter(anchorContactId: String): Single<List<Contact>> {
        // Loads the contacts returned by getContactGroups for the given anchor id and converts
        // each one.
        return  contactDAO.getContactGroups(anchorContactId)
            .mapSingleList { contactConverter.toSyncedContact(it) }
    }

    override fun getAllContactUuids(): Single<List<String>> {
        return contactDAO.getAllUuids()
    }

    override fun assignContacts(
        contactUuids: List<String>,
        workspaceId: String?,
        idAssignedTo: String?
    ): Completable {
        // In each chunk, when both ids are present, one batch call sets the update mark and the
        // assignee. Otherwise every uuid is marked one by one, and a lone non-null id is ignored.
        return Observable.fromIterable(contactUuids.chunked(989))
            .flatMapCompletable { chunk ->
                if (idAssignedTo != null && workspaceId != null) {
                    contactDAO.setPendingAction(chunk, workspaceId, "update", idAssignedTo)
                } else {
                    Observable.fromIterable(chunk)
                        .flatMapCompletable { contactDAO.setPendingAction(it, "update") }
                }
            }
    }

    override fun observeAllContactsList(): Observable<List<Contact>> {
        // Observes all rows from fileDAO and maps them with ProfileMapper after dropping identical
        // lists.
        return fileDAO.observeAll()
            .distinctUntilChanged()
            .mapObservableList { ProfileMapper.map(it) }
    }

    override fun linkContactToAnchor(
        contactUuid: String,
        workspaceId: String?,
        anchorContactId: String?
    ): Completable {
        // A null workspaceId skips the workspace check, so the anchor is updated for a contact in
        // any workspace. anchorContactId may itself be null.
        return contactDAO.getContactDtoByUuid(contactUuid)
                .flatMapCompletable { contact ->
                    if (workspaceId != null && contact.workspaceId != workspaceId) {
                        // The exception carries the contact's own workspace along with the
                        // requested workspace.
                        Completable.error(NotTheSameWorkspaceException(contact.workspaceId, workspaceId))
                    } else {
                        contactDAO.updateAnchorContact(contactUuid, anchorContactId)
                    }
                }

    }

    /**
     * The contact is read first, and deletion starts only after that read succeeds. A hard delete
     * goes through deleteContacts. A soft delete only sets pendingAction to "remove".
     */
    override fun deleteContact(
        contactUuid: String,
        hard: Boolean,
        onDeleted: (Boolean) -> Completable
    ): Completable {
        return contactDAO.getContactDtoByUuid(contactUuid)
                .flatMapCompletable {
                    val deletion = if (hard) {
                        deleteContacts(listOf(contactUuid))
                    } else {
                        contactDAO.setPendingAction(contactUuid, "remove")
                    }
                    // onDeleted(hard) is called while the chain is built inside
                    // flatMapCompletable. The Completable it returns is subscribed only after the
                    // deletion completes.
                    deletion.andThen(onDeleted(hard))
                }

    }

    fun observeAllAssignedContacts(): Observable<List<ContactWithCollabTags>> {
        // getAllTagEntities emits once. This Observable gives a single list of the contacts that
        // have at least one tag, then completes.
        return getAllTagEntities()
            .toObservable()
            .map { contacts -> contacts.filter { it.tags.isNotEmpty() } }
    }

    fun observeAllContactAssignedWithCollabTags(): Observable<List<ExtContactWithCollabColumnsDTO>> {
        val timer = ElapsedTimer()
        // Emits the DAO's raw rows once. Each emission is logged through logError with the time
        // elapsed since subscription.
        return contactDAO.getContactsWithTags().toObservable()
            .doOnNext { HttpTelemetry.ErrorLogger.instance.logError("Tags", "observeAllContactAssignedWithCollabTags: NEXT: " + timer.elapsed()) }
            .doOnSubscribe { timer.start() }
    }

    fun getContactsByIds(allUuids: List<String>): Single<List<Contact>> {
        // Sends the whole uuid list to the DAO in one query, with no chunking, and converts each
        // row.
        return contactDAO.getContactsByUuids(allUuids)
            .mapSingleList { contactConverter.toSyncedContact(it) }
    }

    fun observeContactById(id: String): Observable<Maybe2<Contact>> {
        // Emits an Optional for every row emission, with no deduplication of repeated rows.
        return contactDAO
            .observeContactByUuid(id)
            .map { contactConverter.toSyncedContact(it) }
            .map { it.toOptional() }
    }

    /** Removes the local row when asked to, or when the pending action was a creation; otherwise resets its update time. */
    internal fun saveContact(uuid: String, remove: Boolean, toCompletable: (Boolean) -> Completable): Function<ContactDTO, CompletableSource> {
        return Function { contactDTO ->
            Single.fromCallable {
                // The Boolean passed to toCompletable is true when the row was removed: either
                // remove is true or pendingAction is "create". For example, remove false with
                // pendingAction "update" only refreshes updatedAt and passes false.
                if (remove) {
                    contactDAO.remove(uuid)
                    return@fromCallable true
                }

                if (contactDTO.pendingAction != "create") {
                    contactDAO.update(contactDTO.copy(updatedAt = currentTimeMillis()))
                    return@fromCallable false
                } else {
                    contactDAO.remove(uuid)
                    return@fromCallable true
                }
            }.flatMapCompletable {
                toCompletable(it)
            }
        }
    }

    /** Marks the contact as updated for the given owner; contacts from another workspace are rejected. */
    fun updateContactWorkspaceAction(workspaceId: String, ownerId: String): Function<ContactDTO, CompletableSource> {
        return Function { contactDTO ->
            if (workspaceId != contactDTO.workspaceId) {
                Completable.error(NotTheSameWorkspaceException(contactDTO.workspaceId, workspaceId))
            } else if (contactDTO.assignedToId == ownerId) {
                // The contact is already assigned to this owner, so nothing is written.
                Completable.complete()
            } else {
                // Otherwise the row is marked "update" with the new assignee and a fresh
                // updatedAt. The write is deferred to subscription.
                Completable.fromAction {
                    val updatedAt = currentTimeMillis()
                    contactDAO.update(contactDTO.copy(pendingAction = "update", assignedToId = ownerId, updatedAt = updatedAt))
                }
            }
        }
    }

    fun observeContactPhoneNumbers(): Observable<List<String>> {
        // Loads every number once, keeps only the phone strings and drops duplicates, emitting a
        // single list.
        return contactNumbersDAO.loadAllNumbers().toObservable()
            .map { phones -> phones.map { it.phone }.distinct() }
    }

    internal fun deleteContactsAction(): Function<List<String>, Completable> {
        // The returned Function deletes the whole list in one DAO call, with no chunking.
        return Function<List<String>, Completable> { ContentProviderSyncData ->
            contactDAO.deleteContacts(ContentProviderSyncData)
        }
    }

    /** Phones without a matching row are reported as not existing. */
    fun checkContactsExistence(phones: List<String>): Single<Map<String, Boolean>> {
        return contactNumbersDAO.findByPhonesList(phones)
            .map { existentPhones ->
                val existentPhonesList = existentPhones.map { it.phone }
                // For example, phones [a, b, c] with a stored row for a give {a: true, b: false,
                // c: false}. Repeated phones collapse to one key.
                val nonExistentPhones = phones.filter { !existentPhonesList.contains(it) }
                (existentPhones.asSequence().map { it.phone to true }
                        + nonExistentPhones.map { it to false }).toMap()
            }
    }

    /**
     * original holds the contact's stored workspace and workspaceId the requested one. As a data
     * class, two instances with the same pair are equal.
     */
    data class NotTheSameWorkspaceException(
        val original: String?,
        val workspaceId: String?
    ) : IllegalStateException()
}
