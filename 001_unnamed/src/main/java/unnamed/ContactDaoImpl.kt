package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO
import ai.sync.calls.common.data.note.local.ContactNoteDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * ContactDao over the `contact` table. Contact rows come with their relations the way Room's
 * @Relation loads them: one query for the contacts, then one query per relation keyed by their uuids.
 * Lists of live contacts leave out rows whose pending_action is 'remove'; the Unfiltered, uuid, Dto
 * and all-contacts getters return every row.
 */
@Suppress("unchecked_cast", "NAME_SHADOWING", "LocalVariableName")
public class ContactDaoImpl(
  __db: RoomDatabase,
) : ContactDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfContactDTO: EntityInsertAdapter<ContactDTO> = ContactInsertReplaceAdapter()

  private val __insertIgnoreAdapterOfContactDTO: EntityInsertAdapter<ContactDTO> = ContactInsertIgnoreAdapter()

  private val __updateAdapterOfContactDTO: EntityDeleteOrUpdateAdapter<ContactDTO> = ContactUpdateAdapter()

  // ---- BaseDao

  // A stored contact is updated in place (as WorkspaceServiceImpl.upsert): a REPLACE deletes the old row, and with
  // foreign keys on the delete cascades to the contact's files, notes, proposals and board places.
  public override fun insert(obj: ContactDTO): Long = performBlocking(__db, false, true) { _connection -> _connection.upsert(obj) }

  public override fun insertAll(obj: List<ContactDTO>): List<Long> = performBlocking(__db, false, true) { _connection ->
    obj.map { _connection.upsert(it) }
  }

  private fun SQLiteConnection.upsert(obj: ContactDTO): Long =
      if (__updateAdapterOfContactDTO.handle(this, obj) > 0) -1L else __insertAdapterOfContactDTO.insertAndReturnId(this, obj)

  public override fun update(obj: ContactDTO) {
    performBlocking(__db, false, true) { _connection -> __updateAdapterOfContactDTO.handle(_connection, obj) }
  }

  public override fun updateAll(obj: List<ContactDTO>) {
    performBlocking(__db, false, true) { _connection -> __updateAdapterOfContactDTO.handleMultiple(_connection, obj) }
  }

  public override fun insertContact(contact: ContactDTO) {
    performBlocking(__db, false, true) { _connection -> __insertIgnoreAdapterOfContactDTO.insert(_connection, contact) }
  }

  // ---- ContactDTO rows

  public override fun getAllSync(): List<ContactDTO> =
      performBlocking(__db, true, false) { _connection -> _connection.contacts("SELECT * FROM contact", emptyList()) }

  public override fun getContactsToSync(): List<ContactDTO> = performBlocking(__db, true, false) { _connection ->
    _connection.contacts("SELECT * FROM contact WHERE pending_action IS NOT NULL", emptyList())
  }

  public override fun getAllDtos(): Single<List<ContactDTO>> = RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.contacts("SELECT * FROM contact", emptyList())
  }

  public override fun getContactInfos(): Single<List<LocalContactInfo>> = getAllDtos()

  public override fun getDtosByWorkspace(workspaceUuid: String): Single<List<ContactDTO>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.contacts("SELECT * FROM contact WHERE workspace_id = ?", listOf(workspaceUuid))
  }

  public override fun getContactDtoByUuid(contactUuid: String): Single<ContactDTO> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.contacts("SELECT * FROM contact WHERE uuid = ?", listOf(contactUuid)).firstOrNull()
  }

  public override fun observeContactDto(contactUuid: String): Observable<ContactDTO> =
      RxRoom.createObservable(__db, false, arrayOf("contact")) { _connection ->
    _connection.contacts("SELECT * FROM contact WHERE uuid = ?", listOf(contactUuid)).firstOrNull()
  }

  public override fun findByUuids(contactUuids: List<String>): Single<List<ContactDTO>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.contacts("SELECT * FROM contact WHERE uuid IN (${placeholders(contactUuids.size)})", contactUuids)
  }

  public override fun findContactDtoByPhone(phoneNumber: String): Single<ContactDTO> = getContactDtoByPhone(phoneNumber)

  public override fun getContactDtoByPhone(phoneNumber: String): Single<ContactDTO> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.contacts("$BY_PHONE WHERE n.phone = ? AND $LIVE LIMIT 1", listOf(phoneNumber)).firstOrNull()
  }

  public override fun getContactDtoByPhoneInWorkspace(phoneNumber: String, workspaceId: String): Single<ContactDTO> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.contacts("$BY_PHONE WHERE n.phone = ? AND c.workspace_id = ? AND $LIVE LIMIT 1",
        listOf(phoneNumber, workspaceId)).firstOrNull()
  }

  public override fun getContactDtosByPhoneSync(phoneNumber: String): List<ContactDTO> =
      performBlocking(__db, true, false) { _connection ->
    _connection.contacts("$BY_PHONE WHERE n.phone = ? AND $LIVE", listOf(phoneNumber))
  }

  // ---- ExtendedContact rows

  public override fun getContactByPhone(phoneNumber: String): Single<ExtendedContact> = findContact(phoneNumber)

  public override fun findContact(phoneNumber: String): Single<ExtendedContact> = singleExtended(
      "$BY_PHONE WHERE n.phone = ? AND $LIVE LIMIT 1", listOf(phoneNumber))

  public override fun getContactByPhoneInWorkspace(phoneNumber: String, workspaceId: String): Single<ExtendedContact> =
      singleExtended("$BY_PHONE WHERE n.phone = ? AND c.workspace_id = ? AND $LIVE LIMIT 1", listOf(phoneNumber, workspaceId))

  public override fun getContactByUuid(contactUuid: String): Single<ExtendedContact> =
      singleExtended("SELECT * FROM contact c WHERE c.uuid = ?", listOf(contactUuid))

  public override fun findContactByUuid(contactUuid: String): Maybe<ExtendedContact> =
      RxRoom.createMaybe(__db, true, false) { _connection ->
    _connection.extended("SELECT * FROM contact c WHERE c.uuid = ?", listOf(contactUuid)).firstOrNull()
  }

  public override fun observeContactByUuid(contactUuid: String): Observable<ExtendedContact> =
      RxRoom.createObservable(__db, true, EXTENDED_TABLES) { _connection ->
    _connection.extended("SELECT * FROM contact c WHERE c.uuid = ?", listOf(contactUuid)).firstOrNull()
  }

  public override fun getAll(): Single<List<ExtendedContact>> = listExtended("SELECT * FROM contact c", emptyList())

  public override fun observeAll(): Flowable<List<ExtendedContact>> =
      RxRoom.createObservable(__db, true, EXTENDED_TABLES) { _connection ->
    _connection.extended("SELECT * FROM contact c", emptyList())
  }.toFlowable(BackpressureStrategy.LATEST)

  public override fun observeContactList(): Flowable<List<ExtendedContact>> =
      RxRoom.createObservable(__db, true, EXTENDED_TABLES) { _connection ->
    _connection.extended("SELECT * FROM contact c WHERE $LIVE", emptyList())
  }.toFlowable(BackpressureStrategy.LATEST)

  public override fun getContactsByWorkspace(workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.workspace_id = ? AND $LIVE", listOf(workspaceId))

  public override fun observeContactsByWorkspace(workspaceId: String): Observable<List<ExtendedContact>> =
      observeExtended("SELECT * FROM contact c WHERE c.workspace_id = ? AND $LIVE", listOf(workspaceId))

  public override fun observeContacts(count: Int, workspaceId: String): Observable<List<ExtendedContact>> =
      observeExtended("SELECT * FROM contact c WHERE c.workspace_id = ? AND $LIVE ORDER BY c.updated_at DESC LIMIT ?",
          listOf(workspaceId, count))

  public override fun observeContactsVisible(count: Int, workspaceId: String, notShow: Boolean): Observable<List<ExtendedContact>> =
      observeExtended("SELECT * FROM contact c WHERE c.workspace_id = ? AND $LIVE AND IFNULL(c.attr_not_show, 0) = ? " +
          "ORDER BY c.updated_at DESC LIMIT ?", listOf(workspaceId, notShow, count))

  public override fun observeRecentContacts(count: Int, workspaceId: String): Observable<List<ExtendedContact>> =
      observeExtended("SELECT * FROM contact c WHERE c.workspace_id = ? AND $LIVE " +
          "ORDER BY IFNULL(c.first_activity_at, c.created_at) DESC LIMIT ?", listOf(workspaceId, count))

  public override fun observeContactsByShowState(count: Int, workspaceId: String, notShow: Boolean): Observable<List<ExtendedContact>> =
      observeExtended("SELECT * FROM contact c WHERE c.workspace_id = ? AND $LIVE AND IFNULL(c.attr_not_show, 0) = ? " +
          "ORDER BY IFNULL(c.first_activity_at, c.created_at) DESC LIMIT ?", listOf(workspaceId, notShow, count))

  public override fun getContactsForWorkspace(phoneNumbers: List<String>, workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("$BY_PHONE_DISTINCT WHERE n.phone IN (${placeholders(phoneNumbers.size)}) AND c.workspace_id = ? AND $LIVE",
          phoneNumbers + workspaceId)

  public override fun getContactsByPhones(phoneNumbers: List<String>): Single<List<ExtendedContact>> =
      listExtended("$BY_PHONE_DISTINCT WHERE n.phone IN (${placeholders(phoneNumbers.size)}) AND $LIVE", phoneNumbers)

  public override fun observeContactsByPhones(phoneNumbers: List<String>): Observable<List<ExtendedContact>> =
      observeExtended("$BY_PHONE_DISTINCT WHERE n.phone IN (${placeholders(phoneNumbers.size)}) AND $LIVE", phoneNumbers)

  /** Contacts with these phones that the server has not stored yet (no server_id). */
  public override fun getUnsavedContacts(phoneNumbers: List<String>): Single<List<ExtendedContact>> =
      listExtended("$BY_PHONE_DISTINCT WHERE n.phone IN (${placeholders(phoneNumbers.size)}) AND c.server_id IS NULL AND $LIVE",
          phoneNumbers)

  public override fun getContactsByUuids(uuidList: List<String>): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.uuid IN (${placeholders(uuidList.size)}) AND $LIVE", uuidList)

  public override fun getContactsByUuidsUnfiltered(uuidList: List<String>): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.uuid IN (${placeholders(uuidList.size)})", uuidList)

  /** In the order of uuidList. */
  public override fun getContactsByUuidsOrdered(uuidList: List<String>): Single<List<ExtendedContact>> =
      getContactsByUuids(uuidList).map { list -> list.sortedBy { uuidList.indexOf(it.contact.uuid) } }

  public override fun getArchivedContacts(workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.workspace_id = ? AND c.is_archived = 1 AND $LIVE", listOf(workspaceId))

  public override fun getHiddenContacts(workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.workspace_id = ? AND c.attr_not_show = 1 AND $LIVE", listOf(workspaceId))

  public override fun getContactsPendingUpdate(): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.pending_action IS NOT NULL", emptyList())

  /** The contacts grouped under one anchor contact. */
  public override fun getContactGroups(contactUuid: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.anchor_contact_id = ? AND $LIVE", listOf(contactUuid))

  public override fun searchByName(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.name LIKE '%' || ? || '%' AND c.workspace_id = ? AND $LIVE LIMIT ?",
          listOf(query, workspaceId, limit))

  public override fun searchByCompany(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.company LIKE '%' || ? || '%' AND c.workspace_id = ? AND $LIVE LIMIT ?",
          listOf(query, workspaceId, limit))

  public override fun searchByJobTitle(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE c.job_title LIKE '%' || ? || '%' AND c.workspace_id = ? AND $LIVE LIMIT ?",
          listOf(query, workspaceId, limit))

  public override fun searchByPhone(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE EXISTS (SELECT 1 FROM contact_number n WHERE n.contact_uuid = c.uuid " +
          "AND n.phone LIKE '%' || ? || '%') AND c.workspace_id = ? AND $LIVE LIMIT ?", listOf(query, workspaceId, limit))

  public override fun searchByEmail(query: String, limit: Int, workspaceId: String): Single<List<ExtendedContact>> =
      listExtended("SELECT * FROM contact c WHERE EXISTS (SELECT 1 FROM contact_email e WHERE e.contact_uuid = c.uuid " +
          "AND e.email LIKE '%' || ? || '%') AND c.workspace_id = ? AND $LIVE LIMIT ?", listOf(query, workspaceId, limit))

  // ---- ContactDataDTO rows (contact + phones, emails, addresses, urls)

  public override fun getAllWithDetails(): Single<List<ContactDataDTO>> = RxRoom.createSingle(__db, true, true) { _connection ->
    _connection.details(_connection.contacts("SELECT * FROM contact", emptyList()))
  }

  public override fun getWithDetails(contactUuid: String): Single<ContactDataDTO> =
      RxRoom.createSingle(__db, true, true) { _connection ->
    _connection.details(_connection.contacts("SELECT * FROM contact WHERE uuid = ?", listOf(contactUuid))).firstOrNull()
  }

  public override fun getContactDetails(contactUuid: String): Single<ContactDataDTO> = getWithDetails(contactUuid)

  public override fun observeWithDetails(contactUuid: String): Observable<ContactDataDTO> =
      RxRoom.createObservable(__db, true, arrayOf("contact", "contact_number", "contact_email", "contact_address", "contact_url")) { _connection ->
    _connection.details(_connection.contacts("SELECT * FROM contact WHERE uuid = ?", listOf(contactUuid))).firstOrNull()
  }

  // ---- contacts with their board columns, tags and proposals

  public override fun getContactsByTags(tagUuids: List<String>): Single<List<LocalContactWithTags>> =
      RxRoom.createSingle(__db, true, true) { _connection ->
    _connection.withColumns(_connection.contacts(byTags(tagUuids.size), tagUuids), ::ExtContactWithCollabColumnsDTO)
  }

  public override fun observeContactsByTags(tagUuids: List<String>): Observable<List<LocalContactWithTags>> =
      RxRoom.createObservable(__db, true, COLUMN_TABLES) { _connection ->
    _connection.withColumns(_connection.contacts(byTags(tagUuids.size), tagUuids), ::ExtContactWithCollabColumnsDTO)
  }

  public override fun getContactsWithTags(): Single<List<LocalContactWithTags>> =
      RxRoom.createSingle(__db, true, true) { _connection ->
    _connection.withColumns(_connection.contacts("SELECT * FROM contact", emptyList()), ::ExtContactWithCollabColumnsDTO)
  }

  public override fun getTags(): Single<List<ExtendedContactWithCollabColumnsDTO>> =
      RxRoom.createSingle(__db, true, true) { _connection ->
    _connection.withColumns(_connection.contacts("SELECT * FROM contact", emptyList()), ::ExtendedContactWithCollabColumnsDTO)
  }

  public override fun getContactsDetails(contactUuid: String): Single<ExtendedContactWithCollabColumnsDTO> =
      RxRoom.createSingle(__db, true, true) { _connection ->
    _connection.withColumns(_connection.contacts("SELECT * FROM contact WHERE uuid = ?", listOf(contactUuid)),
        ::ExtendedContactWithCollabColumnsDTO).firstOrNull()
  }

  public override fun observeContact(contactUuid: String): Flowable<ExtendedContactWithCollabColumnsDTO> =
      RxRoom.createObservable(__db, true, COLUMN_TABLES) { _connection ->
    _connection.withColumns(_connection.contacts("SELECT * FROM contact WHERE uuid = ?", listOf(contactUuid)),
        ::ExtendedContactWithCollabColumnsDTO).firstOrNull()
  }.toFlowable(BackpressureStrategy.LATEST)

  // ---- other reads

  public override fun observeCount(workspaceId: String): Observable<Int> =
      RxRoom.createObservable(__db, false, arrayOf("contact")) { _connection ->
    _connection.rows("SELECT count(*) FROM contact c WHERE c.workspace_id = ? AND $LIVE", listOf(workspaceId)) {
      it.getLong(0).toInt()
    }.firstOrNull()
  }

  public override fun count(): Int = performBlocking(__db, true, false) { _connection ->
    _connection.rows("SELECT count(*) FROM contact c WHERE $LIVE", emptyList()) { it.getLong(0).toInt() }.first()
  }

  public override fun countContacts(): Int = performBlocking(__db, true, false) { _connection ->
    _connection.rows("SELECT count(*) FROM contact c WHERE $LIVE", emptyList()) { it.getLong(0).toInt() }.first()
  }

  public override fun getAllUuids(): Single<List<String>> = RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.rows("SELECT uuid FROM contact", emptyList()) { it.getText(0) }
  }

  public override fun exists(contactUuid: String): Single<Boolean> = RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.rows("SELECT EXISTS(SELECT 1 FROM contact WHERE uuid = ?)", listOf(contactUuid)) { it.getLong(0) != 0L }.first()
  }

  public override fun getPendingAction(contactUuid: String): String = performBlocking(__db, true, false) { _connection ->
    val _rows = _connection.rows("SELECT pending_action FROM contact WHERE uuid = ?", listOf(contactUuid)) {
      if (it.isNull(0)) null else it.getText(0)
    }
    checkNotNull(_rows.firstOrNull()) { "No pending action for contact $contactUuid" }
  }

  /** Each contact's assignee key (assigned_to) with the email of that workspace member. */
  public override fun getWorkspaceContacts(workspaceId: String): Single<List<WorkspaceContact>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.rows("SELECT DISTINCT c.assigned_to, m.email FROM contact c JOIN member m ON (m.uuid = c.assigned_to " +
        "OR m.email = c.assigned_to OR m.email || ':' || m.workspace_id = c.assigned_to) WHERE c.workspace_id = ? AND $LIVE",
        listOf(workspaceId)) { WorkspaceContact(it.getText(0), it.getText(1)) }
  }

  public override fun getContactLinks(contactUuids: List<String>): Single<List<ContactLink>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.rows("SELECT uuid, workspace_id FROM contact WHERE uuid IN (${placeholders(contactUuids.size)})", contactUuids) {
      ContactLink(it.getText(0), if (it.isNull(1)) null else it.getText(1))
    }
  }

  public override fun getCompanies(): Single<List<CompanyDTO>> = RxRoom.createSingle(__db, true, false) { _connection ->
    _connection.rows("SELECT DISTINCT c.company FROM contact c WHERE c.company != '' AND $LIVE ORDER BY c.company", emptyList()) {
      CompanyDTO(it.getText(0))
    }
  }

  // ---- writes

  public override fun setNeedLoadInfo(contactUuids: List<String>, needLoadInfo: Boolean, updatedAt: Long): Completable =
      write("UPDATE contact SET need_load_info = ?, updated_at = ? WHERE uuid IN (${placeholders(contactUuids.size)})",
          listOf(needLoadInfo, updatedAt) + contactUuids)

  public override fun updatePhoto(contactUuid: String, photo: String, updatedAt: Long) {
    writeNow("UPDATE contact SET thumbnail = ?, updated_at = ? WHERE uuid = ?", listOf(photo, updatedAt, contactUuid))
  }

  public override fun updateJobTitle(contactUuid: String, jobTitle: String, updatedAt: Long) {
    writeNow("UPDATE contact SET job_title = ?, updated_at = ? WHERE uuid = ?", listOf(jobTitle, updatedAt, contactUuid))
  }

  public override fun updateName(contactUuid: String, name: String, updatedAt: Long) {
    writeNow("UPDATE contact SET name = ?, updated_at = ? WHERE uuid = ?", listOf(name, updatedAt, contactUuid))
  }

  public override fun updateCompany(contactUuid: String, company: String, updatedAt: Long) {
    writeNow("UPDATE contact SET company = ?, updated_at = ? WHERE uuid = ?", listOf(company, updatedAt, contactUuid))
  }

  public override fun updateSuggestNameSync(contactUuid: String, name: String, updatedAt: Long) {
    writeNow("UPDATE contact SET suggestion_name = ?, updated_at = ? WHERE uuid = ?", listOf(name, updatedAt, contactUuid))
  }

  public override fun updateSuggestJobTitleSync(contactUuid: String, jobTitle: String, updatedAt: Long) {
    writeNow("UPDATE contact SET suggestion_job_title = ?, updated_at = ? WHERE uuid = ?", listOf(jobTitle, updatedAt, contactUuid))
  }

  public override fun updateSuggestCompanyTitleSync(contactUuid: String, company: String, updatedAt: Long) {
    writeNow("UPDATE contact SET suggestion_company = ?, updated_at = ? WHERE uuid = ?", listOf(company, updatedAt, contactUuid))
  }

  public override fun updateSuggestName(contactUuid: String, name: String, updatedAt: Long): Single<Int> =
      writeCount("UPDATE contact SET suggestion_name = ?, updated_at = ? WHERE uuid = ?", listOf(name, updatedAt, contactUuid))

  public override fun updateSuggestJobTitle(contactUuid: String, jobTitle: String, updatedAt: Long): Single<Int> =
      writeCount("UPDATE contact SET suggestion_job_title = ?, updated_at = ? WHERE uuid = ?", listOf(jobTitle, updatedAt, contactUuid))

  public override fun updateExtendedData(contactUuid: String, extendedData: String, updatedAt: Long): Single<Int> =
      writeCount("UPDATE contact SET extended_data = ?, updated_at = ? WHERE uuid = ?", listOf(extendedData, updatedAt, contactUuid))

  public override fun updateExtendedDataSync(contactUuid: String, extendedData: String, updatedAt: Long) {
    writeNow("UPDATE contact SET extended_data = ?, updated_at = ? WHERE uuid = ?", listOf(extendedData, updatedAt, contactUuid))
  }

  /** Writes the data alone; updated_at stays. */
  public override fun replaceExtendedData(contactUuid: String, extendedData: String) {
    writeNow("UPDATE contact SET extended_data = ? WHERE uuid = ?", listOf(extendedData, contactUuid))
  }

  public override fun setPendingActionSync(contactUuid: String, pendingAction: String) {
    writeNow("UPDATE contact SET pending_action = ? WHERE uuid = ?", listOf(pendingAction, contactUuid))
  }

  public override fun setPendingAction(contactUuid: String, pendingAction: String, updatedAt: Long): Completable =
      write("UPDATE contact SET pending_action = ?, updated_at = ? WHERE uuid = ?", listOf(pendingAction, updatedAt, contactUuid))

  /** Moves the contacts to the workspace, assigned to assignTo, with the pending action. */
  public override fun setPendingAction(
    contactUuids: List<String>,
    workspaceId: String,
    pendingAction: String,
    assignTo: String,
    updatedAt: Long,
  ): Completable = write("UPDATE contact SET workspace_id = ?, pending_action = ?, assigned_to = ?, updated_at = ? " +
      "WHERE uuid IN (${placeholders(contactUuids.size)})", listOf(workspaceId, pendingAction, assignTo, updatedAt) + contactUuids)

  public override fun setPendingAction(
    contactUuid: String,
    workspaceId: String,
    pendingAction: String,
    assignTo: String,
    updatedAt: Long,
  ): Completable = setPendingAction(listOf(contactUuid), workspaceId, pendingAction, assignTo, updatedAt)

  public override fun markAsRemoved(uuid: String, updatedAt: Long) {
    writeNow("UPDATE contact SET pending_action = ?, updated_at = ? WHERE uuid = ?", listOf("remove", updatedAt, uuid))
  }

  public override fun assignContact(contactId: String, memberId: String, updatedAt: Long): Completable =
      assignContactList(listOf(contactId), memberId, updatedAt)

  public override fun assignContactList(contactIds: List<String>, memberId: String, updatedAt: Long): Completable =
      write("UPDATE contact SET assigned_to = ?, updated_at = ? WHERE uuid IN (${placeholders(contactIds.size)})",
          listOf(memberId, updatedAt) + contactIds)

  public override fun setSpammerAttribute(contactUuids: List<String>, isSpammer: Boolean, updatedAt: Long): Completable =
      write("UPDATE contact SET attrs_spammer = ?, updated_at = ? WHERE uuid IN (${placeholders(contactUuids.size)})",
          listOf(isSpammer, updatedAt) + contactUuids)

  public override fun setSpammerAttribute(contactUuid: String, isSpammer: Boolean, updatedAt: Long): Completable =
      setSpammerAttribute(listOf(contactUuid), isSpammer, updatedAt)

  public override fun setShowAttribute(contactUuids: List<String>, notShow: Boolean, updatedAt: Long): Completable =
      write("UPDATE contact SET attr_not_show = ?, updated_at = ? WHERE uuid IN (${placeholders(contactUuids.size)})",
          listOf(notShow, updatedAt) + contactUuids)

  public override fun setShowAttribute(contactUuid: String, notShow: Boolean, updatedAt: Long): Completable =
      setShowAttribute(listOf(contactUuid), notShow, updatedAt)

  public override fun setArchiveAttribute(contactUuids: List<String>, isArchived: Boolean, updatedAt: Long): Completable =
      write("UPDATE contact SET is_archived = ?, updated_at = ? WHERE uuid IN (${placeholders(contactUuids.size)})",
          listOf(isArchived, updatedAt) + contactUuids)

  public override fun setArchiveAttribute(contactUuid: String, isArchived: Boolean, updatedAt: Long): Completable =
      setArchiveAttribute(listOf(contactUuid), isArchived, updatedAt)

  public override fun setHasMeetings(contactUuid: String, hasMeetings: Boolean, updatedAt: Long): Completable =
      write("UPDATE contact SET has_meetings = ?, updated_at = ? WHERE uuid = ?", listOf(hasMeetings, updatedAt, contactUuid))

  public override fun setHasMeetingsBulk(contactUuids: List<String>, hasMeetings: Boolean) {
    writeNow("UPDATE contact SET has_meetings = ? WHERE uuid IN (${placeholders(contactUuids.size)})", listOf(hasMeetings) + contactUuids)
  }

  public override fun updateAnchorContact(contactUuid: String, anchorContactId: String?, updatedAt: Long): Completable =
      write("UPDATE contact SET anchor_contact_id = ?, updated_at = ? WHERE uuid = ?", listOf(anchorContactId, updatedAt, contactUuid))

  public override fun remove(uuid: String): Int = performBlocking(__db, false, true) { _connection ->
    _connection.exec("DELETE FROM contact WHERE uuid = ?", listOf(uuid))
  }

  public override fun deleteContacts(ids: List<String>): Completable =
      write("DELETE FROM contact WHERE uuid IN (${placeholders(ids.size)})", ids)

  /** The contacts' changes were sent: their pending action is cleared, the rows (and what refers to them) stay. */
  public override fun deleteContactsInternal(ids: List<String>): Completable =
      write("UPDATE contact SET pending_action = NULL WHERE uuid IN (${placeholders(ids.size)})", ids)

  public override fun deleteAll() {
    writeNow("DELETE FROM contact", emptyList())
  }

  // ---- helpers

  private fun write(sql: String, args: List<Any?>): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection -> _connection.exec(sql, args) }

  private fun writeCount(sql: String, args: List<Any?>): Single<Int> =
      RxRoom.createSingle(__db, false, true) { _connection -> _connection.exec(sql, args) }

  private fun writeNow(sql: String, args: List<Any?>) {
    performBlocking(__db, false, true) { _connection -> _connection.exec(sql, args) }
  }

  private fun singleExtended(sql: String, args: List<Any?>): Single<ExtendedContact> =
      RxRoom.createSingle(__db, true, true) { _connection -> _connection.extended(sql, args).firstOrNull() }

  private fun listExtended(sql: String, args: List<Any?>): Single<List<ExtendedContact>> =
      RxRoom.createSingle(__db, true, true) { _connection -> _connection.extended(sql, args) }

  private fun observeExtended(sql: String, args: List<Any?>): Observable<List<ExtendedContact>> =
      RxRoom.createObservable(__db, true, EXTENDED_TABLES) { _connection -> _connection.extended(sql, args) }

  private fun byTags(size: Int): String = "SELECT * FROM contact c WHERE EXISTS (SELECT 1 FROM collab_tag_board_item i " +
      "WHERE i.contact_uuid = c.uuid AND i.column_uuid IN (${placeholders(size)})) AND $LIVE"

  private fun placeholders(size: Int): String = List(size) { "?" }.joinToString(",")

  private fun SQLiteStatement.bindAll(args: List<Any?>) {
    args.forEachIndexed { _i, _arg ->
      when (_arg) {
        null -> bindNull(_i + 1)
        is String -> bindText(_i + 1, _arg)
        is Boolean -> bindLong(_i + 1, if (_arg) 1L else 0L)
        is Int -> bindLong(_i + 1, _arg.toLong())
        is Long -> bindLong(_i + 1, _arg)
        else -> throw IllegalArgumentException("Cannot bind $_arg")
      }
    }
  }

  private fun SQLiteConnection.exec(sql: String, args: List<Any?>): Int {
    val _stmt: SQLiteStatement = prepare(sql)
    try {
      _stmt.bindAll(args)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    return getTotalChangedRows(this)
  }

  private fun <T> SQLiteConnection.rows(sql: String, args: List<Any?>, read: (SQLiteStatement) -> T): List<T> {
    val _stmt: SQLiteStatement = prepare(sql)
    try {
      _stmt.bindAll(args)
      val _result: MutableList<T> = mutableListOf()
      while (_stmt.step()) _result.add(read(_stmt))
      return _result
    } finally {
      _stmt.close()
    }
  }

  /** Runs a keyed relation query in chunks under SQLite's bound-variable limit. */
  private fun <T> SQLiteConnection.rowsByKeys(sqlBeforeKeys: String, keys: Collection<String>, read: (SQLiteStatement) -> T): List<T> =
      keys.distinct().chunked(900).flatMap { _chunk -> rows("$sqlBeforeKeys (${placeholders(_chunk.size)})", _chunk, read) }

  private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

  private fun SQLiteConnection.contacts(sql: String, args: List<Any?>): List<ContactDTO> {
    val _stmt: SQLiteStatement = prepare(sql)
    try {
      _stmt.bindAll(args)
      val _uuid = getColumnIndexOrThrow(_stmt, "uuid")
      val _serverId = getColumnIndexOrThrow(_stmt, "server_id")
      val _name = getColumnIndexOrThrow(_stmt, "name")
      val _suggestionName = getColumnIndexOrThrow(_stmt, "suggestion_name")
      val _jobTitle = getColumnIndexOrThrow(_stmt, "job_title")
      val _suggestionJobTitle = getColumnIndexOrThrow(_stmt, "suggestion_job_title")
      val _company = getColumnIndexOrThrow(_stmt, "company")
      val _suggestionCompany = getColumnIndexOrThrow(_stmt, "suggestion_company")
      val _thumbnail = getColumnIndexOrThrow(_stmt, "thumbnail")
      val _bigSpammer = getColumnIndexOrThrow(_stmt, "big_spammer")
      val _spam = getColumnIndexOrThrow(_stmt, "spam")
      val _country = getColumnIndexOrThrow(_stmt, "geospace_country")
      val _region = getColumnIndexOrThrow(_stmt, "geospace_region")
      val _attrsSpammer = getColumnIndexOrThrow(_stmt, "attrs_spammer")
      val _attrNotShow = getColumnIndexOrThrow(_stmt, "attr_not_show")
      val _isAttrNotSync = getColumnIndexOrThrow(_stmt, "is_attr_not_sync")
      val _extendedData = getColumnIndexOrThrow(_stmt, "extended_data")
      val _needLoadInfo = getColumnIndexOrThrow(_stmt, "need_load_info")
      val _isPersonal = getColumnIndexOrThrow(_stmt, "is_personal")
      val _isArchived = getColumnIndexOrThrow(_stmt, "is_archived")
      val _hasMeetings = getColumnIndexOrThrow(_stmt, "has_meetings")
      val _pendingAction = getColumnIndexOrThrow(_stmt, "pending_action")
      val _anchorContactId = getColumnIndexOrThrow(_stmt, "anchor_contact_id")
      val _workspaceId = getColumnIndexOrThrow(_stmt, "workspace_id")
      val _createdAt = getColumnIndexOrThrow(_stmt, "created_at")
      val _updatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
      val _firstActivityAt = getColumnIndexOrThrow(_stmt, "first_activity_at")
      val _assignedTo = getColumnIndexOrThrow(_stmt, "assigned_to")
      val _result: MutableList<ContactDTO> = mutableListOf()
      while (_stmt.step()) {
        _result.add(ContactDTO(
            uuid = _stmt.getText(_uuid),
            server_id = _stmt.textOrNull(_serverId),
            name = _stmt.getText(_name),
            suggestName = _stmt.getText(_suggestionName),
            jobTitle = _stmt.getText(_jobTitle),
            suggestJobTitle = _stmt.getText(_suggestionJobTitle),
            company = _stmt.getText(_company),
            suggestionCompany = _stmt.getText(_suggestionCompany),
            thumbnail = _stmt.getText(_thumbnail),
            isBigSpammer = _stmt.getLong(_bigSpammer) != 0L,
            spamReportCount = _stmt.getLong(_spam).toInt(),
            country = _stmt.textOrNull(_country),
            region = _stmt.textOrNull(_region),
            attrsSpammer = if (_stmt.isNull(_attrsSpammer)) null else _stmt.getLong(_attrsSpammer) != 0L,
            attrsNotShow = if (_stmt.isNull(_attrNotShow)) null else _stmt.getLong(_attrNotShow) != 0L,
            isAttrNotSync = _stmt.getLong(_isAttrNotSync) != 0L,
            extendedData = _stmt.getText(_extendedData),
            needLoadInfo = _stmt.getLong(_needLoadInfo) != 0L,
            isPersonal = _stmt.getLong(_isPersonal) != 0L,
            isArchived = _stmt.getLong(_isArchived) != 0L,
            hasMeetings = _stmt.getLong(_hasMeetings) != 0L,
            pendingAction = _stmt.textOrNull(_pendingAction),
            anchorContactId = _stmt.textOrNull(_anchorContactId),
            workspaceId = _stmt.textOrNull(_workspaceId),
            createdAt = _stmt.getLong(_createdAt),
            updatedAt = _stmt.getLong(_updatedAt),
            firstActivityAt = if (_stmt.isNull(_firstActivityAt)) null else _stmt.getLong(_firstActivityAt),
            assignedToId = _stmt.textOrNull(_assignedTo),
        ))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  // ---- relations, keyed by contact uuid

  private fun SQLiteConnection.numbersOf(uuids: List<String>): Map<String, List<ContactNumberDTO>> =
      rowsByKeys("SELECT contact_uuid, phone FROM contact_number WHERE contact_uuid IN", uuids) {
        ContactNumberDTO(it.getText(0), it.getText(1))
      }.groupBy { it.contactUuid }

  private fun SQLiteConnection.notesOf(uuids: List<String>): Map<String, List<ContactNoteDTO>> =
      rowsByKeys("SELECT uuid, contact_uuid, content, created_at, updated_at, pending_action, workspace_id, created_by, " +
          "updated_by FROM contact_note WHERE contact_uuid IN", uuids) {
        ContactNoteDTO(it.getText(0), it.getText(1), it.getText(2), it.getLong(3), it.getLong(4), it.textOrNull(5),
            it.getText(6), it.getText(7), it.getText(8))
      }.groupBy { it.contactUuid }

  private fun SQLiteConnection.proposalsOf(uuids: List<String>): Map<String?, List<PriceProposalDTO>> =
      rowsByKeys("SELECT uuid, title, number, description, status, created_at, updated_at, created_by, relation_id, " +
          "relation_type, pdf_file, pdf_language, client, attr_not_show, discount_type, discount_amount, workspace_id, " +
          "pending_action FROM price_proposal WHERE relation_id IN", uuids) {
        PriceProposalDTO(
            uuid = it.getText(0),
            title = it.textOrNull(1),
            number = if (it.isNull(2)) null else it.getLong(2).toInt(),
            description = it.textOrNull(3),
            status = it.textOrNull(4),
            createdAt = it.getLong(5),
            updatedAt = it.getLong(6),
            createdBy = it.textOrNull(7),
            relation = RelationLocalDTO(it.textOrNull(8), it.getText(9)),
            pdfFileUri = it.textOrNull(10),
            pdfLanguage = it.textOrNull(11),
            client = it.textOrNull(12),
            notShow = it.getLong(13) != 0L,
            discountType = it.textOrNull(14),
            discountAmount = if (it.isNull(15)) null else it.getDouble(15).toFloat(),
            workspaceId = it.getText(16),
            pendingAction = it.textOrNull(17),
        )
      }.groupBy { it.relation.id }

  private fun syncStatus(stmt: SQLiteStatement, first: Int): SyncStatusDTO =
      SyncStatusDTO(stmt.getLong(first), stmt.getLong(first + 1), stmt.getLong(first + 2).toInt(), stmt.getLong(first + 3) != 0L)

  private fun orderSyncStatus(stmt: SQLiteStatement, first: Int): OrderSyncStatusDTO =
      OrderSyncStatusDTO(stmt.getLong(first), stmt.getLong(first + 1), stmt.getLong(first + 2).toInt(), stmt.getLong(first + 3) != 0L)

  /** Tag links of the contacts, each with its tag column (the collab tag board column it sits in). */
  private fun SQLiteConnection.tagsOf(uuids: List<String>): Map<String, List<CollabTagPair>> {
    val _links = rowsByKeys("SELECT uuid, next_uuid, contact_uuid, column_uuid, created_at, updated_at, sync_status, " +
        "is_synced FROM collab_tag_board_item WHERE contact_uuid IN", uuids) {
      CollabTagBoardItemLocalDTO(it.getText(0), it.textOrNull(1), it.getText(2), it.getText(3), syncStatus(it, 4))
    }
    val _columns = rowsByKeys("SELECT uuid, next_uuid, title, color, sort_type, is_auto_save, board_id, created_at, " +
        "updated_at, sync_status, is_synced, order_created_at, order_updated_at, order_sync_status, order_is_synced " +
        "FROM collab_tag_board_column WHERE uuid IN", _links.map { it.columnUuid }) {
      CollabTagBoardColumnLocalDTO(it.getText(0), it.textOrNull(1), it.getText(2), it.getText(3), it.textOrNull(4),
          it.getLong(5) != 0L, it.getLong(6).toInt(), syncStatus(it, 7), orderSyncStatus(it, 11))
    }.associateBy { it.uuid }
    return _links.mapNotNull { _link -> _columns[_link.columnUuid]?.let { CollabTagLocalDTO(_link, it) } }
        .groupBy { it.tagLink.contactUuid }
  }

  /** The collab board columns the contacts stand in. */
  private fun SQLiteConnection.boardColumnsOf(uuids: List<String>): Map<String, List<CollabBoardColumnLocalDTO>> {
    val _items = rowsByKeys("SELECT contact_uuid, column_uuid FROM collab_board_item WHERE contact_uuid IN", uuids) {
      it.getText(0) to it.getText(1)
    }
    val _columns = rowsByKeys("SELECT uuid, next_uuid, title, color, sort_type, board_id, created_at, updated_at, " +
        "sync_status, is_synced, order_created_at, order_updated_at, order_sync_status, order_is_synced " +
        "FROM collab_board_column WHERE uuid IN", _items.map { it.second }) {
      CollabBoardColumnLocalDTO(it.getText(0), it.textOrNull(1), it.getText(2), it.getText(3), it.textOrNull(4),
          it.getLong(5).toInt(), syncStatus(it, 6), orderSyncStatus(it, 10))
    }.associateBy { it.uuid }
    return _items.mapNotNull { (_contact, _column) -> _columns[_column]?.let { _contact to it } }
        .groupBy({ it.first }, { it.second })
  }

  /**
   * The member each contact is assigned to: assigned_to holds a member uuid or its key
   * "email:workspaceId" (TeamMemberDTO.combineKey); the email match prefers the contact's workspace.
   */
  private fun SQLiteConnection.assigneesOf(contacts: List<ContactDTO>): Map<String, TeamMemberDTO> {
    val _keys = contacts.mapNotNull { it.assignedToId }
    if (_keys.isEmpty()) return emptyMap()
    val _emails = _keys.mapNotNull { TeamMemberDTO.firstSegment(it) }
    val _read: (SQLiteStatement) -> TeamMemberDTO = {
      TeamMemberDTO(it.getText(0), it.getText(1), it.getText(2), it.getText(3), it.getText(4), it.textOrNull(5),
          it.textOrNull(6), it.textOrNull(7), it.textOrNull(8), it.textOrNull(9))
    }
    val _columns = "SELECT uuid, workspace_id, email, role, invitation_status, full_name, display_name, thumbnail, " +
        "pending_action, reassign_to FROM member WHERE"
    val _members = (rowsByKeys("$_columns uuid IN", _keys, _read) + rowsByKeys("$_columns email IN", _emails, _read))
        .distinctBy { it.uuid }
    val _result: MutableMap<String, TeamMemberDTO> = mutableMapOf()
    for (_contact in contacts) {
      val _key = _contact.assignedToId ?: continue
      val _byEmail = _members.filter { it.email == TeamMemberDTO.firstSegment(_key) }
      val _member = _members.firstOrNull { it.uuid == _key }
          ?: _byEmail.firstOrNull { it.workspaceId == _contact.workspaceId } ?: _byEmail.firstOrNull()
      if (_member != null) _result[_contact.uuid] = _member
    }
    return _result
  }

  internal fun SQLiteConnection.extended(sql: String, args: List<Any?>): List<ExtendedContact> {
    val _contacts = contacts(sql, args)
    val _uuids = _contacts.map { it.uuid }
    val _numbers = numbersOf(_uuids)
    val _tags = tagsOf(_uuids)
    val _notes = notesOf(_uuids)
    val _proposals = proposalsOf(_uuids)
    val _assignees = assigneesOf(_contacts)
    return _contacts.map {
      ExtendedContact(it, _numbers[it.uuid].orEmpty(), _tags[it.uuid].orEmpty(), _notes[it.uuid].orEmpty(),
          _proposals[it.uuid].orEmpty(), _assignees[it.uuid])
    }
  }

  private fun <T> SQLiteConnection.withColumns(
    contacts: List<ContactDTO>,
    create: (ContactDTO, List<ContactNumberDTO>, List<CollabTagPair>, List<PriceProposalDTO>, List<ContactNoteDTO>,
        TeamMemberDTO?, List<CollabBoardColumnLocalDTO>) -> T,
  ): List<T> {
    val _uuids = contacts.map { it.uuid }
    val _numbers = numbersOf(_uuids)
    val _tags = tagsOf(_uuids)
    val _proposals = proposalsOf(_uuids)
    val _notes = notesOf(_uuids)
    val _assignees = assigneesOf(contacts)
    val _columns = boardColumnsOf(_uuids)
    return contacts.map {
      create(it, _numbers[it.uuid].orEmpty(), _tags[it.uuid].orEmpty(), _proposals[it.uuid].orEmpty(),
          _notes[it.uuid].orEmpty(), _assignees[it.uuid], _columns[it.uuid].orEmpty())
    }
  }

  private fun SQLiteConnection.details(contacts: List<ContactDTO>): List<ContactDataDTO> {
    val _uuids = contacts.map { it.uuid }
    val _numbers = numbersOf(_uuids)
    val _emails = rowsByKeys("SELECT contact_uuid, email FROM contact_email WHERE contact_uuid IN", _uuids) {
      ContactEmailDTO(it.getText(0), it.getText(1))
    }.groupBy { it.contactUuid }
    val _addresses = rowsByKeys("SELECT contact_uuid, address FROM contact_address WHERE contact_uuid IN", _uuids) {
      ContactAddressDTO(it.getText(0), it.getText(1))
    }.groupBy { it.contactUuid }
    val _urls = rowsByKeys("SELECT contact_uuid, url FROM contact_url WHERE contact_uuid IN", _uuids) {
      ContactUrlDTO(it.getText(0), it.getText(1))
    }.groupBy { it.contactUuid }
    return contacts.map {
      ContactDataDTO(it, _numbers[it.uuid].orEmpty(), _emails[it.uuid].orEmpty(), _addresses[it.uuid].orEmpty(),
          _urls[it.uuid].orEmpty())
    }
  }

  public companion object {
    /** A live contact: not marked for removal. */
    private const val LIVE: String = "(c.pending_action IS NULL OR c.pending_action != 'remove')"

    private const val BY_PHONE: String = "SELECT c.* FROM contact c JOIN contact_number n ON n.contact_uuid = c.uuid"

    private const val BY_PHONE_DISTINCT: String =
        "SELECT DISTINCT c.* FROM contact c JOIN contact_number n ON n.contact_uuid = c.uuid"

    private val EXTENDED_TABLES: Array<String> =
        arrayOf("contact", "contact_number", "collab_tag_board_item", "collab_tag_board_column", "contact_note",
            "price_proposal", "member")

    private val COLUMN_TABLES: Array<String> = EXTENDED_TABLES + arrayOf("collab_board_item", "collab_board_column")

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
