/*
 * Reads and writes rows of the call table in a Room database, returning RxJava Single, Observable
 * or Completable values, or plain results for the blocking calls. Each public override builds its
 * SQL, sometimes adding one placeholder per list element, and hands a lambda to RxRoom or
 * performBlocking, which supplies a SQLiteConnection to a companion helper. The list readers step
 * through their statement twice: the first pass collects contact uuids into four ArrayMaps,
 * fetchCollabTags, fetchContactNotes, fetchContactNumbers and fetchContactEmails fill those maps
 * with batched IN queries, and the second pass maps each row and attaches the lists for its
 * contact. Writes go through the insert and replace adapters, or through UPDATE and DELETE
 * statements whose changed-row count comes from getTotalChangedRows.
 */
package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import ai.sync.calls.calls.data.local.ContactEmailDTO
import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.rxjava3.core.Single
import ai.sync.calls.common.`data`.contacts.local.ContactNumberDTO
import ai.sync.calls.common.`data`.note.local.ContactNoteDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

// Room data-access implementation for call-info rows: its adapters and the statement helpers
// that read and write those rows over a connection.
@Suppress("UNCHECKED_CAST")
internal class CallInfoDaoImpl(
    __db: RoomDatabase,
) : CallInfoDao {
    /**
     * Database handle for every query in the class. The overrides that use it directly and those
     * that go through the database getter reach this same instance, which is set once in init and
     * never replaced.
     */
    private val __db: RoomDatabase

    /**
     * Insert adapter built from CallInfoInsertAdapter. The companion's insertCallInfo,
     * insertAndReturnIds and insertCallInfos all write through this one field, so insertCall,
     * insertCalls and saveCalls share its SQL and its binding.
     */
    private val __insertAdapterOfCallInfoDTO: EntityInsertAdapter<CallInfoDTO>

    /**
     * Adapter built from CallInfoUpdateAdapter. saveCall reaches it through the
     * deleteOrUpdateAdapter getter and the companion's updateCallInfo.
     */
    private val __deleteOrUpdateAdapterOfCallInfoDTO: EntityDeleteOrUpdateAdapter<CallInfoDTO>

    /**
     * Kotlin runs init blocks and property initialisers in textual order, so these three fields
     * are set before the adapter properties declared further down are created.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfCallInfoDTO = CallInfoInsertAdapter()
        this.__deleteOrUpdateAdapterOfCallInfoDTO = CallInfoUpdateAdapter()
    }

    // The names under which the merged queries reach the database and the update adapter.
    private val database: RoomDatabase
        get() = __db

    /**
     * Read-only alias of the update adapter field. It is used by updateCallInfo in the companion
     * object, which can reach private members of this class.
     */
    private val deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<CallInfoDTO>
        get() = __deleteOrUpdateAdapterOfCallInfoDTO

    // Room DAO for calls. Reads each call row with its contact and caller columns and joins it
    // with the per-contact tags, notes, numbers and emails.
    private fun queryCallInfos(
      _sql: String,
      _statement: RoomRawQuery,
      _cursor: SQLiteConnection,
    ): List<ExtendedCallDTO> {
      // The statement is prepared once and used for both passes over the rows. The finally block
      // below closes it whether the mapping returns normally or throws.
      val _stmt: SQLiteStatement = _cursor.prepare(_sql)
      try {
        // Applies the raw query's own argument binder before the first step, because stepping
        // executes the statement with whatever is bound at that moment.
        _statement.getBindingFunction().invoke(_stmt)
        // getColumnIndex looks the alias up by name and returns -1 when the result has no such
        // column, so a caller's SQL may omit columns. Below, a -1 gives a default or null for
        // optional fields and an IllegalStateException only for required ones.
        val _cursorIndexOfCallUuid: Int = getColumnIndex(_stmt, "call_uuid")
        val _cursorIndexOfCallThumbnail: Int = getColumnIndex(_stmt, "call_thumbnail")
        val _cursorIndexOfCallJobTitle: Int = getColumnIndex(_stmt, "call_job_title")
        val _cursorIndexOfCallDuration: Int = getColumnIndex(_stmt, "call_duration")
        val _cursorIndexOfCallName: Int = getColumnIndex(_stmt, "call_name")
        val _cursorIndexOfCallFormattePhone: Int = getColumnIndex(_stmt, "call_formatte_phone")
        val _cursorIndexOfCallNormalizedPhone: Int = getColumnIndex(_stmt,
            "call_normalized_phone")
        val _cursorIndexOfCallPhoneNumber: Int = getColumnIndex(_stmt, "call_phone_number")
        val _cursorIndexOfCallType: Int = getColumnIndex(_stmt, "call_type")
        val _cursorIndexOfCallDate: Int = getColumnIndex(_stmt, "call_date")
        val _cursorIndexOfNotShow: Int = getColumnIndex(_stmt, "call_attr_not_show")
        val _cursorIndexOfUuid: Int = getColumnIndex(_stmt, "contact_uuid")
        val _cursorIndexOfAnchorUuid: Int = getColumnIndex(_stmt, "contact_anchor_uuid")
        val _cursorIndexOfWorkspaceId: Int = getColumnIndex(_stmt, "contact_workspace_id")
        val _cursorIndexOfAssignedTo: Int = getColumnIndex(_stmt, "contact_assigned_to")
        val _cursorIndexOfAssignedToEmail: Int = getColumnIndex(_stmt,
            "contact_assigned_to_email")
        val _cursorIndexOfAssignedToFullName: Int = getColumnIndex(_stmt,
            "contact_assigned_to_full_name")
        val _cursorIndexOfCallerName: Int = getColumnIndex(_stmt, "caller_name")
        val _cursorIndexOfCallerDoNotShow: Int = getColumnIndex(_stmt, "caller_do_not_show")
        val _cursorIndexOfCallerIsArchived: Int = getColumnIndex(_stmt, "caller_is_archived")
        val _cursorIndexOfCallerJobTitle: Int = getColumnIndex(_stmt, "caller_job_title")
        val _cursorIndexOfCallerThumbnail: Int = getColumnIndex(_stmt, "caller_thumbnail")
        val _cursorIndexOfCallerBigSpammer: Int = getColumnIndex(_stmt, "caller_big_spammer")
        val _cursorIndexOfCallerSpam: Int = getColumnIndex(_stmt, "caller_spam")
        val _cursorIndexOfCallerSuggestionName: Int = getColumnIndex(_stmt,
            "caller_suggestion_name")
        val _cursorIndexOfCallerSuggestionJobTitleName: Int = getColumnIndex(_stmt,
            "caller_suggestion_job_title_name")
        val _cursorIndexOfCallerAttrsSpammer: Int = getColumnIndex(_stmt,
            "caller_attrs_spammer")
        val _cursorIndexOfCallerAttrsPrivate: Int = getColumnIndex(_stmt,
            "caller_attrs_private")
        val _cursorIndexOfCallSimSubscriptionId: Int = getColumnIndex(_stmt,
            "call_sim_subscription_id")
        // Despite its variable name this index is for call_sim_number; its value becomes simNumber
        // of the call.
        val _cursorIndexOfPhoneNumber: Int = getColumnIndex(_stmt, "call_sim_number")
        val _cursorIndexOfCallTotalCount: Int = getColumnIndex(_stmt, "call_total_count")
        val _cursorIndexOfCallCreateAt: Int = getColumnIndex(_stmt, "call_created_at")
        val _cursorIndexOfCallUpdateAt: Int = getColumnIndex(_stmt, "call_updated_at")
        val _cursorIndexOfCallSyncStatus: Int = getColumnIndex(_stmt, "call_sync_status")
        val _cursorIndexOfCallIsSynced: Int = getColumnIndex(_stmt, "call_is_synced")
        // Four maps, each keyed by contact uuid, whose values start as empty lists. The fetch
        // helpers append related rows into these same list objects, and every call of one contact
        // receives the same list instance, so three calls of one contact share one tag list.
        val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> = ArrayMap()
        val _collectionNotes: ArrayMap<String, MutableList<ContactNoteDTO>> = ArrayMap()
        val _collectionPhoneNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
            ArrayMap()
        val _collectionEmailAddresses: ArrayMap<String, MutableList<ContactEmailDTO>> =
            ArrayMap()
        // First pass: collect the contact uuids so the related rows can be loaded per contact.
        while (_stmt.step()) {
          // The contact key is read by index and put into each of the four maps. containsKey keeps
          // the first empty list, so a contact seen on several rows gets one map entry; for
          // example, rows for contacts A, B, A leave two keys, A and B.
          val _tmpKey: String = _stmt.getText(_cursorIndexOfUuid)
          if (!_collectionTags.containsKey(_tmpKey)) {
            _collectionTags.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(_cursorIndexOfUuid)
          if (!_collectionNotes.containsKey(_tmpKey_1)) {
            _collectionNotes.put(_tmpKey_1, mutableListOf())
          }
          val _tmpKey_2: String = _stmt.getText(_cursorIndexOfUuid)
          if (!_collectionPhoneNumbers.containsKey(_tmpKey_2)) {
            _collectionPhoneNumbers.put(_tmpKey_2, mutableListOf())
          }
          val _tmpKey_3: String = _stmt.getText(_cursorIndexOfUuid)
          if (!_collectionEmailAddresses.containsKey(_tmpKey_3)) {
            _collectionEmailAddresses.put(_tmpKey_3, mutableListOf())
          }
        }
        // reset rewinds the statement to before its first row and keeps its bound arguments, so
        // the second loop walks the same result set from the start.
        _stmt.reset()
        // Each helper loads the related rows for all collected keys with one IN query, or in
        // chunks when more than 999 keys are present, and appends them to the lists in the given
        // map.
        fetchCollabTags(_cursor, _collectionTags)
        fetchContactNotes(_cursor, _collectionNotes)
        fetchContactNumbers(_cursor, _collectionPhoneNumbers)
        fetchContactEmails(_cursor, _collectionEmailAddresses)
        // Output is in the statement's row order, one ExtendedCallDTO per result row. An empty
        // result set skips both loops and returns an empty list.
        val _result: MutableList<ExtendedCallDTO> = mutableListOf()
        while (_stmt.step()) {
          val _tmpCallDTO: LocalCallDTO
          val _tmpUuid: String
          // error throws IllegalStateException. Because the check sits inside the loop, a query
          // without call_uuid fails only when it returns at least one row.
          if (_cursorIndexOfCallUuid == -1) {
            error("Missing column 'call_uuid' for a NON-NULL value, column not found in result.")
          } else {
            _tmpUuid = _stmt.getText(_cursorIndexOfCallUuid)
          }
          val _tmpThumbnail: String
          // Thumbnail is a required text field: a missing alias fails, while a present column is
          // read with getText as a non-null string.
          _tmpThumbnail = if (_cursorIndexOfCallThumbnail == -1) {
            error("Missing column 'call_thumbnail' for a NON-NULL value, column not found in result.")
          } else {
            _stmt.getText(_cursorIndexOfCallThumbnail)
          }
          val _tmpCallerJobTitle: String
          if (_cursorIndexOfCallJobTitle == -1) {
            error("Missing column 'call_job_title' for a NON-NULL value, column not found in result.")
          } else {
            _tmpCallerJobTitle = _stmt.getText(_cursorIndexOfCallJobTitle)
          }
          // Integer fields that are not nullable fall back to 0 when their column is missing,
          // rather than failing like the required text fields.
          val _tmpDuration: Int
          _tmpDuration = if (_cursorIndexOfCallDuration == -1) {
            0
          } else {
            // toInt keeps only the low 32 bits of the stored 64-bit value, so a stored value above
            // 2147483647 wraps to a negative number.
            _stmt.getLong(_cursorIndexOfCallDuration).toInt()
          }
          val _tmpName: String
          if (_cursorIndexOfCallName == -1) {
            error("Missing column 'call_name' for a NON-NULL value, column not found in result.")
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfCallName)
          }
          val _tmpFormattedPhone: String
          if (_cursorIndexOfCallFormattePhone == -1) {
            error("Missing column 'call_formatte_phone' for a NON-NULL value, column not found in result.")
          } else {
            _tmpFormattedPhone = _stmt.getText(_cursorIndexOfCallFormattePhone)
          }
          val _tmpNormalizedPhone: String
          if (_cursorIndexOfCallNormalizedPhone == -1) {
            error("Missing column 'call_normalized_phone' for a NON-NULL value, column not found in result.")
          } else {
            _tmpNormalizedPhone = _stmt.getText(_cursorIndexOfCallNormalizedPhone)
          }
          val _tmpPhoneNumber: String
          if (_cursorIndexOfCallPhoneNumber == -1) {
            error("Missing column 'call_phone_number' for a NON-NULL value, column not found in result.")
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfCallPhoneNumber)
          }
          val _tmpCallType: String
          if (_cursorIndexOfCallType == -1) {
            error("Missing column 'call_type' for a NON-NULL value, column not found in result.")
          } else {
            _tmpCallType = _stmt.getText(_cursorIndexOfCallType)
          }
          // call_date is read into an Int here, so the same 32-bit limit applies to stored dates.
          val _tmpDate: Int
          _tmpDate = if (_cursorIndexOfCallDate == -1) {
            0
          } else {
            _stmt.getLong(_cursorIndexOfCallDate).toInt()
          }
          // Any non-zero stored value counts as true, so 1 and 2 both give true and only 0 gives
          // false. A missing column gives false.
          val _tmpNotShow: Boolean
          _tmpNotShow = if (_cursorIndexOfNotShow == -1) {
            false
          } else {
            _stmt.getLong(_cursorIndexOfNotShow).toInt() != 0
          }
          val _tmpContactUuid: String
          if (_cursorIndexOfUuid == -1) {
            error("Missing column 'contact_uuid' for a NON-NULL value, column not found in result.")
          } else {
            _tmpContactUuid = _stmt.getText(_cursorIndexOfUuid)
          }
          // Nullable fields give null in two different cases, a missing column and a SQL NULL
          // value. The -1 test comes first, so isNull is never called with index -1.
          val _tmpContactAnchorUuid: String?
          _tmpContactAnchorUuid = if (_cursorIndexOfAnchorUuid == -1 || _stmt.isNull(_cursorIndexOfAnchorUuid)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfAnchorUuid)
          }
          val _tmpContactWorkspaceId: String?
          _tmpContactWorkspaceId = if (_cursorIndexOfWorkspaceId == -1 || _stmt.isNull(_cursorIndexOfWorkspaceId)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfWorkspaceId)
          }
          val _tmpContactAssignedTo: String?
          _tmpContactAssignedTo = if (_cursorIndexOfAssignedTo == -1 || _stmt.isNull(_cursorIndexOfAssignedTo)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfAssignedTo)
          }
          val _tmpContactAssignedToEmail: String?
          _tmpContactAssignedToEmail = if (_cursorIndexOfAssignedToEmail == -1 || _stmt.isNull(_cursorIndexOfAssignedToEmail)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfAssignedToEmail)
          }
          val _tmpContactAssignedToFullName: String?
          _tmpContactAssignedToFullName = if (_cursorIndexOfAssignedToFullName == -1 || _stmt.isNull(_cursorIndexOfAssignedToFullName)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfAssignedToFullName)
          }
          val _tmpCallerName: String?
          _tmpCallerName = if (_cursorIndexOfCallerName == -1 || _stmt.isNull(_cursorIndexOfCallerName)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfCallerName)
          }
          // Nullable flags have three states: null for a missing column or SQL NULL, otherwise
          // true for non-zero and false for 0.
          val _tmpCallerDoNotShow: Boolean?
          _tmpCallerDoNotShow = if (_cursorIndexOfCallerDoNotShow == -1 || _stmt.isNull(_cursorIndexOfCallerDoNotShow)) {
            null
          } else {
            _stmt.getLong(_cursorIndexOfCallerDoNotShow).toInt() != 0
          }
          val _tmpCallerIsArchived: Boolean?
          _tmpCallerIsArchived = if (_cursorIndexOfCallerIsArchived == -1 || _stmt.isNull(_cursorIndexOfCallerIsArchived)) {
            null
          } else {
            _stmt.getLong(_cursorIndexOfCallerIsArchived).toInt() != 0
          }
          val _tmpCallerJobTitle_1: String?
          _tmpCallerJobTitle_1 = if (_cursorIndexOfCallerJobTitle == -1 || _stmt.isNull(_cursorIndexOfCallerJobTitle)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfCallerJobTitle)
          }
          val _tmpCallerThumbnail: String?
          _tmpCallerThumbnail = if (_cursorIndexOfCallerThumbnail == -1 || _stmt.isNull(_cursorIndexOfCallerThumbnail)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfCallerThumbnail)
          }
          val _tmpCallerBigSpammer: Boolean?
          _tmpCallerBigSpammer = if (_cursorIndexOfCallerBigSpammer == -1 || _stmt.isNull(_cursorIndexOfCallerBigSpammer)) {
            null
          } else {
            _stmt.getLong(_cursorIndexOfCallerBigSpammer).toInt() != 0
          }
          // caller_spam stays an Int count, not a flag; it is passed on as callerSpamReportCount.
          val _tmpCallerSpam: Int?
          _tmpCallerSpam = if (_cursorIndexOfCallerSpam == -1 || _stmt.isNull(_cursorIndexOfCallerSpam)) {
            null
          } else {
            _stmt.getLong(_cursorIndexOfCallerSpam).toInt()
          }
          val _tmpCallerSuggestionName: String?
          _tmpCallerSuggestionName = if (_cursorIndexOfCallerSuggestionName == -1 || _stmt.isNull(_cursorIndexOfCallerSuggestionName)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfCallerSuggestionName)
          }
          val _tmpCallerSuggestionJobTitleName: String?
          _tmpCallerSuggestionJobTitleName = if (_cursorIndexOfCallerSuggestionJobTitleName == -1 || _stmt.isNull(_cursorIndexOfCallerSuggestionJobTitleName)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfCallerSuggestionJobTitleName)
          }
          val _tmpCallerAttrsSpammer: Boolean?
          _tmpCallerAttrsSpammer = if (_cursorIndexOfCallerAttrsSpammer == -1 || _stmt.isNull(_cursorIndexOfCallerAttrsSpammer)) {
            null
          } else {
            _stmt.getLong(_cursorIndexOfCallerAttrsSpammer).toInt() != 0
          }
          val _tmpCallerAttrsPrivate: Boolean?
          _tmpCallerAttrsPrivate = if (_cursorIndexOfCallerAttrsPrivate == -1 || _stmt.isNull(_cursorIndexOfCallerAttrsPrivate)) {
            null
          } else {
            _stmt.getLong(_cursorIndexOfCallerAttrsPrivate).toInt() != 0
          }
          // The SIM subscription id is nullable. NULL and a missing column both give null, and any
          // other value is narrowed to Int.
          val _tmpCallSimSubscriptionId: Int?
          _tmpCallSimSubscriptionId = if (_cursorIndexOfCallSimSubscriptionId == -1 || _stmt.isNull(_cursorIndexOfCallSimSubscriptionId)) {
            null
          } else {
            _stmt.getLong(_cursorIndexOfCallSimSubscriptionId).toInt()
          }
          val _tmpPhoneNumber_1: String?
          _tmpPhoneNumber_1 = if (_cursorIndexOfPhoneNumber == -1 || _stmt.isNull(_cursorIndexOfPhoneNumber)) {
            null
          } else {
            _stmt.getText(_cursorIndexOfPhoneNumber)
          }
          // call_total_count is null unless the caller's SQL selects a column with that alias.
          val _tmpCallTotalCount: Int?
          _tmpCallTotalCount = if (_cursorIndexOfCallTotalCount == -1 || _stmt.isNull(_cursorIndexOfCallTotalCount)) {
            null
          } else {
            _stmt.getLong(_cursorIndexOfCallTotalCount).toInt()
          }
          // Sync timestamps and the status code default to 0, and the synced flag defaults to
          // false, when their column is absent.
          val _tmpSyncCreatedAt: Long
          _tmpSyncCreatedAt = if (_cursorIndexOfCallCreateAt == -1) {
            0
          } else {
            _stmt.getLong(_cursorIndexOfCallCreateAt)
          }
          val _tmpSyncUpdatedAt: Long
          _tmpSyncUpdatedAt = if (_cursorIndexOfCallUpdateAt == -1) {
            0
          } else {
            _stmt.getLong(_cursorIndexOfCallUpdateAt)
          }
          val _tmpSyncDeletedStatus: Int
          _tmpSyncDeletedStatus = if (_cursorIndexOfCallSyncStatus == -1) {
            0
          } else {
            _stmt.getLong(_cursorIndexOfCallSyncStatus).toInt()
          }
          val _tmpSyncIsSynced: Boolean
          _tmpSyncIsSynced = if (_cursorIndexOfCallIsSynced == -1) {
            false
          } else {
            _stmt.getLong(_cursorIndexOfCallIsSynced).toInt() != 0
          }
          // The four sync values are passed by name, so their order here does not depend on
          // SyncStatusDTO's parameter order.
          val _tmpSyncStatusDTO: SyncStatusDTO = SyncStatusDTO(createdAt = _tmpSyncCreatedAt,
              updatedAt = _tmpSyncUpdatedAt, syncStatusCode = _tmpSyncDeletedStatus, isSynced =
              _tmpSyncIsSynced)
          // Named arguments tie each value to its constructor parameter, so reordering
          // LocalCallDTO's parameters does not shift these values.
          _tmpCallDTO = LocalCallDTO(uuid = _tmpUuid, thumbnail = _tmpThumbnail, jobTitle =
              _tmpCallerJobTitle, duration = _tmpDuration, name = _tmpName, formattedPhone =
              _tmpFormattedPhone, normalizedPhone = _tmpNormalizedPhone, phoneNumber = _tmpPhoneNumber,
              callType = _tmpCallType, callDate = _tmpDate, notShow = _tmpNotShow, contactUuid =
              _tmpContactUuid, contactAnchorUuid = _tmpContactAnchorUuid, contactWorkspaceId =
              _tmpContactWorkspaceId, contactAssignedToId = _tmpContactAssignedTo,
              contactAssignedToEmail = _tmpContactAssignedToEmail, contactAssignedToFullName =
              _tmpContactAssignedToFullName, callerName = _tmpCallerName, callerIsDoNotShow =
              _tmpCallerDoNotShow, callerIsArchived = _tmpCallerIsArchived, callerJobTitle =
              _tmpCallerJobTitle_1, callerThumbnail = _tmpCallerThumbnail, callerIsBigSpammer =
              _tmpCallerBigSpammer, callerSpamReportCount = _tmpCallerSpam, callerSuggestName =
              _tmpCallerSuggestionName, callerSuggestJobTitle = _tmpCallerSuggestionJobTitleName,
              callerAttrsSpammer = _tmpCallerAttrsSpammer, callerAttrsPrivate = _tmpCallerAttrsPrivate,
              simSubscriptionId = _tmpCallSimSubscriptionId, simNumber = _tmpPhoneNumber_1,
              callTotalCount = _tmpCallTotalCount, _syncStatus = _tmpSyncStatusDTO)
          // getValue throws NoSuchElementException for an absent key. The first pass put every
          // row's contact uuid into each map, so this lookup finds the list already filled by the
          // fetch helpers.
          val _tmpRecords: List<CollabTagPair> = _collectionTags.getValue(_stmt.getText(_cursorIndexOfUuid))
          val _tmpNotes: List<ContactNoteDTO> =
              _collectionNotes.getValue(_stmt.getText(_cursorIndexOfUuid))
          val _tmpPhoneNumbers: List<ContactNumberDTO> =
              _collectionPhoneNumbers.getValue(_stmt.getText(_cursorIndexOfUuid))
          val _tmpEmails: List<ContactEmailDTO> =
              _collectionEmailAddresses.getValue(_stmt.getText(_cursorIndexOfUuid))
          val _item: ExtendedCallDTO =
              ExtendedCallDTO(call = _tmpCallDTO, tags = _tmpRecords, notes = _tmpNotes, phones = _tmpPhoneNumbers, emails = _tmpEmails)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Thin wrapper over fetchContactNotes. The chunking of key sets above 999 happens inside that
     * method, not here.
     */
    private fun loadContactNotesRecursively(
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, MutableList<ContactNoteDTO>>,
    ) {
      fetchContactNotes(_connection, _tmpMap)
    }

    /**
     * Thin wrapper over fetchCollabTags with the same map; tags and their board columns are loaded
     * there.
     */
    private fun loadContactRecordsRecursively(
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, MutableList<CollabTagPair>>,
    ) {
      fetchCollabTags(_connection, _tmpMap)
    }

    // Static query helpers of the call DAO: they run a SQL statement, read call rows with their related
    // tags, notes, numbers and emails, count rows, read a single integer and insert call infos.
    @JvmField
    public val __insertAdapterOfCallInfoDTO_1: EntityInsertAdapter<CallInfoDTO> =
        object : EntityInsertAdapter<CallInfoDTO>() {
      // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique or
      // primary key and then insert the new one. The 34 column names and 34 placeholders line up
      // by position with the bind calls below.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `call` (`uuid`,`thumbnail`,`call_type`,`duration`,`phone`,`country_code`,`region`,`operator`,`caller_key`,`direction`,`dont_show`,`contact_uuid`,`assigned_to_id`,`call_name`,`call_city`,`call_region`,`call_operator`,`call_info`,`call_doNotShow`,`call_dontShow`,`call_attrs`,`spam`,`call_spammer`,`sim_subscription_id`,`call_alias`,`call_label`,`is_verified`,`created_at`,`updated_at`,`status`,`is_deleted`,`contact_id`,`contact_name`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes start at 1 and follow the column list above. Nullable fields are bound as SQL
      // NULL when absent. Non-null fields are bound straight from the entity.
      // The call entity has no region, operator, contact, alias, label or verification fields: those columns bind NULL.
      protected override fun bind(statement: SQLiteStatement, entity: CallInfoDTO) {
        // Position 1 receives the uuid. Bind positions count from 1, not 0.
        statement.bindText(1, entity.uuid)
        // A null thumbnail becomes SQL NULL at position 2. The same value is bound again at
        // position 34 for the avatar column.
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpThumbnail)
        }
        // callType, duration and phoneNumber are bound directly, with the Int duration widened to
        // Long.
        statement.bindText(3, entity.callType)
        statement.bindLong(4, entity.duration.toLong())
        statement.bindText(5, entity.phoneNumber)
        statement.bindNull(6)
        statement.bindNull(7)
        statement.bindNull(8)
        // The caller_key column at position 9 receives the normalized phone.
        statement.bindText(9, entity.normalizedPhone)
        statement.bindNull(10)
        // dont_show at position 11 stores attrNotShow as 1 or 0.
        val _tmp: Int = if (entity.attrNotShow) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmpContactUuid: String? = null
        if (_tmpContactUuid == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpContactUuid)
        }
        val _tmpAssignedToId: String? = null
        if (_tmpAssignedToId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAssignedToId)
        }
        // call_name at position 14 and contact_name at position 33 both receive entity.name, or
        // NULL when it is null.
        val _tmpCallName: String? = entity.name
        if (_tmpCallName == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpCallName)
        }
        val _tmpCallCity: String? = null
        if (_tmpCallCity == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpCallCity)
        }
        val _tmpCallRegion: String? = null
        if (_tmpCallRegion == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpCallRegion)
        }
        val _tmpCallOperator: String? = null
        if (_tmpCallOperator == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpCallOperator)
        }
        val _tmpCallInfo: String? = null
        if (_tmpCallInfo == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpCallInfo)
        }
        // attrNotShow is used as a plain Boolean for position 11, so this null branch is never
        // taken. Positions 19 and 20 receive the same 1 or 0: for example, positions 11, 19 and 20
        // all get 1 when attrNotShow is true.
        val _tmpCallDoNotShow: Boolean? = entity.attrNotShow
        val _tmp_1: Int? = if (_tmpCallDoNotShow == null) null else if (_tmpCallDoNotShow) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_1.toLong())
        }
        val _tmpCallDontShow: Boolean? = entity.attrNotShow
        val _tmp_2: Int? = if (_tmpCallDontShow == null) null else if (_tmpCallDontShow) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_2.toLong())
        }
        val _tmpCallAttrs: String? = null
        if (_tmpCallAttrs == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpCallAttrs)
        }
        val _tmpSpam: String? = null
        if (_tmpSpam == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSpam)
        }
        val _tmpCallSpammer: Boolean? = null
        val _tmp_3: Int? = if (_tmpCallSpammer == null) null else if (_tmpCallSpammer) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmp_3.toLong())
        }
        // A null SIM subscription id binds NULL. Otherwise the Int is widened to Long for position
        // 24.
        val _tmpSimSubscriptionId: Int? = entity.simSubscriptionId
        if (_tmpSimSubscriptionId == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpSimSubscriptionId.toLong())
        }
        val _tmpCallAlias: String? = null
        if (_tmpCallAlias == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpCallAlias)
        }
        val _tmpCallLabel: String? = null
        if (_tmpCallLabel == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpCallLabel)
        }
        val _tmpIsVerified: Boolean? = null
        val _tmp_4: Int? = if (_tmpIsVerified == null) null else if (_tmpIsVerified) 1 else 0
        if (_tmp_4 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_4.toLong())
        }
        // Positions 28 and 29 take the entity's own createdAt and updatedAt, while status at
        // position 30 comes from the nested _syncStatus.
        statement.bindLong(28, entity.createdAt)
        statement.bindLong(29, entity.updatedAt)
        statement.bindLong(30, entity._syncStatus.syncStatusCode.toLong())
        // is_deleted at position 31 stores the deleted flag as 1 or 0.
        val _tmp_5: Int = if (entity.deleted) 1 else 0
        statement.bindLong(31, _tmp_5.toLong())
        val _tmpContactId: Int? = null
        if (_tmpContactId == null) {
          statement.bindNull(32)
        } else {
          statement.bindLong(32, _tmpContactId.toLong())
        }
        val _tmpContactName: String? = entity.name
        if (_tmpContactName == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, _tmpContactName)
        }
        // avatar at position 34 repeats the thumbnail bound at position 2, so after this insert
        // both columns hold the same value.
        val _tmpAvatar: String? = entity.thumbnail
        if (_tmpAvatar == null) {
          statement.bindNull(34)
        } else {
          statement.bindText(34, _tmpAvatar)
        }
      }
    }

    /**
     * Pages through calls newest first. queryCallPage binds limit to the first placeholder and
     * offset to the second, matching LIMIT ? OFFSET ? in the SQL even though the method takes
     * offset first; offset 40 with limit 20 returns the 41st to 60th rows. The statement runs
     * read-only inside a transaction, so both passes and the relation queries see one state of the
     * tables. Rows without a contact are filtered out.
     */
    override fun loadCallPage(offset: Int, limit: Int): Single<List<ExtendedCallDTO>> =
        RxRoom.createSingle(database, true, true) { connection ->
            queryCallPage(
                "\n" +
                    "                    \n" +
                    "                    SELECT\n" +
                    "                          call.uuid AS call_uuid ,\n" +
                    "                          call.thumbnail AS call_thumbnail,\n" +
                    "                          call.job_title AS call_job_title,\n" +
                    "                          call.duration AS call_duration,\n" +
                    "                          call.name AS call_name,\n" +
                    "                          call.formatte_phone AS call_formatte_phone,\n" +
                    "                          call.normalized_phone AS call_normalized_phone,\n" +
                    "                          call.phone_number AS call_phone_number,\n" +
                    "                          call.type AS call_type,\n" +
                    "                          call.call_date AS call_date,\n" +
                    "                          call.attr_not_show AS call_attr_not_show,\n" +
                    "                          call.sim_subscription_id AS call_sim_subscription_id,\n" +
                    "                          call.sim_number AS call_sim_number,\n" +
                    "                          call.created_at AS call_created_at,\n" +
                    "                          call.updated_at AS call_updated_at,\n" +
                    "                          call.sync_status AS call_sync_status,\n" +
                    "                          call.is_synced AS call_is_synced,\n" +
                    "                          contact.uuid AS contact_uuid,\n" +
                    "                          contact.anchor_contact_id AS contact_anchor_uuid,\n" +
                    "                          contact.workspace_id AS contact_workspace_id,\n" +
                    "                          contact.assigned_to AS contact_assigned_to,\n" +
                    "                          member.email AS contact_assigned_to_email,\n" +
                    "                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n" +
                    "                          contact.pending_action AS contact_pending_action,\n" +
                    "                          contact.job_title AS caller_job_title,\n" +
                    "                          contact.name AS caller_name,\n" +
                    "                          contact.attr_not_show AS caller_do_not_show,\n" +
                    "                          contact.is_archived AS caller_is_archived,\n" +
                    "                          contact.thumbnail AS caller_thumbnail,\n" +
                    "                          contact.big_spammer AS caller_big_spammer,\n" +
                    "                          contact.spam AS caller_spam,\n" +
                    "                          contact.suggestion_name AS caller_suggestion_name,\n" +
                    "                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n" +
                    "                          contact.attrs_spammer AS caller_attrs_spammer\n" +
                    "                    FROM\n" +
                    "                          call\n" +
                    "                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n" +
                    "                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n" +
                    "                          LEFT JOIN member ON contact.assigned_to = member.uuid\n" +
                    "\n" +
                    "                    WHERE deleted == 0 AND contact.uuid is not null\n" +
                    "                    ORDER BY call_date DESC LIMIT ? OFFSET ?\n" +
                    "                    ",
                limit,
                offset,
                this,
                connection,
            )
        }

    /**
     * Returns the latest call of each frequently called number. The inner query counts calls per
     * normalized phone since startDate, skipping deleted calls and spam contacts, keeps numbers
     * with more than popularCount calls and takes the top amount by count; for popularCount 2 a
     * number needs at least 3 calls. The outer GROUP BY with MAX(call_date) makes SQLite take the
     * other columns from each number's newest row. caller_do_not_show = ? keeps contacts whose
     * flag equals notShow.
     */
    override fun loadPopularCalls(
        startDate: Int,
        amount: Int,
        popularCount: Int,
        notShow: Boolean,
        workspaceId: String,
    ): Single<List<ExtendedCallDTO>> = RxRoom.createSingle(database, true, false) { connection ->
        readCallsWithRelations(
            "\n" +
                "            SELECT\n" +
                "                  call.uuid AS call_uuid ,\n" +
                "                          call.thumbnail AS call_thumbnail,\n" +
                "                          call.job_title AS call_job_title,\n" +
                "                          call.duration AS call_duration,\n" +
                "                          call.name AS call_name,\n" +
                "                          call.formatte_phone AS call_formatte_phone,\n" +
                "                          call.normalized_phone AS call_normalized_phone,\n" +
                "                          call.phone_number AS call_phone_number,\n" +
                "                          call.type AS call_type,\n" +
                "                          call.call_date AS call_date,\n" +
                "                          call.attr_not_show AS call_attr_not_show,\n" +
                "                          call.sim_subscription_id AS call_sim_subscription_id,\n" +
                "                          call.sim_number AS call_sim_number,\n" +
                "                          call.created_at AS call_created_at,\n" +
                "                          call.updated_at AS call_updated_at,\n" +
                "                          call.sync_status AS call_sync_status,\n" +
                "                          call.is_synced AS call_is_synced,\n" +
                "                          contact.uuid AS contact_uuid,\n" +
                "                          contact.anchor_contact_id AS contact_anchor_uuid,\n" +
                "                          contact.workspace_id AS contact_workspace_id,\n" +
                "                          contact.assigned_to AS contact_assigned_to,\n" +
                "                          member.email AS contact_assigned_to_email,\n" +
                "                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n" +
                "                          contact.pending_action AS contact_pending_action,\n" +
                "                          contact.job_title AS caller_job_title,\n" +
                "                          contact.name AS caller_name,\n" +
                "                          contact.attr_not_show AS caller_do_not_show,\n" +
                "                          contact.is_archived AS caller_is_archived,\n" +
                "                          contact.thumbnail AS caller_thumbnail,\n" +
                "                          contact.big_spammer AS caller_big_spammer,\n" +
                "                          contact.spam AS caller_spam,\n" +
                "                          contact.suggestion_name AS caller_suggestion_name,\n" +
                "                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n" +
                "                          contact.attrs_spammer AS caller_attrs_spammer,\n" +
                "                  MAX(call_date) as max_call_date\n" +
                "            FROM\n" +
                "                  call\n" +
                "                  LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n" +
                "                  LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n" +
                "                  LEFT JOIN member ON contact.assigned_to = member.uuid\n" +
                "            WHERE  (contact.workspace_id = ? or contact.workspace_id is null)\n" +
                "            AND   normalized_phone in (\n" +
                "                SELECT call_uuid FROM (\n" +
                "                    (SELECT count(call.normalized_phone) AS call_number, call.normalized_phone as call_uuid FROM call \n" +
                "                        JOIN contact_number ON call.normalized_phone = contact_number.phone\n" +
                "                        JOIN contact ON contact.uuid = contact_number.contact_uuid\n" +
                "                        WHERE call_date >= ? AND call.deleted != 1  AND contact.spam != 1 AND contact.attrs_spammer != 1 AND (contact.workspace_id = ? or contact.workspace_id is null)\n" +
                "                        GROUP BY call.normalized_phone\n" +
                "                        HAVING  call_number > ?\n" +
                "                        ORDER BY call_number DESC\n" +
                "                        LIMIT ?)\n" +
                "                )\n" +
                "            ) AND caller_do_not_show = ? \n" +
                "            GROUP BY normalized_phone\n" +
                "            ORDER BY call_date DESC        \n" +
                "    ",
            workspaceId,
            startDate,
            popularCount,
            amount,
            notShow,
            this,
            connection,
        )
    }

    /**
     * Runs a caller-built query and maps it with queryCallsWithDetails. That helper also reads the
     * call_count, max_call_date, board column and proposal aliases when the query selects them.
     */
    override fun queryRaw(query: SupportSQLiteQuery): Single<List<ExtendedAggregatedCallDTO>> {
        // copyFrom takes the SQL and bound arguments of the SupportSQLiteQuery into a
        // RoomRawQuery, whose binder later fills the prepared statement.
        val roomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val sql = roomRawQuery.sql
        return RxRoom.createSingle(database, true, true) { connection ->
            queryCallsWithDetails(sql, roomRawQuery, this, connection)
        }
    }

    /**
     * Blocking write inside a transaction. The last placeholder repeats notShow, so only rows
     * whose attr_not_show differs are touched, and the returned count leaves out rows already in
     * that state: with 5 matching calls up to endDate, 2 of them already hidden, hiding returns 3.
     * updated_at and is_synced change only on those rows.
     */
    override fun updateCallAttributes(
        phoneNumber: String,
        endDate: Int,
        notShow: Boolean,
        isSynced: Boolean,
        updatedAt: Long,
    ): Int = performBlocking(database, false, true) { connection ->
        executeCallAttributesUpdate(
            "UPDATE call SET updated_at=?, attr_not_show =?, is_synced = ? WHERE normalized_phone = ? AND call_date <= ? AND attr_not_show != ?",
            updatedAt,
            notShow,
            isSynced,
            phoneNumber,
            endDate,
            connection,
        )
    }

    /**
     * Fills a map from column uuid to board column. Keys arrive with null values; each key found
     * in collab_tag_board_column gets its DTO, and keys with no row keep null. The false flag
     * tells recursiveFetchArrayMap that values are single objects, so results loaded into each
     * chunk are copied back into this map.
     */
    fun fetchTagBoardColumns(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, CollabTagBoardColumnLocalDTO?>,
    ) {
        // An empty key set returns at once, so no SQL with an empty IN list is prepared.
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // No more than 999 keys are sent in one IN list. Larger maps are split by
        // recursiveFetchArrayMap into chunks of at most 999 keys, and each chunk is passed back
        // into this method.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { fetchTagBoardColumns(_connection, it) }
            return
        }
        val _stringBuilder = StringBuilder()
        // The select list fixes the read positions below: 0 (uuid) through 10 (is_synced) for the
        // column itself, then 11 to 14 for the order_* sync columns.
        _stringBuilder.append("SELECT `uuid`,`next_uuid`,`title`,`color`,`sort_type`,`is_auto_save`,`board_id`,`created_at`,`updated_at`,`sync_status`,`is_synced`,`order_created_at`,`order_updated_at`,`order_sync_status`,`order_is_synced` FROM `collab_tag_board_column` WHERE `uuid` IN (")
        // appendPlaceholders writes one ? per key, separated by commas; three keys give IN
        // (?,?,?), closed by the parenthesis appended next.
        appendPlaceholders(_stringBuilder, _keySet.size)
        // The closing parenthesis completes the IN list, and prepare compiles the finished SQL
        // once for this chunk.
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
        var _argIndex = 1
        // Keys are bound from position 1 in the key set's iteration order; the order does not
        // matter for an IN test.
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Without a uuid column the rows cannot be matched to keys, so the method returns
            // early; the finally block still closes the statement.
            val _itemKeyIndex = getColumnIndex(_stmt, "uuid")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // Only rows whose uuid is one of the requested keys are stored.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    val _tmpNextUuid: String?
                    if (_stmt.isNull(1)) {
                        // next_uuid and sort_type are the nullable columns of this row; isNull
                        // chooses between null and text.
                        _tmpNextUuid = null
                    } else {
                        _tmpNextUuid = _stmt.getText(1)
                    }
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(2)
                    val _tmpColor: String
                    _tmpColor = _stmt.getText(3)
                    val _tmpSortType: String?
                    if (_stmt.isNull(4)) {
                        _tmpSortType = null
                    } else {
                        _tmpSortType = _stmt.getText(4)
                    }
                    val _tmpIsAutoSave: Boolean
                    // is_auto_save and both is_synced columns are stored as integers, and any
                    // non-zero value reads as true.
                    _tmpIsAutoSave = _stmt.getLong(5).toInt() != 0
                    val _tmpBoardId: Int
                    // board_id is narrowed from the stored Long to Int.
                    _tmpBoardId = _stmt.getLong(6).toInt()
                    val _tmp: Long
                    _tmp = _stmt.getLong(7)
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(8)
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(9).toInt()
                    val _tmp_3: Boolean
                    _tmp_3 = _stmt.getLong(10).toInt() != 0
                    val _tmpSync: SyncStatusDTO
                    // This positional call assumes the constructor order createdAt, updatedAt,
                    // syncStatusCode, isSynced.
                    _tmpSync = SyncStatusDTO(_tmp, _tmp_1, _tmp_2, _tmp_3)
                    val _tmp_4: Long
                    _tmp_4 = _stmt.getLong(11)
                    val _tmp_5: Long
                    _tmp_5 = _stmt.getLong(12)
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(13).toInt()
                    val _tmp_7: Boolean
                    _tmp_7 = _stmt.getLong(14).toInt() != 0
                    val _tmpOrderSync: OrderSyncStatus
                    // The order_* columns fill a second status object, OrderSyncStatus, kept apart
                    // from the column's own sync status.
                    _tmpOrderSync = OrderSyncStatus(_tmp_4, _tmp_5, _tmp_6, _tmp_7)
                    // put replaces the null placeholder for this key with the loaded column.
                    _map.put(_tmpKey, CollabTagBoardColumnLocalDTO(_tmpUuid, _tmpNextUuid, _tmpTitle, _tmpColor, _tmpSortType, _tmpIsAutoSave, _tmpBoardId, _tmpSync, _tmpOrderSync))
                }
            }
        } finally {
            // The finally block runs on every exit, including the early return for a missing key
            // column.
            _stmt.close()
        }
    }

    /**
     * Fills a map from contact uuid to tag pairs. Every tag row for the requested contacts is read
     * twice: first to gather the board column uuids it points to, which fetchTagBoardColumns loads
     * in one batch, then to build a CollabTagPair of the tag item and its column. The true flag
     * lets recursiveFetchArrayMap hand each chunk the same list objects, so nothing has to be
     * copied back.
     */
    fun fetchCollabTags(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<CollabTagPair>>,
    ) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { fetchCollabTags(_connection, it) }
            return
        }
        val _stringBuilder = StringBuilder()
        // Positions read below: 0 uuid, 1 next_uuid, 2 contact_uuid, 3 column_uuid, and 4 to 7 the
        // sync fields.
        _stringBuilder.append("SELECT `uuid`,`next_uuid`,`contact_uuid`,`column_uuid`,`created_at`,`updated_at`,`sync_status`,`is_synced` FROM `CollabTagLocalDTO` WHERE `contact_uuid` IN (")
        appendPlaceholders(_stringBuilder, _keySet.size)
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // A result without contact_uuid cannot be assigned to any contact, so nothing is
            // added.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
            if (_itemKeyIndex == -1) {
                return
            }
            // Map from column uuid to board column. It is first filled with null placeholders and
            // then loaded by fetchTagBoardColumns.
            val _collectionTag:
                    ArrayMap<String,
                    CollabTagBoardColumnLocalDTO?> = ArrayMap<String, CollabTagBoardColumnLocalDTO?>()
            // The first inner loop reads only column_uuid at position 3 to collect column keys.
            while (_stmt.step()) {
                val _tmpTagBoardColumnUuid: String
                _tmpTagBoardColumnUuid = _stmt.getText(3)
                // Several tags in one column put the same key again; the map keeps one entry per
                // column uuid.
                _collectionTag.put(_tmpTagBoardColumnUuid, null)
            }
            // Rewinds for the second pass; the bound contact keys stay in place.
            _stmt.reset()
            // Must run before the second loop, which requires every referenced column to be loaded
            // in _collectionTag.
            fetchTagBoardColumns(_connection, _collectionTag)
            // The second inner loop builds the pairs now that the board columns are loaded.
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                var _item_1: MutableList<CollabTagPair>?
                _item_1 = _map.get(_tmpKey)
                if (_item_1 != null) {
                    val _tmpFirst: CollabTagBoardItemLocalDTO
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    val _tmpNextUuid: String?
                    if (_stmt.isNull(1)) {
                        _tmpNextUuid = null
                    } else {
                        _tmpNextUuid = _stmt.getText(1)
                    }
                    val _tmpContactUuid: String
                    _tmpContactUuid = _stmt.getText(2)
                    val _tmpColumnUuid: String
                    _tmpColumnUuid = _stmt.getText(3)
                    val _tmp: Long
                    _tmp = _stmt.getLong(4)
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(5)
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(6).toInt()
                    val _tmp_3: Boolean
                    _tmp_3 = _stmt.getLong(7).toInt() != 0
                    val _tmpSync: SyncStatusDTO
                    _tmpSync = SyncStatusDTO(_tmp, _tmp_1, _tmp_2, _tmp_3)
                    // The tag item carries its own sync status, built from positions 4 to 7.
                    _tmpFirst = CollabTagBoardItemLocalDTO(_tmpUuid, _tmpNextUuid, _tmpContactUuid, _tmpColumnUuid, _tmpSync)
                    val _tmpSecond: CollabTagBoardColumnLocalDTO?
                    val _collKey: String
                    // column_uuid is read again to look up the board column loaded for it.
                    _collKey = _stmt.getText(3)
                    _tmpSecond = _collectionTag.get(_collKey)
                    // A tag whose column uuid has no row in collab_tag_board_column stops the
                    // whole read with IllegalStateException, rather than yielding a pair without a
                    // column.
                    if (_tmpSecond == null) {
                        error("Relationship item 'tag' was expected to be NON-NULL " + "but is NULL in @Relation involving a parent column named 'column_uuid'" + " and entityColumn named 'uuid'.")
                    }
                    // The pair goes into the list shared with the calling reader, so every call of
                    // this contact sees it.
                    _item_1.add(CollabTagPair(_tmpFirst, _tmpSecond))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills a map from contact uuid to email rows, one ContactEmailDTO per row.
     */
    fun fetchContactEmails(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<ContactEmailDTO>>,
    ) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { fetchContactEmails(_connection, it) }
            return
        }
        val _stringBuilder = StringBuilder()
        // contact_uuid leads the select list, so position 0 is both the lookup key and the DTO's
        // first field.
        _stringBuilder.append("SELECT `contact_uuid`,`email` FROM `contact_email` WHERE `contact_uuid` IN (")
        appendPlaceholders(_stringBuilder, _keySet.size)
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Without a contact_uuid column the emails cannot be assigned, so the method returns
            // and the finally block closes the statement.
            val _itemKeyIndex = getColumnIndex(_stmt, "contact_uuid")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                var _item_1: MutableList<ContactEmailDTO>?
                _item_1 = _map.get(_tmpKey)
                if (_item_1 != null) {
                    val _tmpContactUuid: String
                    // Position 0 is contact_uuid and position 1 the email, as ordered in the
                    // SELECT.
                    _tmpContactUuid = _stmt.getText(0)
                    val _tmpEmail: String
                    _tmpEmail = _stmt.getText(1)
                    _item_1.add(ContactEmailDTO(_tmpContactUuid, _tmpEmail))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Second insert adapter, exposed as a public JVM field. It writes the 26 columns named in its
     * SQL, including job_title, formatte_phone, call_date, sim_number and is_synced.
     */
    @JvmField
    public val __insertAdapterOfCallInfoDTO_8: EntityInsertAdapter<CallInfoDTO> = object :
        EntityInsertAdapter<CallInfoDTO>() {
      // INSERT OR ABORT makes a uniqueness conflict fail this statement with an error. Only the
      // statement's own change is backed out, so rows inserted earlier in the same transaction
      // remain.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `call` (`uuid`,`contact_uuid`,`thumbnail`,`job_title`,`duration`,`name`,`formatte_phone`,`normalized_phone`,`phone_number`,`phone_account`,`type`,`call_date`,`call_uuid`,`last_prompted`,`emails`,`attr_not_show`,`sim_subscription_id`,`sim_number`,`created_at`,`deleted`,`updated_at`,`workspace_id`,`sync_status`,`local_phone`,`external_id`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 26 must follow the column order in createQuery. Adding or moving a
      // column means changing both together.
      // The call entity has no contact, account, prompt, email, workspace, local-phone or external-id fields: those columns bind NULL.
      protected override fun bind(statement: SQLiteStatement, entity: CallInfoDTO) {
        // The uuid is bound at position 1 here and again at position 13 for the call_uuid column.
        statement.bindText(1, entity.uuid)
        val _tmpContactUuid: String? = null
        if (_tmpContactUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpContactUuid)
        }
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpThumbnail)
        }
        val _tmpJobTitle: String? = entity.jobTitle
        if (_tmpJobTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpJobTitle)
        }
        // duration is an Int widened to Long, so this nullable value is never null and the NULL
        // branch does not run.
        val _tmpDuration: Long? = entity.duration.toLong()
        if (_tmpDuration == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpDuration)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpName)
        }
        val _tmpFormattedPhone: String? = entity.formattedPhone
        if (_tmpFormattedPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFormattedPhone)
        }
        val _tmpNumber: String? = entity.normalizedPhone
        if (_tmpNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNumber)
        }
        val _tmpPhoneNumber: String? = entity.phoneNumber
        if (_tmpPhoneNumber == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPhoneNumber)
        }
        val _tmpPhoneAccountComponent: String? = null
        if (_tmpPhoneAccountComponent == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPhoneAccountComponent)
        }
        val _tmpType: String? = entity.callType
        if (_tmpType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpType)
        }
        // call_date at position 12 takes entity.callDate directly as a Long.
        statement.bindLong(12, entity.callDate)
        // call_uuid at position 13 repeats the row's uuid, so both columns hold the same text.
        val _tmpCallUuid: String? = entity.uuid
        if (_tmpCallUuid == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCallUuid)
        }
        val _tmpLastPromptedDate: Long? = null
        if (_tmpLastPromptedDate == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpLastPromptedDate)
        }
        val _tmpEmails: String? = null
        if (_tmpEmails == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEmails)
        }
        // attr_not_show at position 16 is written as 1 or 0.
        val _tmpNotShow: Boolean? = entity.attrNotShow
        val _tmp: Int?
        if (_tmpNotShow == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpNotShow) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp.toLong())
        }
        // The SIM subscription id is bound as text: subscription 3 becomes "3", and a null id
        // becomes SQL NULL.
        val _tmpSimSubscriptionId: String? = entity.simSubscriptionId?.toString()
        if (_tmpSimSubscriptionId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpSimSubscriptionId)
        }
        val _tmpSimNumber: String? = entity.simNumber
        if (_tmpSimNumber == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpSimNumber)
        }
        // created_at and updated_at come from the entity's own fields, while sync_status and
        // is_synced come from _syncStatus.
        statement.bindLong(19, entity.createdAt)
        // deleted at position 20 stores 1 or 0.
        val _tmpIsDeleted: Boolean? = entity.deleted
        val _tmp_1: Int?
        if (_tmpIsDeleted == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpIsDeleted) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_1.toLong())
        }
        statement.bindLong(21, entity.updatedAt)
        statement.bindNull(22)
        // syncStatusCode is read into a nullable Int but comes from a non-null value, so position
        // 23 always receives a number.
        val _tmpSyncStatus: Int? = entity._syncStatus.syncStatusCode
        if (_tmpSyncStatus == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpSyncStatus.toLong())
        }
        val _tmpLocalPhone: String? = null
        if (_tmpLocalPhone == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpLocalPhone)
        }
        statement.bindNull(25)
        // is_synced at position 26 is written straight from _syncStatus.isSynced as 1 or 0.
        statement.bindLong(26, if (entity._syncStatus.isSynced) 1L else 0L)
      }
    }

    /**
     * Adapter whose SQL is REPLACE INTO, SQLite's short form of INSERT OR REPLACE. Handling an
     * entity deletes any row that conflicts on a unique key and inserts the new values, or simply
     * inserts when no row conflicts. Its column list and bind order match the second insert
     * adapter exactly.
     */
    @JvmField
    public val __deleteOrUpdateAdapterOfCallInfoDTO_8: EntityDeleteOrUpdateAdapter<CallInfoDTO> = object
        : EntityDeleteOrUpdateAdapter<CallInfoDTO>() {
      protected override fun createQuery(): String = "REPLACE INTO `call` (`uuid`,`contact_uuid`,`thumbnail`,`job_title`,`duration`,`name`,`formatte_phone`,`normalized_phone`,`phone_number`,`phone_account`,`type`,`call_date`,`call_uuid`,`last_prompted`,`emails`,`attr_not_show`,`sim_subscription_id`,`sim_number`,`created_at`,`deleted`,`updated_at`,`workspace_id`,`sync_status`,`local_phone`,`external_id`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions must match the column list in createQuery, exactly as in the insert adapter.
      // The call entity has no contact, account, prompt, email, workspace, local-phone or external-id fields: those columns bind NULL.
      protected override fun bind(statement: SQLiteStatement, entity: CallInfoDTO) {
        statement.bindText(1, entity.uuid)
        val _tmpContactUuid: String? = null
        if (_tmpContactUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpContactUuid)
        }
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpThumbnail)
        }
        val _tmpJobTitle: String? = entity.jobTitle
        if (_tmpJobTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpJobTitle)
        }
        val _tmpDuration: Long? = entity.duration.toLong()
        if (_tmpDuration == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpDuration)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpName)
        }
        val _tmpFormattedPhone: String? = entity.formattedPhone
        if (_tmpFormattedPhone == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFormattedPhone)
        }
        val _tmpNumber: String? = entity.normalizedPhone
        if (_tmpNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNumber)
        }
        val _tmpPhoneNumber: String? = entity.phoneNumber
        if (_tmpPhoneNumber == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPhoneNumber)
        }
        val _tmpPhoneAccountComponent: String? = null
        if (_tmpPhoneAccountComponent == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPhoneAccountComponent)
        }
        val _tmpType: String? = entity.callType
        if (_tmpType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpType)
        }
        statement.bindLong(12, entity.callDate)
        val _tmpCallUuid: String? = entity.uuid
        if (_tmpCallUuid == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCallUuid)
        }
        val _tmpLastPromptedDate: Long? = null
        if (_tmpLastPromptedDate == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpLastPromptedDate)
        }
        val _tmpEmails: String? = null
        if (_tmpEmails == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEmails)
        }
        val _tmpNotShow: Boolean? = entity.attrNotShow
        val _tmp: Int?
        if (_tmpNotShow == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpNotShow) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp.toLong())
        }
        val _tmpSimSubscriptionId: String? = entity.simSubscriptionId?.toString()
        if (_tmpSimSubscriptionId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpSimSubscriptionId)
        }
        val _tmpSimNumber: String? = entity.simNumber
        if (_tmpSimNumber == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpSimNumber)
        }
        statement.bindLong(19, entity.createdAt)
        val _tmpIsDeleted: Boolean? = entity.deleted
        val _tmp_1: Int?
        if (_tmpIsDeleted == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpIsDeleted) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_1.toLong())
        }
        statement.bindLong(21, entity.updatedAt)
        statement.bindNull(22)
        val _tmpSyncStatus: Int? = entity._syncStatus.syncStatusCode
        if (_tmpSyncStatus == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpSyncStatus.toLong())
        }
        val _tmpLocalPhone: String? = null
        if (_tmpLocalPhone == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpLocalPhone)
        }
        statement.bindNull(25)
        statement.bindLong(26, if (entity._syncStatus.isSynced) 1L else 0L)
      }
    }

    /**
     * Observable variant of the popular-calls query, without the caller_do_not_show filter. RxRoom
     * re-runs it whenever one of the listed tables changes, so tags, notes, numbers or emails
     * edited elsewhere produce a fresh list. The second argument, false, means the passes and
     * relation queries run without a wrapping transaction.
     */
    public override fun observePopularCalls(
      startDate: Int,
      amount: Int,
      popularCount: Int,
      workspaceId: String,
    ): Observable<List<ExtendedCallDTO>> {
      // Five placeholders, in order: workspace id, start date, workspace id again, popular count
      // and amount.
      val _sql: String = "\n            SELECT\n                  call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer,\n                  MAX(call_date) as max_call_date\n            FROM\n                  call\n                  LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                  LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                  LEFT JOIN member ON contact.assigned_to = member.uuid\n            WHERE  (contact.workspace_id = ? or contact.workspace_id is null)\n            AND  normalized_phone in (\n                SELECT call_uuid FROM (\n                    (SELECT count(call.normalized_phone) AS call_number, call.normalized_phone as call_uuid FROM call \n                        JOIN contact_number ON call.normalized_phone = contact_number.phone\n                        JOIN contact ON contact.uuid = contact_number.contact_uuid\n                        WHERE call_date >= ? AND call.deleted != 1  AND contact.spam != 1 AND contact.attrs_spammer != 1 AND (contact.workspace_id = ? or contact.workspace_id is null)\n                        GROUP BY call.normalized_phone\n                        HAVING  call_number > ?\n                        ORDER BY call_number DESC\n                        LIMIT ?)\n                )\n            )\n            GROUP BY normalized_phone\n            ORDER BY call_date DESC        \n    "
      // The table list covers every table that the SQL or the relation fetches read; a table left
      // out of it would not trigger a new emission when it changes.
      return RxRoom.createObservable(__db, false, arrayOf("collab_tag_board_column", "CollabTagLocalDTO",
          "contact_note", "contact_number", "contact_email", "call", "contact", "member")) {
        // The helper's parameters are named contactUuid, periodType, limit and offset, but by
        // position they receive workspaceId, startDate, popularCount and amount. It binds its
        // first argument twice, at positions 1 and 3.
        queryCallsWithRelationsInRange(_sql, workspaceId, startDate, popularCount,
            amount, this, it)
      }
    }

    // Loads the notes of every contact key into its list; key sets above SQLite's parameter limit
    // are fetched in chunks.
    public fun fetchContactNotes(_connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<ContactNoteDTO>>) {
      val _keys: Set<String> = _map.keys
      if (_keys.isEmpty()) {
        return
      }
      // The true flag means each chunk shares the original note lists, so notes appended while
      // handling a chunk land in this map without a copy.
      if (_map.size > 999) {
        recursiveFetchArrayMap(_map, true) {
          fetchContactNotes(_connection, it)
        }
        return
      }
      val _stringBuilder: StringBuilder = StringBuilder()
      // Positions read below: 0 uuid, 1 contact_uuid, 2 content, 3 created_at, 4 updated_at, 5
      // pending_action, 6 workspace_id, 7 created_by, 8 updated_by.
      _stringBuilder.append("SELECT `uuid`,`contact_uuid`,`content`,`created_at`,`updated_at`,`pending_action`,`workspace_id`,`created_by`,`updated_by` FROM `contact_note` WHERE `contact_uuid` IN (")
      appendPlaceholders(_stringBuilder, _keys.size)
      val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
      var _argIndex: Int = 1
      for (_item: String in _keys) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      try {
        val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
        if (_itemKeyIndex == -1) {
          return
        }
        while (_stmt.step()) {
          // A note whose contact is not a key of this map is skipped, because get returns null for
          // it.
          val _tmpRelation: MutableList<ContactNoteDTO>? = _map.get(_stmt.getText(_itemKeyIndex))
          if (_tmpRelation != null) {
            val _tmpUuid: String = _stmt.getText(0)
            val _tmpContactUuid: String = _stmt.getText(1)
            val _tmpContent: String = _stmt.getText(2)
            val _tmpCreatedAt: Long = _stmt.getLong(3)
            val _tmpUpdatedAt: Long = _stmt.getLong(4)
            // pending_action is the only column here checked for NULL; the text columns around it
            // are read with getText as non-null strings.
            val _tmpPendingAction: String? = if (_stmt.isNull(5)) null else _stmt.getText(5)
            // workspace_id, created_by and updated_by are read as non-null text at positions 6 to
            // 8.
            val _tmpWorkspaceId: String = _stmt.getText(6)
            val _tmpCreatedBy: String = _stmt.getText(7)
            val _tmpUpdatedBy: String = _stmt.getText(8)
            _tmpRelation.add(ContactNoteDTO(_tmpUuid, _tmpContactUuid, _tmpContent, _tmpCreatedAt,
                _tmpUpdatedAt, _tmpPendingAction, _tmpWorkspaceId, _tmpCreatedBy, _tmpUpdatedBy))
          }
        }
      } finally {
        _stmt.close()
      }
    }

    /**
     * Despite its name this returns a Single that is read once. Each contact uuid gets its own
     * placeholder, and the rows give every listed contact its latest call date across all of its
     * numbers.
     */
    public override fun observeLastCallsByContacts(contactUuids: List<String>):
        Single<List<ContactLastCallDateDTO>> {
      val _stringBuilder: StringBuilder = StringBuilder()
      // The LEFT JOINs keep contacts without numbers or calls; their MAX(call.call_date) is NULL
      // and becomes a null date in the result.
      _stringBuilder.append("\n        \n          SELECT\n\t\t\tcontact.uuid AS contact_uuid,\n            call.sim_subscription_id AS sim_subscription_id,\n\t\t\tMAX(call.call_date) AS last_call_date\n        FROM\t\n\t\t\tcontact \n\t\t    LEFT JOIN contact_number ON contact.uuid = contact_number.contact_uuid\n\t\t    LEFT JOIN call ON contact_number.phone = call.normalized_phone\n\n        WHERE contact_uuid IN (")
      val _inputSize: Int = contactUuids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      // The explicit IS NULL test is needed because in SQL NULL != 'remove' is not true, so
      // contacts with no pending action would otherwise be dropped. Contacts marked 'remove' are
      // excluded.
      _stringBuilder.append(") AND (contact.pending_action IS NULL OR  contact.pending_action != 'remove')  ")
      _stringBuilder.append("\n")
      // Grouping by contact makes MAX pick the newest call per contact, and the list is then
      // ordered by that date, newest first.
      _stringBuilder.append("        GROUP BY contact.uuid \t")
      _stringBuilder.append("\n")
      _stringBuilder.append("        ORDER BY last_call_date DESC")
      _stringBuilder.append("\n")
      _stringBuilder.append("    ")
      val _sql: String = _stringBuilder.toString()
      // queryUuidWithValueIn binds the uuids in list order and reads position 0 as the contact
      // uuid and position 2 as last_call_date.
      return RxRoom.createSingle(__db, true, false) { _connection ->
        queryUuidWithValueIn(_sql, contactUuids, _connection)}
    }

    // Loads the numbers of every contact key into its list; key sets above SQLite's parameter limit
    // are fetched in chunks.
    public fun fetchContactNumbers(_connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<ContactNumberDTO>>) {
      val _keys: Set<String> = _map.keys
      if (_keys.isEmpty()) {
        return
      }
      if (_map.size > 999) {
        recursiveFetchArrayMap(_map, true) {
          fetchContactNumbers(_connection, it)
        }
        return
      }
      val _stringBuilder: StringBuilder = StringBuilder()
      // Only contact_uuid and phone are selected, and they are read at positions 0 and 1.
      _stringBuilder.append("SELECT `contact_uuid`,`phone` FROM `contact_number` WHERE `contact_uuid` IN (")
      appendPlaceholders(_stringBuilder, _keys.size)
      val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
      var _argIndex: Int = 1
      for (_item: String in _keys) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      try {
        val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
        if (_itemKeyIndex == -1) {
          return
        }
        while (_stmt.step()) {
          val _tmpRelation: MutableList<ContactNumberDTO>? = _map.get(_stmt.getText(_itemKeyIndex))
          if (_tmpRelation != null) {
            val _tmpContactUuid: String = _stmt.getText(0)
            val _tmpPhone: String = _stmt.getText(1)
            _tmpRelation.add(ContactNumberDTO(_tmpContactUuid, _tmpPhone))
          }
        }
      } finally {
        _stmt.close()
      }
    }

    /**
     * Emits the contacts tagged with one board column together with their latest call date, and
     * emits again whenever any of the five listed tables changes.
     */
    public override fun observeTagContacts(tagUuid: String): Observable<List<ContactLastCallDateDTO>> {
      // The WHERE clause filters on the select alias tag_uuid, the board column's uuid. Contacts
      // pending removal are excluded the same way as in observeLastCallsByContacts.
      val _sql: String = "\n        \n     SELECT\n\t\t\tcontact.uuid AS contact_uuid,\n            collab_tag_board_column.uuid AS tag_uuid,\n\t\t    collab_tag_board_column.title AS tag,\n            call.sim_subscription_id AS sim_subscription_id,\n\t\t\tMAX(call.call_date) AS last_call_date\n FROM\t\n\t\t\tcollab_tag_board_item\n            LEFT JOIN collab_tag_board_column ON collab_tag_board_item.column_uuid = collab_tag_board_column.uuid\n\t\t\tLEFT JOIN contact ON collab_tag_board_item.contact_uuid = contact.uuid\n\t\t    LEFT JOIN contact_number ON contact.uuid = contact_number.contact_uuid\n\t\t    LEFT JOIN call ON contact_number.phone = call.normalized_phone\n\n        WHERE  tag_uuid =? AND (contact.pending_action IS NULL OR  contact.pending_action != 'remove') \n\t    GROUP BY contact.uuid \n        ORDER BY last_call_date DESC\n    "
      return RxRoom.createObservable(__db, false, arrayOf("collab_tag_board_item",
          "collab_tag_board_column", "contact", "contact_number", "call")) {
        // queryUuidWithValue binds the tag uuid to the single placeholder and reads positions 0
        // and 4, the contact uuid and last_call_date.
        queryUuidWithValue(_sql, tagUuid, it)
      }
    }

    /**
     * Writes through the insert adapter inside a transaction and emits the row id that SQLite
     * assigned.
     */
    public override fun insertCall(calls: CallInfoDTO): Single<Long> =
        RxRoom.createSingle(__db, false, true) { _connection ->
      insertCallInfo(this, calls, _connection)}

    /**
     * Observable form of loadPopularCalls, with the same SQL shape and six arguments; notShow is
     * bound as 1 or 0 against caller_do_not_show. Calls whose number matches no contact have NULL
     * there, which never equals 1 or 0, so they are left out.
     */
    public override fun getFilteredPopularCalls(
      startDate: Int,
      amount: Int,
      popularCount: Int,
      notShow: Boolean,
      workspaceId: String,
    ): Observable<List<ExtendedCallDTO>> {
      // Placeholders, in order: workspace id, start date, workspace id, popular count, amount,
      // notShow.
      val _sql: String = "\n            SELECT\n                  call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer,\n                  MAX(call_date) as max_call_date\n            FROM\n                  call\n                  LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                  LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                  LEFT JOIN member ON contact.assigned_to = member.uuid\n                WHERE (contact.workspace_id = ? or contact.workspace_id is null)\n                AND normalized_phone in (\n                    SELECT call_uuid FROM (\n                    (SELECT count(call.normalized_phone) AS call_number, call.normalized_phone as call_uuid FROM call \n                        JOIN contact_number ON call.normalized_phone = contact_number.phone\n                        JOIN contact ON contact.uuid = contact_number.contact_uuid\n                        WHERE call_date >= ? AND call.deleted != 1  AND contact.spam != 1 AND contact.attrs_spammer != 1 and (contact.workspace_id = ? or contact.workspace_id is null)\n                        GROUP BY call.normalized_phone\n                        HAVING  call_number > ?\n                        ORDER BY call_number DESC\n                        LIMIT ?)\n                )\n            ) AND caller_do_not_show = ? \n            GROUP BY normalized_phone\n            ORDER BY call_date DESC        \n    "
      return RxRoom.createObservable(__db, false,
          arrayOf("collab_tag_board_column", "CollabTagLocalDTO", "contact_note", "contact_number",
          "contact_email", "call", "contact", "member")) {
        // readCallsWithRelations reads by position, so this select list must keep its order:
        // position 17 is contact.uuid, position 23 (pending_action) is skipped, and position 34
        // (max_call_date) is ignored.
        readCallsWithRelations(_sql, workspaceId, startDate, popularCount,
            amount, notShow, this, it)
      }
    }

    /**
     * Single read of all non-deleted calls of one contact, newest first, in a read-only
     * transaction.
     */
    public override fun observeCallsByContact(contactUuid: String): Single<List<ExtendedCallDTO>> {
      // Because the joins go through contact_number, a call whose normalized phone belongs to two
      // contacts yields one row per contact; filtering on contact_uuid keeps only this contact's
      // row.
      val _sql: String = "\n                    \n                    SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer\n                    FROM\n                          call\n                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                          LEFT JOIN member ON contact.assigned_to = member.uuid\n\n                    WHERE deleted == 0 AND contact_uuid = ?\n                     ORDER BY call_date DESC\n                    "
      // The helper's parameter named phoneNumber receives the contact uuid and binds it to the
      // single placeholder.
      return RxRoom.createSingle(__db, true, true) { _connection ->
        queryCallsWithRelationsByPeriod(_sql, contactUuid, this, _connection)}
    }

    /**
     * loadCallInfos finds columns by alias name, so a raw query may select any subset of them.
     * Required aliases such as call_uuid must still be present whenever rows come back.
     */
    public override fun observeRawQuery(query: SupportSQLiteQuery): Single<List<ExtendedCallDTO>> {
      // The caller's query object is copied into Room's raw-query form before the Single is built,
      // so its SQL and bindings are fixed at this point.
      val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
      val _sql: String = _internalQuery.sql
      return RxRoom.createSingle(__db, true, true) { _connection ->
        loadCallInfos(_sql, _internalQuery, this, _connection)}
    }

    /**
     * Inserts every call through the insert adapter in one transaction. The ids come back in the
     * order of the input list.
     */
    public override fun insertCalls(calls: List<CallInfoDTO>): Single<List<Long>> =
        RxRoom.createSingle(__db, false, true) { _connection ->
      insertAndReturnIds(this, calls, _connection)}

    /**
     * Marks the listed calls as synced by setting both sync_status and is_synced to 1.
     */
    public override fun markCallsSynced(uuids: List<String>): Completable {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE call SET sync_status=1, is_synced = 1 WHERE uuid IN (")
      val _inputSize: Int = uuids.size
      // Two uuids produce IN (?,?); updateRowsByUuids binds them from position 1.
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // createCompletable runs the write inside a transaction and completes once it is done; the
      // changed-row count that updateRowsByUuids returns is not passed on.
      return RxRoom.createCompletable(__db, false, true) { _connection ->
        updateRowsByUuids(_sql, uuids, _connection)
      }
    }

    /**
     * count(*) always yields exactly one row, so the Single emits a number, 0 when the contact has
     * no matching calls. The join on contact_number counts calls to any of the contact's numbers.
     */
    public override fun countCallsByContact(contactUuid: String): Single<Int> =
        RxRoom.createSingle(__db, true, false) { _connection ->
      queryNullableInt("SELECT count(*) FROM call\n         JOIN contact_number ON call.normalized_phone = contact_number.phone\n         WHERE deleted = 0 AND contact_number.contact_uuid = ?", contactUuid,
          _connection)}

    /**
     * Counts non-deleted calls; querySingleInt returns the first column of the single row.
     */
    public override fun count(): Single<Int> = RxRoom.createSingle(__db, true, false) { _connection ->
      querySingleInt("SELECT count(*) FROM call WHERE deleted = 0", _connection)}

    /**
     * LIMIT 1 OFFSET 1 skips the newest call and returns the next one: for calls dated 300, 200
     * and 100 it returns the call dated 200. With fewer than two calls the helper returns null,
     * and createSingle then signals an error instead of a value. findDetailByUuid reads fixed
     * positions, so the order of this select list is part of the contract.
     */
    public override fun getSecondLastCallByPhone(phoneNumber: String): Single<LocalCallDTO> =
        RxRoom.createSingle(__db, true, false) { _connection ->
      findDetailByUuid("\n            SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          \"\" AS contact_uuid\n                    FROM\n                          call\n            WHERE deleted = 0 AND normalized_phone = ?\n            ORDER BY call_date DESC\n            LIMIT 1 OFFSET 1\n                    ", phoneNumber, _connection)}

    /**
     * Deletes every call row, soft-deleted or not, blocking the calling thread inside a write
     * transaction.
     */
    public override fun deleteAll() {
      performBlocking(__db, false, true) { _connection ->
        executeStatement("DELETE FROM call", _connection)
      }
    }

    /**
     * SELECT * returns the stored table columns, which findCallInfo locates by name and requires
     * to exist. No matching row yields null, and the Single then errors.
     */
    public override fun getLastCallByPhone(phoneNumber: String): Single<CallInfoDTO> =
        RxRoom.createSingle(__db, true, false) { _connection ->
      findCallInfo("\n        SELECT  * FROM call \n        WHERE deleted = 0 AND normalized_phone = ?\n        ORDER BY call_date DESC LIMIT 1", phoneNumber, _connection)}

    /**
     * count(*) always returns a row, so queryFirstInteger returns a number here.
     */
    public override fun countCallsByPhone(phone: String): Single<Int> =
        RxRoom.createSingle(__db, true, false) { _connection ->
      queryFirstInteger("SELECT count(*) FROM call WHERE deleted = 0 AND normalized_phone = ?",
          phone, _connection)}

    /**
     * findCallInfoByUuid returns null when no call has this uuid, and the Single then fails
     * instead of emitting.
     */
    public override fun getCallByUuid(uuid: String): Single<CallInfoDTO> =
        RxRoom.createSingle(__db, true, true) { _connection ->
      findCallInfoByUuid("SELECT * FROM call WHERE uuid = ?", uuid, _connection)}

    /**
     * Returns the call with this uuid together with its contact lists. __queryCallWithContacts
     * maps only the first row, so if the call's number belongs to several contacts, only one
     * contact's row is used.
     */
    public override fun getCallDetailsByUuid(uuid: String): Single<ExtendedCallDTO> {
      // call_uuid == ? filters on the select alias; SQLite accepts == as equality.
      val _sql: String = "\n                    \n                    SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer\n                    FROM\n                          call\n                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                          LEFT JOIN member ON contact.assigned_to = member.uuid\n\n                    WHERE call_uuid == ?\n                    "
      return RxRoom.createSingle(__db, true, true) { _connection ->
        __queryCallWithContacts(_sql, uuid, this, _connection)}
    }

    /**
     * Returns up to limit calls whose is_synced is 0, newest first. __queryCallInfos binds its
     * parameter named newAuthorId, here the limit, to the only placeholder.
     */
    public override fun getUnsyncedCalls(limit: Int): Single<List<CallInfoDTO>> =
        RxRoom.createSingle(__db, true, false) { _connection ->
      __queryCallInfos("SELECT * from call WHERE is_synced = 0 ORDER BY call_date DESC LIMIT ?",
          limit, _connection)}

    /**
     * Blocking count of calls whose normalized phone is in the list, deleted rows included. Each
     * matching call counts once, so phones A and B with 3 and 1 calls give 4.
     */
    public override fun countCallsByPhones(phones: List<String>): Int {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("SELECT COUNT(normalized_phone)  FROM call WHERE normalized_phone IN (")
      val _inputSize: Int = phones.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // countRows returns 0 when no row comes back, although an aggregate query like this one
      // always returns a row.
      return performBlocking(__db, true, false) { _connection ->
        countRows(_sql, phones, _connection)}
    }

    /**
     * Newest call by call_date, with no deleted filter, so a soft-deleted row can be returned. An
     * empty table yields null, and the Single errors.
     */
    override fun getLatestCall(): Single<CallInfoDTO> = RxRoom.createSingle(database, true, false) { _connection ->
        readCallInfo("""SELECT  * FROM call ORDER BY call_date DESC LIMIT 1""", _connection)
      }

    /**
     * Oldest call by call_date, under the same rules as getLatestCall.
     */
    override fun getEarliestCall(): Single<CallInfoDTO> = RxRoom.createSingle(database, true, false) { _connection ->
        readCallInfo("SELECT  * FROM call ORDER BY call_date ASC LIMIT 1", _connection)
      }

    /**
     * Calls of several contacts in one query, newest first, with one placeholder per uuid.
     * queryCallsByIds binds the uuids in list order, then loadCallInfos maps rows by alias and
     * attaches each contact's tags, notes, numbers and emails.
     */
    override fun getCallsForContacts(contactUuids: List<String>): Single<List<ExtendedCallDTO>> {
      val _stringBuilder: StringBuilder = StringBuilder()
      // The triple-quoted string keeps its line breaks and indentation, which SQLite treats as
      // whitespace.
      _stringBuilder.append("""
                    
                      SELECT
                            call.uuid AS call_uuid ,
                            call.thumbnail AS call_thumbnail,
                            call.job_title AS call_job_title,
                            call.duration AS call_duration,
                            call.name AS call_name,
                            call.formatte_phone AS call_formatte_phone,
                            call.normalized_phone AS call_normalized_phone,
                            call.phone_number AS call_phone_number,
                            call.type AS call_type,
                            call.call_date AS call_date,
                            call.attr_not_show AS call_attr_not_show,
                            call.sim_subscription_id AS call_sim_subscription_id,
                            call.sim_number AS call_sim_number,
                            call.created_at AS call_created_at,
                            call.updated_at AS call_updated_at,
                            call.sync_status AS call_sync_status,
                            call.is_synced AS call_is_synced,
                            contact.uuid AS contact_uuid,
                            contact.anchor_contact_id AS contact_anchor_uuid,
                            contact.workspace_id AS contact_workspace_id,
                            contact.assigned_to AS contact_assigned_to,
                            member.email AS contact_assigned_to_email,
                            COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,
                            contact.pending_action AS contact_pending_action,
                            contact.job_title AS caller_job_title,
                            contact.name AS caller_name,
                            contact.attr_not_show AS caller_do_not_show,
                            contact.is_archived AS caller_is_archived,
                            contact.thumbnail AS caller_thumbnail,
                            contact.big_spammer AS caller_big_spammer,
                            contact.spam AS caller_spam,
                            contact.suggestion_name AS caller_suggestion_name,
                            contact.suggestion_job_title AS caller_suggestion_job_title_name,
                            contact.attrs_spammer AS caller_attrs_spammer
                      FROM
                            call
                            LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone
                            LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid
                            LEFT JOIN member ON contact.assigned_to = member.uuid

                      WHERE deleted == 0 AND contact_uuid IN (""")
      val _inputSize: Int = contactUuids.size
      // appendPlaceholders adds one ? per uuid, for example IN (?,?,?) for three, and the rest of
      // the statement follows the closing parenthesis.
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      _stringBuilder.append("\n")
      _stringBuilder.append("                     ORDER BY call_date DESC")
      _stringBuilder.append("\n")
      _stringBuilder.append("                    ")
      val _sql: String = _stringBuilder.toString()
      return RxRoom.createSingle(database, true, true) { _connection ->
        queryCallsByIds(_sql, contactUuids, this@CallInfoDaoImpl, _connection)
      }
    }

    /**
     * Same popular-call selection as observePopularCalls, read once. queryCallsByTextAndRange
     * binds workspaceId at positions 1 and 3, startDate at 2, popularCount at 4 and amount at 5.
     * loadCallInfos then maps columns by name, so max_call_date is selected but not read.
     */
    override fun getPopularCalls(
      startDate: Int,
      amount: Int,
      popularCount: Int,
      workspaceId: String,
    ): Single<List<ExtendedCallDTO>> = RxRoom.createSingle(database, true, false) { _connection ->
        queryCallsByTextAndRange(
            """
              SELECT
                    call.uuid AS call_uuid ,
                            call.thumbnail AS call_thumbnail,
                            call.job_title AS call_job_title,
                            call.duration AS call_duration,
                            call.name AS call_name,
                            call.formatte_phone AS call_formatte_phone,
                            call.normalized_phone AS call_normalized_phone,
                            call.phone_number AS call_phone_number,
                            call.type AS call_type,
                            call.call_date AS call_date,
                            call.attr_not_show AS call_attr_not_show,
                            call.sim_subscription_id AS call_sim_subscription_id,
                            call.sim_number AS call_sim_number,
                            call.created_at AS call_created_at,
                            call.updated_at AS call_updated_at,
                            call.sync_status AS call_sync_status,
                            call.is_synced AS call_is_synced,
                            contact.uuid AS contact_uuid,
                            contact.anchor_contact_id AS contact_anchor_uuid,
                            contact.workspace_id AS contact_workspace_id,
                            contact.assigned_to AS contact_assigned_to,
                            member.email AS contact_assigned_to_email,
                            COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,
                            contact.pending_action AS contact_pending_action,
                            contact.job_title AS caller_job_title,
                            contact.name AS caller_name,
                            contact.attr_not_show AS caller_do_not_show,
                            contact.is_archived AS caller_is_archived,
                            contact.thumbnail AS caller_thumbnail,
                            contact.big_spammer AS caller_big_spammer,
                            contact.spam AS caller_spam,
                            contact.suggestion_name AS caller_suggestion_name,
                            contact.suggestion_job_title AS caller_suggestion_job_title_name,
                            contact.attrs_spammer AS caller_attrs_spammer,
                    MAX(call_date) as max_call_date
              FROM
                    call
                    LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone
                    LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid
                    LEFT JOIN member ON contact.assigned_to = member.uuid
              WHERE (contact.workspace_id = ? or contact.workspace_id is null)
              AND  normalized_phone in (
                  SELECT call_uuid FROM (
                      (SELECT count(call.normalized_phone) AS call_number, call.normalized_phone as call_uuid FROM call 
                          JOIN contact_number ON call.normalized_phone = contact_number.phone
                          JOIN contact ON contact.uuid = contact_number.contact_uuid
                          WHERE call_date >= ? AND call.deleted != 1  AND contact.spam != 1 AND contact.attrs_spammer != 1 AND (contact.workspace_id = ? or contact.workspace_id is null)
                          GROUP BY call.normalized_phone
                          HAVING  call_number > ?
                          ORDER BY call_number DESC
                          LIMIT ?)
                  )
              )
              GROUP BY normalized_phone
              ORDER BY call_date DESC        
      """,
            workspaceId, startDate, popularCount, amount, this@CallInfoDaoImpl, _connection)
      }

    /**
     * Blocking update of the listed calls that returns how many rows changed. The final
     * placeholder comes after the IN list, so its position depends on the size of the list.
     */
    override fun updateCallsStatus(
      uuids: List<String>,
      notShow: Boolean,
      isSynced: Boolean,
      updatedAt: Long,
    ): Int {
      val _stringBuilder: StringBuilder = StringBuilder()
      // The three SET placeholders come first, ahead of the uuid list.
      _stringBuilder.append("UPDATE call SET updated_at=?, attr_not_show =?, is_synced = ? WHERE uuid IN (")
      val _inputSize: Int = uuids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      // The closing parenthesis ends the uuid list, and the appended ? becomes the last parameter.
      // With 3 uuids the parameters are: 1 updated_at, 2 attr_not_show, 3 is_synced, 4 to 6 the
      // uuids, and 7 the comparison value.
      _stringBuilder.append(") AND attr_not_show != ")
      _stringBuilder.append("?")
      val _sql: String = _stringBuilder.toString()
      // updateCallsByIds receives the list size so it can compute the position of that last
      // placeholder.
      val _result: Int = performBlocking(database, false, true) { _connection ->
        updateCallsByIds(_sql, updatedAt, notShow, isSynced, uuids, _inputSize, _connection)
      }
      return _result
    }

    /**
     * Blocking write of one call through the REPLACE INTO adapter, which inserts when no row
     * conflicts.
     */
    override fun saveCall(call: CallInfoDTO) {
      performBlocking(database, false, true) { _connection ->
        updateCallInfo(this@CallInfoDaoImpl, call, _connection)
      }
    }

    /**
     * Blocking insert of all the calls through the insert adapter in one transaction; the row ids
     * are discarded.
     */
    override fun saveCalls(calls: List<CallInfoDTO>) {
      performBlocking(database, false, true) { _connection ->
        insertCallInfos(this@CallInfoDaoImpl, calls, _connection)
      }
    }

    /**
     * Soft delete: the rows stay in the table with deleted = 1, and the queries that filter on
     * deleted = 0 stop returning them. Returns how many rows were changed.
     */
    override fun markCallsDeleted(uuids: List<String>): Int {
      val _stringBuilder: StringBuilder = StringBuilder()
      // Each listed uuid gets one placeholder, bound later in list order by updateRowsByUuids.
      _stringBuilder.append("UPDATE call SET deleted = 1 WHERE uuid IN (")
      val _inputSize: Int = uuids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _result: Int = performBlocking(database, false, true) { _connection ->
        updateRowsByUuids(_sql, uuids, _connection)
      }
      return _result
    }

    override fun getCallsForContact(limit: Int, contactUuid: String): Single<List<ExtendedCallDTO>> {
      // The assignee name is the first non-empty value of display_name and full_name, falling back
      // to email: NULLIF turns an empty string into NULL so that COALESCE skips it. An empty
      // display name and a full name F give F; if both are empty, the result is the email.
      val _sql: String = """
                    
                      SELECT
                            call.uuid AS call_uuid ,
                            call.thumbnail AS call_thumbnail,
                            call.job_title AS call_job_title,
                            call.duration AS call_duration,
                            call.name AS call_name,
                            call.formatte_phone AS call_formatte_phone,
                            call.normalized_phone AS call_normalized_phone,
                            call.phone_number AS call_phone_number,
                            call.type AS call_type,
                            call.call_date AS call_date,
                            call.attr_not_show AS call_attr_not_show,
                            call.sim_subscription_id AS call_sim_subscription_id,
                            call.sim_number AS call_sim_number,
                            call.created_at AS call_created_at,
                            call.updated_at AS call_updated_at,
                            call.sync_status AS call_sync_status,
                            call.is_synced AS call_is_synced,
                            contact.uuid AS contact_uuid,
                            contact.anchor_contact_id AS contact_anchor_uuid,
                            contact.workspace_id AS contact_workspace_id,
                            contact.assigned_to AS contact_assigned_to,
                            member.email AS contact_assigned_to_email,
                            COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,
                            contact.pending_action AS contact_pending_action,
                            contact.job_title AS caller_job_title,
                            contact.name AS caller_name,
                            contact.attr_not_show AS caller_do_not_show,
                            contact.is_archived AS caller_is_archived,
                            contact.thumbnail AS caller_thumbnail,
                            contact.big_spammer AS caller_big_spammer,
                            contact.spam AS caller_spam,
                            contact.suggestion_name AS caller_suggestion_name,
                            contact.suggestion_job_title AS caller_suggestion_job_title_name,
                            contact.attrs_spammer AS caller_attrs_spammer
                      FROM
                            call
                            LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone
                            LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid
                            LEFT JOIN member ON contact.assigned_to = member.uuid

                      WHERE deleted == 0 AND contact_uuid = ?
                      ORDER BY call_date DESC LIMIT ?
                      """
      // queryCallsWithRelations binds the contact uuid at position 1 and the limit at position 2,
      // matching contact_uuid = ? and then LIMIT ?.
      return RxRoom.createSingle(database, true, true) { _connection ->
        queryCallsWithRelations(_sql, contactUuid, limit, this@CallInfoDaoImpl, _connection)
      }
    }

    /**
     * Every tagged contact with its tag and latest call date, read once with no tag filter.
     * Contacts pending removal are excluded.
     */
    override fun getTagBoardContacts(): Single<List<ContactLastCallDateDTO>> {
      // The LEFT JOINs keep tag items whose contact has no numbers or calls; their last_call_date
      // is NULL.
      val _sql: String = """
        
       SELECT
  			contact.uuid AS contact_uuid,
              collab_tag_board_column.uuid AS tag_uuid,
  		    collab_tag_board_column.title AS tag,
              call.sim_subscription_id AS sim_subscription_id,
  			MAX(call.call_date) AS last_call_date
   FROM	
  			collab_tag_board_item
              LEFT JOIN collab_tag_board_column ON collab_tag_board_item.column_uuid = collab_tag_board_column.uuid
  			LEFT JOIN contact ON collab_tag_board_item.contact_uuid = contact.uuid
  		    LEFT JOIN contact_number ON contact.uuid = contact_number.contact_uuid
  		    LEFT JOIN call ON contact_number.phone = call.normalized_phone

          WHERE  (contact.pending_action IS NULL OR  contact.pending_action != 'remove')
  	    GROUP BY contact.uuid 
          ORDER BY last_call_date DESC
      """
      // queryCallSummaries keeps positions 0 and 4, the contact uuid and last_call_date; the tag
      // columns are selected but not read.
      return RxRoom.createSingle(database, true, false) { _connection ->
        queryCallSummaries(_sql, _connection)
      }
    }

    /**
     * Runs a caller-supplied query once and maps its rows by alias through loadCallInfos.
     */
    override fun getRawCalls(query: SupportSQLiteQuery): Single<List<ExtendedCallDTO>> {
      val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
      val _sql: String = _internalQuery.sql
      return RxRoom.createSingle(database, true, true) { _connection ->
        loadCallInfos(_sql, _internalQuery, this@CallInfoDaoImpl, _connection)
      }
    }

    /**
     * Contacts on board items, each with its latest call date, read once without a transaction.
     */
    override fun getBoardContacts(): Single<List<ContactLastCallDateDTO>> {
      // board_column_uuid comes from the item itself; the join to collab_board_column contributes
      // no selected column.
      val _sql: String = """
        
          SELECT
               contact.uuid AS contact_uuid,
               collab_board_item.column_uuid AS board_column_uuid,
               call.sim_subscription_id AS sim_subscription_id,
               MAX(call.call_date) AS last_call_date
          FROM	
  			collab_board_item 
  			LEFT JOIN collab_board_column ON collab_board_column.uuid = collab_board_item.column_uuid
  			LEFT JOIN contact ON collab_board_item.contact_uuid = contact.uuid
  		    LEFT JOIN contact_number ON contact.uuid = contact_number.contact_uuid
  		    LEFT JOIN call ON contact_number.phone = call.normalized_phone

          WHERE  (contact.pending_action IS NULL OR  contact.pending_action != 'remove')
  	    GROUP BY contact.uuid 
          ORDER BY last_call_date DESC
      """
      // queryAllUuidWithValue reads only positions 0 and 3, the contact uuid and last_call_date.
      return RxRoom.createSingle(database, true, false) { _connection ->
        queryAllUuidWithValue(_sql, _connection)
      }
    }

    /**
     * Same mapping and single read as getRawCalls; it does not observe table changes.
     */
    override fun getRawCallsWithUpdates(query: SupportSQLiteQuery): Single<List<ExtendedCallDTO>> {
      val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
      val _sql: String = _internalQuery.sql
      return RxRoom.createSingle(database, true, true) { _connection ->
        loadCallInfos(_sql, _internalQuery, this@CallInfoDaoImpl, _connection)
      }
    }

    /**
     * Lists the calls in a date range for the given phones, newest first. Placeholders: 1 is
     * startDate, 2 is endDate, and then one per phone.
     */
    override fun getCallStats(
      startDate: Long,
      endDate: Long,
      phones: List<String>,
    ): Single<List<CallIdDTO>> {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("\n")
      _stringBuilder.append("        SELECT \n")
      _stringBuilder.append("            call.normalized_phone AS normalized_phone,\n")
      _stringBuilder.append("            call.duration AS duration,\n")
      _stringBuilder.append("            call.type AS type,\n")
      _stringBuilder.append("            call.call_date AS call_date\n")
      _stringBuilder.append("        FROM call\n")
      // Both bounds are inclusive: with start 100 and end 200, a call dated 200 is included.
      _stringBuilder.append("        WHERE call.call_date >= ? AND call.call_date <= ? AND call.normalized_phone IN (")
      val _inputSize: Int = phones.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      _stringBuilder.append("\n")
      // In SQLite, LIMIT -1 means no row limit.
      _stringBuilder.append("        ORDER BY call_date DESC LIMIT -1")
      _stringBuilder.append("\n")
      _stringBuilder.append("    ")
      val _sql: String = _stringBuilder.toString()
      // queryCalls maps the four selected columns by fixed position into CallIdDTO.
      return RxRoom.createSingle(database, true, true) { _connection ->
        queryCalls(_sql, startDate, endDate, phones, _connection)
      }
    }

    /**
     * Static helpers that receive a connection from RxRoom or performBlocking. Helpers that need
     * relation lists also take the DAO instance to reach its fetch methods.
     */
    companion object {
        public fun getDependencies(): List<KClass<*>> = emptyList()

        // Helpers for the overrides whose queries bind their own arguments: each reads through loadCallInfos.
        fun queryCallPage(sql: String, limit: Int, offset: Int, dao: CallInfoDaoImpl, connection: SQLiteConnection): List<ExtendedCallDTO> =
            loadCallInfos(sql, RoomRawQuery(sql) { it.bindLong(1, limit.toLong()); it.bindLong(2, offset.toLong()) }, dao, connection)

        /**
         * Binds each id at its list position plus one, so the first id fills placeholder 1.
         */
        fun queryCallsByIds(sql: String, ids: List<String>, dao: CallInfoDaoImpl, connection: SQLiteConnection): List<ExtendedCallDTO> =
            loadCallInfos(sql, RoomRawQuery(sql) { st -> ids.forEachIndexed { i, id -> st.bindText(i + 1, id) } }, dao, connection)

        /**
         * Binds workspaceId twice because the SQL tests the workspace both in the outer query and
         * in the counting subquery.
         */
        fun queryCallsByTextAndRange(
            sql: String, workspaceId: String, startDate: Int, popularCount: Int, amount: Int, dao: CallInfoDaoImpl, connection: SQLiteConnection,
        ): List<ExtendedCallDTO> = loadCallInfos(sql, RoomRawQuery(sql) {
            it.bindText(1, workspaceId); it.bindLong(2, startDate.toLong()); it.bindText(3, workspaceId)
            it.bindLong(4, popularCount.toLong()); it.bindLong(5, amount.toLong())
        }, dao, connection)

        // The two updates return the number of rows they changed.
        fun executeCallAttributesUpdate(
            sql: String, updatedAt: Long, notShow: Boolean, isSynced: Boolean, phoneNumber: String, endDate: Int, connection: SQLiteConnection,
        ): Int {
            // use closes the statement after its single step. getTotalChangedRows then asks the
            // connection how many rows the last write changed.
            connection.prepare(sql).use { st ->
                st.bindLong(1, updatedAt); st.bindBoolean(2, notShow); st.bindBoolean(3, isSynced)
                // notShow is bound twice: at position 2 as the new value and at position 6 for the
                // attr_not_show != ? filter.
                st.bindText(4, phoneNumber); st.bindLong(5, endDate.toLong()); st.bindBoolean(6, notShow)
                // step executes the UPDATE. An UPDATE returns no rows, so its Boolean result is
                // not needed.
                st.step()
            }
            // The changed rows include only rows the WHERE clause selected, so rows already in the
            // target state add nothing.
            return getTotalChangedRows(connection)
        }

        /**
         * Same pattern as the phone-based update, but targeting uuids: the three SET values take
         * positions 1 to 3 and the uuids start at position 4.
         */
        fun updateCallsByIds(
            sql: String, updatedAt: Long, notShow: Boolean, isSynced: Boolean, uuids: List<String>, inputSize: Int, connection: SQLiteConnection,
        ): Int {
            connection.prepare(sql).use { st ->
                st.bindLong(1, updatedAt); st.bindBoolean(2, notShow); st.bindBoolean(3, isSynced)
                // The i + 4 offset skips the three SET values, so the first uuid lands at position
                // 4.
                uuids.forEachIndexed { i, id -> st.bindText(i + 4, id) }
                // inputSize + 4 is the first position after the uuids; with 2 uuids at positions 4
                // and 5, notShow goes to position 6.
                st.bindBoolean(inputSize + 4, notShow)
                st.step()
            }
            return getTotalChangedRows(connection)
        }

        /**
         * Delegates to the insert adapter, which runs its insert for each entity and collects the
         * row ids in list order.
         */
        public fun insertAndReturnIds(
            `this`: CallInfoDaoImpl,
            call_info: List<CallInfoDTO>,
            _connection: SQLiteConnection,
        ): List<Long> = `this`.__insertAdapterOfCallInfoDTO.insertAndReturnIdsList(_connection, call_info)

        /**
         * Despite its name, this only loads contact emails into the map by calling
         * fetchContactEmails; it writes nothing.
         */
        public fun updateContactEmailsInTransaction(
            `this`: CallInfoDaoImpl,
            _connection: SQLiteConnection,
            map: ArrayMap<String, MutableList<ContactEmailDTO>>,
        ): Unit = `this`.fetchContactEmails(_connection, map)

        /**
         * Runs a statement that returns no rows with a single step; deleteAll uses it for DELETE
         * FROM call.
         */
        public fun executeStatement(sql: String, _connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // One step runs the whole statement, and its result is not read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns the first column of the first row, or null when there is no row or the value is
         * SQL NULL.
         */
        public fun queryNullableInt(
            sql: String,
            arg1: String,
            _connection: SQLiteConnection,
        ): Int? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, arg1)
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds start and end at positions 1 and 2, then each string argument from position 3 on.
         */
        public fun queryCalls(
            sql: String,
            start: Long,
            end: Long,
            args: List<String>,
            _connection: SQLiteConnection,
        ): List<CallIdDTO> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, start)
                _argIndex = 2
                _stmt.bindLong(_argIndex, end)
                _argIndex = 3
                // Each phone takes the next position, so 3 phones fill positions 3 to 5.
                for (_item: String in args) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Columns are taken by fixed position, not by name: 0 normalized phone, 1 type, 2
                // call date, 3 duration. The values come from whatever the caller's SELECT puts at
                // those places.
                val _columnIndexOfNormalizedPhone: Int = 0
                val _columnIndexOfType: Int = 1
                val _columnIndexOfCallDate: Int = 2
                val _columnIndexOfDuration: Int = 3
                val _result: MutableList<CallIdDTO> = mutableListOf<CallIdDTO>()
                while (_stmt.step()) {
                    val _item_1: CallIdDTO
                    val _tmpNormalizedPhone: String
                    _tmpNormalizedPhone = _stmt.getText(_columnIndexOfNormalizedPhone)
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpCallDate: String
                    // The call date at position 2 is read as text; SQLite converts a stored
                    // integer to its decimal string, so 1700 reads as "1700".
                    _tmpCallDate = _stmt.getText(_columnIndexOfCallDate)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    _item_1 = CallIdDTO(_tmpNormalizedPhone,_tmpType,_tmpCallDate,_tmpDuration)
                    _result.add(_item_1)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Maps the first row of a SELECT * on call into a CallInfoDTO, or returns null when there
         * is no row.
         */
        public fun findCallInfo(
            sql: String,
            arg1: String,
            _connection: SQLiteConnection,
        ): CallInfoDTO? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, arg1)
                // getColumnIndexOrThrow fails at once when a column is missing, before any step,
                // so even an empty result throws if one of these names is absent.
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "job_title")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFormattePhone: Int = getColumnIndexOrThrow(_stmt, "formatte_phone")
                val _columnIndexOfNormalizedPhone: Int = getColumnIndexOrThrow(_stmt, "normalized_phone")
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCallDate: Int = getColumnIndexOrThrow(_stmt, "call_date")
                val _columnIndexOfAttrNotShow: Int = getColumnIndexOrThrow(_stmt, "attr_not_show")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfSimSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "sim_subscription_id")
                val _columnIndexOfSimNumber: Int = getColumnIndexOrThrow(_stmt, "sim_number")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
                val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
                // Only the first row is mapped, even if the query returns more.
                val _result: CallInfoDTO?
                if (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpThumbnail: String
                    _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    val _tmpJobTitle: String
                    _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpFormattePhone: String
                    _tmpFormattePhone = _stmt.getText(_columnIndexOfFormattePhone)
                    val _tmpNormalizedPhone: String
                    _tmpNormalizedPhone = _stmt.getText(_columnIndexOfNormalizedPhone)
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpCallDate: Long
                    _tmpCallDate = _stmt.getLong(_columnIndexOfCallDate)
                    val _tmpAttrNotShow: Boolean
                    // attr_not_show and deleted read as true for any non-zero value.
                    _tmpAttrNotShow = _stmt.getLong(_columnIndexOfAttrNotShow).toInt() != 0
                    val _tmpDeleted: Boolean
                    _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    val _tmpSimSubscriptionId: Int?
                    if (_stmt.isNull(_columnIndexOfSimSubscriptionId)) {
                        _tmpSimSubscriptionId = null
                    } else {
                        _tmpSimSubscriptionId = _stmt.getLong(_columnIndexOfSimSubscriptionId).toInt()
                    }
                    val _tmpSimNumber: String?
                    if (_stmt.isNull(_columnIndexOfSimNumber)) {
                        _tmpSimNumber = null
                    } else {
                        _tmpSimNumber = _stmt.getText(_columnIndexOfSimNumber)
                    }
                    val _tmpSyncStatusDTO: SyncStatusDTO
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpSync_status: Int
                    _tmpSync_status = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIs_synced: Boolean
                    _tmpIs_synced = _stmt.getLong(_columnIndexOfIsSynced).toInt() != 0
                    _tmpSyncStatusDTO = SyncStatusDTO(_tmpCreatedAt,_tmpUpdatedAt,_tmpSync_status,_tmpIs_synced)
                    // Positional constructor call: the fifteen arguments must follow CallInfoDTO's
                    // parameter order.
                    _result = CallInfoDTO(_tmpUuid,_tmpThumbnail,_tmpJobTitle,_tmpDuration,_tmpName,_tmpFormattePhone,_tmpNormalizedPhone,_tmpPhoneNumber,_tmpType,_tmpCallDate,_tmpAttrNotShow,_tmpDeleted,_tmpSimSubscriptionId,_tmpSimNumber,_tmpSyncStatusDTO)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Inserts one call and returns the row id that SQLite assigned to it.
         */
        public fun insertCallInfo(
            `this`: CallInfoDaoImpl,
            call_info: CallInfoDTO,
            _connection: SQLiteConnection,
        ): Long = `this`.__insertAdapterOfCallInfoDTO.insertAndReturnId(_connection, call_info)

        /**
         * Same mapping as findCallInfo, with the single argument bound as the uuid.
         */
        public fun findCallInfoByUuid(
            sql: String,
            uuid: String,
            _connection: SQLiteConnection,
        ): CallInfoDTO? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "job_title")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFormattePhone: Int = getColumnIndexOrThrow(_stmt, "formatte_phone")
                val _columnIndexOfNormalizedPhone: Int = getColumnIndexOrThrow(_stmt, "normalized_phone")
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCallDate: Int = getColumnIndexOrThrow(_stmt, "call_date")
                val _columnIndexOfAttrNotShow: Int = getColumnIndexOrThrow(_stmt, "attr_not_show")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfSimSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "sim_subscription_id")
                val _columnIndexOfSimNumber: Int = getColumnIndexOrThrow(_stmt, "sim_number")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
                val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
                val _result: CallInfoDTO?
                if (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpThumbnail: String
                    _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    val _tmpJobTitle: String
                    _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpFormattePhone: String
                    _tmpFormattePhone = _stmt.getText(_columnIndexOfFormattePhone)
                    val _tmpNormalizedPhone: String
                    _tmpNormalizedPhone = _stmt.getText(_columnIndexOfNormalizedPhone)
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpCallDate: Long
                    _tmpCallDate = _stmt.getLong(_columnIndexOfCallDate)
                    val _tmpAttrNotShow: Boolean
                    _tmpAttrNotShow = _stmt.getLong(_columnIndexOfAttrNotShow).toInt() != 0
                    val _tmpDeleted: Boolean
                    _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    val _tmpSimSubscriptionId: Int?
                    if (_stmt.isNull(_columnIndexOfSimSubscriptionId)) {
                        _tmpSimSubscriptionId = null
                    } else {
                        _tmpSimSubscriptionId = _stmt.getLong(_columnIndexOfSimSubscriptionId).toInt()
                    }
                    val _tmpSimNumber: String?
                    if (_stmt.isNull(_columnIndexOfSimNumber)) {
                        _tmpSimNumber = null
                    } else {
                        _tmpSimNumber = _stmt.getText(_columnIndexOfSimNumber)
                    }
                    val _tmpSyncStatusDTO: SyncStatusDTO
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpSync_status: Int
                    _tmpSync_status = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIs_synced: Boolean
                    _tmpIs_synced = _stmt.getLong(_columnIndexOfIsSynced).toInt() != 0
                    _tmpSyncStatusDTO =
                        SyncStatusDTO(_tmpCreatedAt,_tmpUpdatedAt,_tmpSync_status,_tmpIs_synced)
                    _result =
                        CallInfoDTO(_tmpUuid,_tmpThumbnail,_tmpJobTitle,_tmpDuration,_tmpName,_tmpFormattePhone,_tmpNormalizedPhone,_tmpPhoneNumber,_tmpType,_tmpCallDate,_tmpAttrNotShow,_tmpDeleted,_tmpSimSubscriptionId,_tmpSimNumber,_tmpSyncStatusDTO)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Builds a LocalCallDTO from the first row using fixed column positions, and returns null
         * when there is no row.
         */
        public fun findDetailByUuid(
            sql: String,
            uuid: String,
            _connection: SQLiteConnection,
        ): LocalCallDTO? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                // The single text argument goes to position 1; getSecondLastCallByPhone passes a
                // phone number here.
                _stmt.bindText(_argIndex, uuid)
                // Fixed positions, not names: each constant must match the place of its column in
                // the caller's select list.
                val _columnIndexOfUuid: Int = 0
                val _columnIndexOfThumbnail: Int = 1
                val _columnIndexOfJobTitle: Int = 2
                val _columnIndexOfDuration: Int = 3
                val _columnIndexOfName: Int = 4
                val _columnIndexOfFormattePhone: Int = 5
                val _columnIndexOfNormalizedPhone: Int = 6
                val _columnIndexOfPhoneNumber: Int = 7
                val _columnIndexOfType: Int = 8
                val _columnIndexOfAttrNotShow: Int = 9
                val _columnIndexOfDeleted: Int = 10
                val _columnIndexOfCreatedAt: Int = 11
                val _columnIndexOfUpdatedAt: Int = 12
                val _columnIndexOfSyncStatus: Int = 13
                val _columnIndexOfIsSynced: Int = 14
                val _columnIndexOfSimNumber: Int = 15
                val _result: LocalCallDTO?
                if (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpThumbnail: String
                    _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    val _tmpJobTitle: String
                    _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpFormattePhone: String
                    _tmpFormattePhone = _stmt.getText(_columnIndexOfFormattePhone)
                    val _tmpNormalizedPhone: String
                    _tmpNormalizedPhone = _stmt.getText(_columnIndexOfNormalizedPhone)
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpAttrNotShow: Int
                    // attr_not_show is kept here as the raw Int rather than turned into a Boolean.
                    _tmpAttrNotShow = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
                    val _tmpDeleted: Boolean
                    _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    val _tmpCallSimNumber: String
                    // The SIM number at position 15 is read with getText and taken as non-null.
                    _tmpCallSimNumber = _stmt.getText(_columnIndexOfSimNumber)
                    val _tmpSyncStatusDTO: SyncStatusDTO
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpSync_status: Int
                    _tmpSync_status = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIs_synced: Boolean
                    _tmpIs_synced = _stmt.getLong(_columnIndexOfIsSynced).toInt() != 0
                    _tmpSyncStatusDTO =
                        SyncStatusDTO(_tmpCreatedAt,_tmpUpdatedAt,_tmpSync_status,_tmpIs_synced)
                    // The nineteen nulls between the sim number and the sync status fill
                    // constructor slots this query does not select. The argument order must match
                    // LocalCallDTO's constructor exactly, so adding or removing a field there
                    // shifts every later argument.
                    _result =
                        LocalCallDTO(_tmpUuid,_tmpThumbnail,_tmpJobTitle,_tmpDuration,_tmpName,_tmpFormattePhone,_tmpNormalizedPhone,_tmpPhoneNumber,_tmpType,_tmpAttrNotShow,_tmpDeleted,_tmpCallSimNumber,
                            null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,
                            _tmpSyncStatusDTO)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Loads the calls with their contact and caller details in one query and fills the per-contact lists.
        @JvmStatic
        fun loadCallInfos(
            sql: String,
            query: RoomRawQuery,
            dao: CallInfoDaoImpl,
            connection: SQLiteConnection
        ): List<ExtendedCallDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // The raw query's binder fills the placeholders before the first step.
                query.getBindingFunction().invoke(_stmt)
                // Every alias is looked up once before stepping, and -1 marks an alias the query
                // did not select.
                val _itemCallUuidColIndex = getColumnIndex(_stmt, "call_uuid")
                val _itemCallThumbnailColIndex = getColumnIndex(_stmt, "call_thumbnail")
                val _itemCallJobTitleColIndex = getColumnIndex(_stmt, "call_job_title")
                val _itemCallDurationColIndex = getColumnIndex(_stmt, "call_duration")
                val _itemCallNameColIndex = getColumnIndex(_stmt, "call_name")
                val _itemCallFormattePhoneColIndex = getColumnIndex(_stmt, "call_formatte_phone")
                val _itemCallNormalizedPhoneColIndex = getColumnIndex(_stmt, "call_normalized_phone")
                val _itemCallPhoneNumberColIndex = getColumnIndex(_stmt, "call_phone_number")
                val _itemCallTypeColIndex = getColumnIndex(_stmt, "call_type")
                val _itemCallDateColIndex = getColumnIndex(_stmt, "call_date")
                val _itemCallAttrNotShowColIndex = getColumnIndex(_stmt, "call_attr_not_show")
                // contact_uuid is the key for all four relation maps, and both passes read it
                // through this index.
                val _itemCallContactUuidColIndex = getColumnIndex(_stmt, "contact_uuid")
                val _itemCallContactAnchorUuidColIndex = getColumnIndex(_stmt, "contact_anchor_uuid")
                val _itemCallContactWorkspaceIdColIndex = getColumnIndex(_stmt, "contact_workspace_id")
                val _itemCallContactAssignedToColIndex = getColumnIndex(_stmt, "contact_assigned_to")
                val _itemCallContactAssignedToEmailColIndex = getColumnIndex(_stmt, "contact_assigned_to_email")
                val _itemCallContactAssignedToFullNameColIndex = getColumnIndex(_stmt, "contact_assigned_to_full_name")
                val _itemCallCallerNameColIndex = getColumnIndex(_stmt, "caller_name")
                val _itemCallCallerDoNotShowColIndex = getColumnIndex(_stmt, "caller_do_not_show")
                val _itemCallCallerIsArchivedColIndex = getColumnIndex(_stmt, "caller_is_archived")
                val _itemCallCallerJobTitleColIndex = getColumnIndex(_stmt, "caller_job_title")
                val _itemCallCallerThumbnailColIndex = getColumnIndex(_stmt, "caller_thumbnail")
                val _itemCallCallerBigSpammerColIndex = getColumnIndex(_stmt, "caller_big_spammer")
                val _itemCallCallerSpamColIndex = getColumnIndex(_stmt, "caller_spam")
                val _itemCallCallerSuggestionNameColIndex = getColumnIndex(_stmt, "caller_suggestion_name")
                val _itemCallCallerSuggestionJobTitleNameColIndex = getColumnIndex(_stmt, "caller_suggestion_job_title_name")
                val _itemCallCallerAttrsSpammerColIndex = getColumnIndex(_stmt, "caller_attrs_spammer")
                val _itemCallCallerAttrsPrivateColIndex = getColumnIndex(_stmt, "caller_attrs_private")
                val _itemCallSimSubscriptionIdColIndex = getColumnIndex(_stmt, "call_sim_subscription_id")
                val _itemCallSimNumberColIndex = getColumnIndex(_stmt, "call_sim_number")
                val _itemCallTotalCountColIndex = getColumnIndex(_stmt, "call_total_count")
                val _itemCallCreatedAtColIndex = getColumnIndex(_stmt, "call_created_at")
                val _itemCallUpdatedAtColIndex = getColumnIndex(_stmt, "call_updated_at")
                val _itemCallSyncStatusColIndex = getColumnIndex(_stmt, "call_sync_status")
                val _itemCallIsSyncedColIndex = getColumnIndex(_stmt, "call_is_synced")
                // Relation maps keyed by contact uuid. Each key starts with an empty ArrayList,
                // which the DAO's fetch methods then fill.
                val _collectionCollabTags = ArrayMap<String, MutableList<CollabTagPair>>()
                val _collectionContactNotes = ArrayMap<String, MutableList<ContactNoteDTO>>()
                val _collectionContactNumbers = ArrayMap<String, MutableList<ContactNumberDTO>>()
                val _collectionContactEmails = ArrayMap<String, MutableList<ContactEmailDTO>>()
                // First pass: only the contact key is read, so no rows are mapped yet.
                while (_stmt.step()) {
                    val _tmpKey = _stmt.getText(_itemCallContactUuidColIndex)
                    if (!_collectionCollabTags.containsKey(_tmpKey)) {
                        _collectionCollabTags.put(_tmpKey, ArrayList())
                    }
                    val _tmpKey_1 = _stmt.getText(_itemCallContactUuidColIndex)
                    if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
                        _collectionContactNotes.put(_tmpKey_1, ArrayList())
                    }
                    val _tmpKey_2 = _stmt.getText(_itemCallContactUuidColIndex)
                    if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
                        _collectionContactNumbers.put(_tmpKey_2, ArrayList())
                    }
                    val _tmpKey_3 = _stmt.getText(_itemCallContactUuidColIndex)
                    if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
                        _collectionContactEmails.put(_tmpKey_3, ArrayList())
                    }
                }
                // Rewinds the statement, with its bindings intact, for the mapping pass.
                _stmt.reset()
                // The fetch calls go through the DAO instance because they are members of the
                // class, not of the companion.
                dao.fetchCollabTags(connection, _collectionCollabTags)
                dao.fetchContactNotes(connection, _collectionContactNotes)
                dao.fetchContactNumbers(connection, _collectionContactNumbers)
                dao.fetchContactEmails(connection, _collectionContactEmails)
                val _result = ArrayList<ExtendedCallDTO>()
                while (_stmt.step()) {
                    val _item: LocalCallDTO
                    val _tmpCallUuid: String
                    // Required text columns throw IllegalStateException when their alias is absent
                    // from the result.
                    if (_itemCallUuidColIndex != -1) {
                        _tmpCallUuid = _stmt.getText(_itemCallUuidColIndex)
                    } else {
                        error("Missing column 'call_uuid' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallThumbnail: String
                    if (_itemCallThumbnailColIndex != -1) {
                        _tmpCallThumbnail = _stmt.getText(_itemCallThumbnailColIndex)
                    } else {
                        error("Missing column 'call_thumbnail' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallJobTitle: String
                    if (_itemCallJobTitleColIndex != -1) {
                        _tmpCallJobTitle = _stmt.getText(_itemCallJobTitleColIndex)
                    } else {
                        error("Missing column 'call_job_title' for a NON-NULL value, column not found in result.")
                    }
                    // Numeric fields default to 0 when their column is absent, and the flag
                    // defaults to false.
                    val _tmpCallDuration: Int
                    if (_itemCallDurationColIndex != -1) {
                        _tmpCallDuration = _stmt.getLong(_itemCallDurationColIndex).toInt()
                    } else {
                        _tmpCallDuration = 0
                    }
                    val _tmpCallName: String
                    if (_itemCallNameColIndex != -1) {
                        _tmpCallName = _stmt.getText(_itemCallNameColIndex)
                    } else {
                        error("Missing column 'call_name' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallFormattePhone: String
                    if (_itemCallFormattePhoneColIndex != -1) {
                        _tmpCallFormattePhone = _stmt.getText(_itemCallFormattePhoneColIndex)
                    } else {
                        error("Missing column 'call_formatte_phone' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallNormalizedPhone: String
                    if (_itemCallNormalizedPhoneColIndex != -1) {
                        _tmpCallNormalizedPhone = _stmt.getText(_itemCallNormalizedPhoneColIndex)
                    } else {
                        error("Missing column 'call_normalized_phone' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallPhoneNumber: String
                    if (_itemCallPhoneNumberColIndex != -1) {
                        _tmpCallPhoneNumber = _stmt.getText(_itemCallPhoneNumberColIndex)
                    } else {
                        error("Missing column 'call_phone_number' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallType: String
                    if (_itemCallTypeColIndex != -1) {
                        _tmpCallType = _stmt.getText(_itemCallTypeColIndex)
                    } else {
                        error("Missing column 'call_type' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallDate: Int
                    if (_itemCallDateColIndex != -1) {
                        _tmpCallDate = _stmt.getLong(_itemCallDateColIndex).toInt()
                    } else {
                        _tmpCallDate = 0
                    }
                    val _tmpCallAttrNotShow: Boolean
                    if (_itemCallAttrNotShowColIndex != -1) {
                        _tmpCallAttrNotShow = _stmt.getLong(_itemCallAttrNotShowColIndex).toInt() != 0
                    } else {
                        _tmpCallAttrNotShow = false
                    }
                    val _tmpContactUuid: String
                    if (_itemCallContactUuidColIndex != -1) {
                        _tmpContactUuid = _stmt.getText(_itemCallContactUuidColIndex)
                    } else {
                        error("Missing column 'contact_uuid' for a NON-NULL value, column not found in result.")
                    }
                    // Nested checks: a missing column and a NULL value both give null.
                    val _tmpContactAnchorUuid: String?
                    if (_itemCallContactAnchorUuidColIndex != -1) {
                        if (_stmt.isNull(_itemCallContactAnchorUuidColIndex)) {
                            _tmpContactAnchorUuid = null
                        } else {
                            _tmpContactAnchorUuid = _stmt.getText(_itemCallContactAnchorUuidColIndex)
                        }
                    } else {
                        _tmpContactAnchorUuid = null
                    }
                    val _tmpContactWorkspaceId: String?
                    if (_itemCallContactWorkspaceIdColIndex != -1) {
                        if (_stmt.isNull(_itemCallContactWorkspaceIdColIndex)) {
                            _tmpContactWorkspaceId = null
                        } else {
                            _tmpContactWorkspaceId = _stmt.getText(_itemCallContactWorkspaceIdColIndex)
                        }
                    } else {
                        _tmpContactWorkspaceId = null
                    }
                    val _tmpContactAssignedTo: String?
                    if (_itemCallContactAssignedToColIndex != -1) {
                        if (_stmt.isNull(_itemCallContactAssignedToColIndex)) {
                            _tmpContactAssignedTo = null
                        } else {
                            _tmpContactAssignedTo = _stmt.getText(_itemCallContactAssignedToColIndex)
                        }
                    } else {
                        _tmpContactAssignedTo = null
                    }
                    val _tmpContactAssignedToEmail: String?
                    if (_itemCallContactAssignedToEmailColIndex != -1) {
                        if (_stmt.isNull(_itemCallContactAssignedToEmailColIndex)) {
                            _tmpContactAssignedToEmail = null
                        } else {
                            _tmpContactAssignedToEmail = _stmt.getText(_itemCallContactAssignedToEmailColIndex)
                        }
                    } else {
                        _tmpContactAssignedToEmail = null
                    }
                    val _tmpContactAssignedToFullName: String?
                    if (_itemCallContactAssignedToFullNameColIndex != -1) {
                        if (_stmt.isNull(_itemCallContactAssignedToFullNameColIndex)) {
                            _tmpContactAssignedToFullName = null
                        } else {
                            _tmpContactAssignedToFullName = _stmt.getText(_itemCallContactAssignedToFullNameColIndex)
                        }
                    } else {
                        _tmpContactAssignedToFullName = null
                    }
                    val _tmpCallerName: String?
                    if (_itemCallCallerNameColIndex != -1) {
                        if (_stmt.isNull(_itemCallCallerNameColIndex)) {
                            _tmpCallerName = null
                        } else {
                            _tmpCallerName = _stmt.getText(_itemCallCallerNameColIndex)
                        }
                    } else {
                        _tmpCallerName = null
                    }
                    val _tmpCallerDoNotShow: Boolean?
                    if (_itemCallCallerDoNotShowColIndex != -1) {
                        val _tmp: Int?
                        if (_stmt.isNull(_itemCallCallerDoNotShowColIndex)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_itemCallCallerDoNotShowColIndex).toInt()
                        }
                        // let turns a non-null Int into a Boolean, with non-zero meaning true, and
                        // leaves null as null.
                        _tmpCallerDoNotShow = _tmp?.let { it != 0 }
                    } else {
                        _tmpCallerDoNotShow = null
                    }
                    val _tmpCallerIsArchived: Boolean?
                    if (_itemCallCallerIsArchivedColIndex != -1) {
                        val _tmp_1: Int?
                        if (_stmt.isNull(_itemCallCallerIsArchivedColIndex)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_itemCallCallerIsArchivedColIndex).toInt()
                        }
                        _tmpCallerIsArchived = _tmp_1?.let { it != 0 }
                    } else {
                        _tmpCallerIsArchived = null
                    }
                    val _tmpCallerJobTitle: String?
                    if (_itemCallCallerJobTitleColIndex != -1) {
                        if (_stmt.isNull(_itemCallCallerJobTitleColIndex)) {
                            _tmpCallerJobTitle = null
                        } else {
                            _tmpCallerJobTitle = _stmt.getText(_itemCallCallerJobTitleColIndex)
                        }
                    } else {
                        _tmpCallerJobTitle = null
                    }
                    val _tmpCallerThumbnail: String?
                    if (_itemCallCallerThumbnailColIndex != -1) {
                        if (_stmt.isNull(_itemCallCallerThumbnailColIndex)) {
                            _tmpCallerThumbnail = null
                        } else {
                            _tmpCallerThumbnail = _stmt.getText(_itemCallCallerThumbnailColIndex)
                        }
                    } else {
                        _tmpCallerThumbnail = null
                    }
                    val _tmpCallerBigSpammer: Boolean?
                    if (_itemCallCallerBigSpammerColIndex != -1) {
                        val _tmp_2: Int?
                        if (_stmt.isNull(_itemCallCallerBigSpammerColIndex)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_itemCallCallerBigSpammerColIndex).toInt()
                        }
                        _tmpCallerBigSpammer = _tmp_2?.let { it != 0 }
                    } else {
                        _tmpCallerBigSpammer = null
                    }
                    val _tmpCallerSpam: Int?
                    if (_itemCallCallerSpamColIndex != -1) {
                        if (_stmt.isNull(_itemCallCallerSpamColIndex)) {
                            _tmpCallerSpam = null
                        } else {
                            _tmpCallerSpam = _stmt.getLong(_itemCallCallerSpamColIndex).toInt()
                        }
                    } else {
                        _tmpCallerSpam = null
                    }
                    val _tmpCallerSuggestionName: String?
                    if (_itemCallCallerSuggestionNameColIndex != -1) {
                        if (_stmt.isNull(_itemCallCallerSuggestionNameColIndex)) {
                            _tmpCallerSuggestionName = null
                        } else {
                            _tmpCallerSuggestionName = _stmt.getText(_itemCallCallerSuggestionNameColIndex)
                        }
                    } else {
                        _tmpCallerSuggestionName = null
                    }
                    val _tmpCallerSuggestionJobTitleName: String?
                    if (_itemCallCallerSuggestionJobTitleNameColIndex != -1) {
                        if (_stmt.isNull(_itemCallCallerSuggestionJobTitleNameColIndex)) {
                            _tmpCallerSuggestionJobTitleName = null
                        } else {
                            _tmpCallerSuggestionJobTitleName = _stmt.getText(_itemCallCallerSuggestionJobTitleNameColIndex)
                        }
                    } else {
                        _tmpCallerSuggestionJobTitleName = null
                    }
                    val _tmpCallerAttrsSpammer: Boolean?
                    if (_itemCallCallerAttrsSpammerColIndex != -1) {
                        val _tmp_3: Int?
                        if (_stmt.isNull(_itemCallCallerAttrsSpammerColIndex)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_itemCallCallerAttrsSpammerColIndex).toInt()
                        }
                        _tmpCallerAttrsSpammer = _tmp_3?.let { it != 0 }
                    } else {
                        _tmpCallerAttrsSpammer = null
                    }
                    val _tmpCallerAttrsPrivate: Boolean?
                    if (_itemCallCallerAttrsPrivateColIndex != -1) {
                        val _tmp_4: Int?
                        if (_stmt.isNull(_itemCallCallerAttrsPrivateColIndex)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_itemCallCallerAttrsPrivateColIndex).toInt()
                        }
                        _tmpCallerAttrsPrivate = _tmp_4?.let { it != 0 }
                    } else {
                        _tmpCallerAttrsPrivate = null
                    }
                    val _tmpSimSubscriptionId: Int?
                    if (_itemCallSimSubscriptionIdColIndex != -1) {
                        if (_stmt.isNull(_itemCallSimSubscriptionIdColIndex)) {
                            _tmpSimSubscriptionId = null
                        } else {
                            _tmpSimSubscriptionId = _stmt.getLong(_itemCallSimSubscriptionIdColIndex).toInt()
                        }
                    } else {
                        _tmpSimSubscriptionId = null
                    }
                    val _tmpSimNumber: String?
                    if (_itemCallSimNumberColIndex != -1) {
                        if (_stmt.isNull(_itemCallSimNumberColIndex)) {
                            _tmpSimNumber = null
                        } else {
                            _tmpSimNumber = _stmt.getText(_itemCallSimNumberColIndex)
                        }
                    } else {
                        _tmpSimNumber = null
                    }
                    // call_total_count is optional; none of the fixed SQL strings in this class
                    // select it, and without it the value stays null.
                    val _tmpTotalCount: Int?
                    if (_itemCallTotalCountColIndex != -1) {
                        if (_stmt.isNull(_itemCallTotalCountColIndex)) {
                            _tmpTotalCount = null
                        } else {
                            _tmpTotalCount = _stmt.getLong(_itemCallTotalCountColIndex).toInt()
                        }
                    } else {
                        _tmpTotalCount = null
                    }
                    val _tmpCreatedAt: Long
                    if (_itemCallCreatedAtColIndex != -1) {
                        _tmpCreatedAt = _stmt.getLong(_itemCallCreatedAtColIndex)
                    } else {
                        _tmpCreatedAt = 0
                    }
                    val _tmpUpdatedAt: Long
                    if (_itemCallUpdatedAtColIndex != -1) {
                        _tmpUpdatedAt = _stmt.getLong(_itemCallUpdatedAtColIndex)
                    } else {
                        _tmpUpdatedAt = 0
                    }
                    val _tmpSyncStatus: Int
                    if (_itemCallSyncStatusColIndex != -1) {
                        _tmpSyncStatus = _stmt.getLong(_itemCallSyncStatusColIndex).toInt()
                    } else {
                        _tmpSyncStatus = 0
                    }
                    val _tmpIsSynced: Boolean
                    if (_itemCallIsSyncedColIndex != -1) {
                        _tmpIsSynced = _stmt.getLong(_itemCallIsSyncedColIndex).toInt() != 0
                    } else {
                        _tmpIsSynced = false
                    }
                    // The four sync columns are grouped into a nested SyncStatusDTO. All other
                    // columns map one to one onto LocalCallDTO.
                    _item = LocalCallDTO(
                        uuid = _tmpCallUuid,
                        thumbnail = _tmpCallThumbnail,
                        jobTitle = _tmpCallJobTitle,
                        duration = _tmpCallDuration,
                        name = _tmpCallName,
                        formattedPhone = _tmpCallFormattePhone,
                        normalizedPhone = _tmpCallNormalizedPhone,
                        phoneNumber = _tmpCallPhoneNumber,
                        callType = _tmpCallType,
                        callDate = _tmpCallDate,
                        notShow = _tmpCallAttrNotShow,
                        contactUuid = _tmpContactUuid,
                        contactAnchorUuid = _tmpContactAnchorUuid,
                        contactWorkspaceId = _tmpContactWorkspaceId,
                        contactAssignedToId = _tmpContactAssignedTo,
                        contactAssignedToEmail = _tmpContactAssignedToEmail,
                        contactAssignedToFullName = _tmpContactAssignedToFullName,
                        callerName = _tmpCallerName,
                        callerIsDoNotShow = _tmpCallerDoNotShow,
                        callerIsArchived = _tmpCallerIsArchived,
                        callerJobTitle = _tmpCallerJobTitle,
                        callerThumbnail = _tmpCallerThumbnail,
                        callerIsBigSpammer = _tmpCallerBigSpammer,
                        callerSpamReportCount = _tmpCallerSpam,
                        callerSuggestName = _tmpCallerSuggestionName,
                        callerSuggestJobTitle = _tmpCallerSuggestionJobTitleName,
                        callerAttrsSpammer = _tmpCallerAttrsSpammer,
                        callerAttrsPrivate = _tmpCallerAttrsPrivate,
                        simSubscriptionId = _tmpSimSubscriptionId,
                        simNumber = _tmpSimNumber,
                        callTotalCount = _tmpTotalCount,
                        _syncStatus = SyncStatusDTO(
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            syncStatusCode = _tmpSyncStatus,
                            isSynced = _tmpIsSynced,
                        ),
                    )
                    // MapUtils.getValueOrThrow looks the contact key up in the map built during
                    // the first pass.
                    val _tmpCollabTagsCollection = MapUtils.getValueOrThrow(_collectionCollabTags, _stmt.getText(_itemCallContactUuidColIndex))
                    val _tmpContactNotesCollection = MapUtils.getValueOrThrow(_collectionContactNotes, _stmt.getText(_itemCallContactUuidColIndex))
                    val _tmpContactNumbersCollection = MapUtils.getValueOrThrow(_collectionContactNumbers, _stmt.getText(_itemCallContactUuidColIndex))
                    val _tmpContactEmailsCollection = MapUtils.getValueOrThrow(_collectionContactEmails, _stmt.getText(_itemCallContactUuidColIndex))
                    // The four lists are the shared ones from the maps, so calls of the same
                    // contact get the same list objects.
                    _result.add(
                        ExtendedCallDTO(
                            call = _item,
                            tags = _tmpCollabTagsCollection,
                            notes = _tmpContactNotesCollection,
                            phones = _tmpContactNumbersCollection,
                            emails = _tmpContactEmailsCollection
                        ),
                    )
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Room DAO implementation for calls. Reads call rows with their contact, caller, board column
        // and proposal details, and reads single call rows.
        @JvmStatic
        fun queryCallsWithDetails(
            sql: String,
            query: RoomRawQuery,
            dao: CallInfoDaoImpl,
            _connection: SQLiteConnection,
        ): List<ExtendedAggregatedCallDTO> {
            // Maps an aggregated query into ExtendedAggregatedCallDTO. Besides the call and
            // contact aliases it reads call_count, max_call_date, board_column_uuid,
            // board_column_title, proposal_id and proposal_attr_not_show, all of them optional.
            val _stmt = _connection.prepare(sql)
            return try {
                query.getBindingFunction().invoke(_stmt)
                // call_count and max_call_date default to 0 when the query does not select them.
                val _columnIndexOfCallCount = getColumnIndex(_stmt, "call_count")
                val _columnIndexOfMaxCallDate = getColumnIndex(_stmt, "max_call_date")
                val _columnIndexOfCallUuid = getColumnIndex(_stmt, "call_uuid")
                val _columnIndexOfCallThumbnail = getColumnIndex(_stmt, "call_thumbnail")
                val _columnIndexOfCallJobTitle = getColumnIndex(_stmt, "call_job_title")
                val _columnIndexOfCallDuration = getColumnIndex(_stmt, "call_duration")
                val _columnIndexOfCallName = getColumnIndex(_stmt, "call_name")
                val _columnIndexOfCallFormattePhone = getColumnIndex(_stmt, "call_formatte_phone")
                val _columnIndexOfCallNormalizedPhone = getColumnIndex(_stmt, "call_normalized_phone")
                val _columnIndexOfCallPhoneNumber = getColumnIndex(_stmt, "call_phone_number")
                val _columnIndexOfCallType = getColumnIndex(_stmt, "call_type")
                val _columnIndexOfCallDate = getColumnIndex(_stmt, "call_date")
                val _columnIndexOfCallAttrNotShow = getColumnIndex(_stmt, "call_attr_not_show")
                val _columnIndexOfContactUuid = getColumnIndex(_stmt, "contact_uuid")
                val _columnIndexOfContactAnchorUuid = getColumnIndex(_stmt, "contact_anchor_uuid")
                val _columnIndexOfContactWorkspaceId = getColumnIndex(_stmt, "contact_workspace_id")
                val _columnIndexOfContactAssignedTo = getColumnIndex(_stmt, "contact_assigned_to")
                val _columnIndexOfContactAssignedToEmail = getColumnIndex(_stmt, "contact_assigned_to_email")
                val _columnIndexOfContactAssignedToFullName = getColumnIndex(_stmt, "contact_assigned_to_full_name")
                val _columnIndexOfCallerName = getColumnIndex(_stmt, "caller_name")
                val _columnIndexOfCallerDoNotShow = getColumnIndex(_stmt, "caller_do_not_show")
                val _columnIndexOfCallerIsArchived = getColumnIndex(_stmt, "caller_is_archived")
                val _columnIndexOfCallerJobTitle = getColumnIndex(_stmt, "caller_job_title")
                val _columnIndexOfCallerThumbnail = getColumnIndex(_stmt, "caller_thumbnail")
                val _columnIndexOfCallerBigSpammer = getColumnIndex(_stmt, "caller_big_spammer")
                val _columnIndexOfCallerSpam = getColumnIndex(_stmt, "caller_spam")
                val _columnIndexOfCallerSuggestionName = getColumnIndex(_stmt, "caller_suggestion_name")
                val _columnIndexOfCallerSuggestionJobTitleName = getColumnIndex(_stmt, "caller_suggestion_job_title_name")
                val _columnIndexOfCallerAttrsSpammer = getColumnIndex(_stmt, "caller_attrs_spammer")
                val _columnIndexOfCallerAttrsPrivate = getColumnIndex(_stmt, "caller_attrs_private")
                val _columnIndexOfCallSimSubscriptionId = getColumnIndex(_stmt, "call_sim_subscription_id")
                val _columnIndexOfCallSimNumber = getColumnIndex(_stmt, "call_sim_number")
                val _columnIndexOfCallTotalCount = getColumnIndex(_stmt, "call_total_count")
                val _columnIndexOfCallCreatedAt = getColumnIndex(_stmt, "call_created_at")
                val _columnIndexOfCallUpdatedAt = getColumnIndex(_stmt, "call_updated_at")
                val _columnIndexOfCallSyncStatus = getColumnIndex(_stmt, "call_sync_status")
                val _columnIndexOfCallIsSynced = getColumnIndex(_stmt, "call_is_synced")
                // The board column aliases are optional; when neither is present, the board column
                // is null.
                val _columnIndexOfBoardColumnUuid = getColumnIndex(_stmt, "board_column_uuid")
                val _columnIndexOfBoardColumnTitle = getColumnIndex(_stmt, "board_column_title")
                // The proposal aliases are looked up like the board aliases, and either may be
                // missing from a given query.
                val _columnIndexOfProposalId = getColumnIndex(_stmt, "proposal_id")
                val _columnIndexOfProposalAttrNotShow = getColumnIndex(_stmt, "proposal_attr_not_show")
                // One map per relation, keyed by contact uuid, as in loadCallInfos.
                val tagMap = ArrayMap<String, MutableList<CollabTagPair>>()
                val noteMap = ArrayMap<String, MutableList<ContactNoteDTO>>()
                val numberMap = ArrayMap<String, MutableList<ContactNumberDTO>>()
                val emailMap = ArrayMap<String, MutableList<ContactEmailDTO>>()
                // First pass: collect the contact keys so the related rows can be loaded in bulk
                while (_stmt.step()) {
                    val _tagKey = _stmt.getText(_columnIndexOfContactUuid)
                    if (!tagMap.containsKey(_tagKey)) {
                        tagMap.put(_tagKey, ArrayList())
                    }
                    val _noteKey = _stmt.getText(_columnIndexOfContactUuid)
                    if (!noteMap.containsKey(_noteKey)) {
                        noteMap.put(_noteKey, ArrayList())
                    }
                    val _numberKey = _stmt.getText(_columnIndexOfContactUuid)
                    if (!numberMap.containsKey(_numberKey)) {
                        numberMap.put(_numberKey, ArrayList())
                    }
                    val _emailKey = _stmt.getText(_columnIndexOfContactUuid)
                    if (!emailMap.containsKey(_emailKey)) {
                        emailMap.put(_emailKey, ArrayList())
                    }
                }
                _stmt.reset()
                dao.fetchCollabTags(_connection, tagMap)
                dao.fetchContactNotes(_connection, noteMap)
                dao.fetchContactNumbers(_connection, numberMap)
                dao.fetchContactEmails(_connection, emailMap)
                val _result: MutableList<ExtendedAggregatedCallDTO> = ArrayList()
                // Second pass: build the result rows
                while (_stmt.step()) {
                    // max_call_date is read into an Int, so only the low 32 bits of the stored
                    // value are kept.
                    val _tmpCallCount: Int = if (_columnIndexOfCallCount == -1) 0 else _stmt.getLong(_columnIndexOfCallCount).toInt()
                    val _tmpMaxCallDate: Int = if (_columnIndexOfMaxCallDate == -1) 0 else _stmt.getLong(_columnIndexOfMaxCallDate).toInt()
                    // The explicit throw gives the same IllegalStateException that error() raises
                    // in the sibling readers.
                    if (_columnIndexOfCallUuid == -1) {
                        throw IllegalStateException("Missing column 'call_uuid' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallUuid: String = _stmt.getText(_columnIndexOfCallUuid)
                    if (_columnIndexOfCallThumbnail == -1) {
                        throw IllegalStateException("Missing column 'call_thumbnail' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallThumbnail: String = _stmt.getText(_columnIndexOfCallThumbnail)
                    if (_columnIndexOfCallJobTitle == -1) {
                        throw IllegalStateException("Missing column 'call_job_title' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallJobTitle: String = _stmt.getText(_columnIndexOfCallJobTitle)
                    val _tmpCallDuration: Int = if (_columnIndexOfCallDuration == -1) 0 else _stmt.getLong(_columnIndexOfCallDuration).toInt()
                    if (_columnIndexOfCallName == -1) {
                        throw IllegalStateException("Missing column 'call_name' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallName: String = _stmt.getText(_columnIndexOfCallName)
                    if (_columnIndexOfCallFormattePhone == -1) {
                        throw IllegalStateException("Missing column 'call_formatte_phone' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallFormattePhone: String = _stmt.getText(_columnIndexOfCallFormattePhone)
                    if (_columnIndexOfCallNormalizedPhone == -1) {
                        throw IllegalStateException("Missing column 'call_normalized_phone' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallNormalizedPhone: String = _stmt.getText(_columnIndexOfCallNormalizedPhone)
                    if (_columnIndexOfCallPhoneNumber == -1) {
                        throw IllegalStateException("Missing column 'call_phone_number' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallPhoneNumber: String = _stmt.getText(_columnIndexOfCallPhoneNumber)
                    if (_columnIndexOfCallType == -1) {
                        throw IllegalStateException("Missing column 'call_type' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpCallType: String = _stmt.getText(_columnIndexOfCallType)
                    val _tmpCallDate: Int
                    if (_columnIndexOfCallDate == -1) {
                        _tmpCallDate = 0
                    } else {
                        _tmpCallDate = _stmt.getLong(_columnIndexOfCallDate).toInt()
                    }
                    val _tmpCallAttrNotShow: Boolean
                    if (_columnIndexOfCallAttrNotShow == -1) {
                        _tmpCallAttrNotShow = false
                    } else {
                        _tmpCallAttrNotShow = _stmt.getLong(_columnIndexOfCallAttrNotShow).toInt() != 0
                    }
                    if (_columnIndexOfContactUuid == -1) {
                        throw IllegalStateException("Missing column 'contact_uuid' for a NON-NULL value, column not found in result.")
                    }
                    val _tmpContactUuid: String = _stmt.getText(_columnIndexOfContactUuid)
                    val _tmpContactAnchorUuid: String?
                    if (_columnIndexOfContactAnchorUuid == -1 || _stmt.isNull(_columnIndexOfContactAnchorUuid)) {
                        _tmpContactAnchorUuid = null
                    } else {
                        _tmpContactAnchorUuid = _stmt.getText(_columnIndexOfContactAnchorUuid)
                    }
                    val _tmpContactWorkspaceId: String?
                    if (_columnIndexOfContactWorkspaceId == -1 || _stmt.isNull(_columnIndexOfContactWorkspaceId)) {
                        _tmpContactWorkspaceId = null
                    } else {
                        _tmpContactWorkspaceId = _stmt.getText(_columnIndexOfContactWorkspaceId)
                    }
                    val _tmpContactAssignedTo: String?
                    if (_columnIndexOfContactAssignedTo == -1 || _stmt.isNull(_columnIndexOfContactAssignedTo)) {
                        _tmpContactAssignedTo = null
                    } else {
                        _tmpContactAssignedTo = _stmt.getText(_columnIndexOfContactAssignedTo)
                    }
                    val _tmpContactAssignedToEmail: String?
                    if (_columnIndexOfContactAssignedToEmail == -1 || _stmt.isNull(_columnIndexOfContactAssignedToEmail)) {
                        _tmpContactAssignedToEmail = null
                    } else {
                        _tmpContactAssignedToEmail = _stmt.getText(_columnIndexOfContactAssignedToEmail)
                    }
                    val _tmpContactAssignedToFullName: String?
                    if (_columnIndexOfContactAssignedToFullName == -1 || _stmt.isNull(_columnIndexOfContactAssignedToFullName)) {
                        _tmpContactAssignedToFullName = null
                    } else {
                        _tmpContactAssignedToFullName = _stmt.getText(_columnIndexOfContactAssignedToFullName)
                    }
                    val _tmpCallerName: String?
                    if (_columnIndexOfCallerName == -1 || _stmt.isNull(_columnIndexOfCallerName)) {
                        _tmpCallerName = null
                    } else {
                        _tmpCallerName = _stmt.getText(_columnIndexOfCallerName)
                    }
                    // The caller flags follow the three-state rule: a missing column or NULL gives
                    // null, otherwise non-zero is true.
                    val _tmpCallerDoNotShow: Boolean?
                    if (_columnIndexOfCallerDoNotShow == -1) {
                        _tmpCallerDoNotShow = null
                    } else {
                        val _number: Int? = if (_stmt.isNull(_columnIndexOfCallerDoNotShow)) null else _stmt.getLong(_columnIndexOfCallerDoNotShow).toInt()
                        _tmpCallerDoNotShow = if (_number != null) _number != 0 else null
                    }
                    val _tmpCallerIsArchived: Boolean?
                    if (_columnIndexOfCallerIsArchived == -1) {
                        _tmpCallerIsArchived = null
                    } else {
                        val _number: Int? = if (_stmt.isNull(_columnIndexOfCallerIsArchived)) null else _stmt.getLong(_columnIndexOfCallerIsArchived).toInt()
                        _tmpCallerIsArchived = if (_number != null) _number != 0 else null
                    }
                    val _tmpCallerJobTitle: String?
                    if (_columnIndexOfCallerJobTitle == -1 || _stmt.isNull(_columnIndexOfCallerJobTitle)) {
                        _tmpCallerJobTitle = null
                    } else {
                        _tmpCallerJobTitle = _stmt.getText(_columnIndexOfCallerJobTitle)
                    }
                    val _tmpCallerThumbnail: String?
                    if (_columnIndexOfCallerThumbnail == -1 || _stmt.isNull(_columnIndexOfCallerThumbnail)) {
                        _tmpCallerThumbnail = null
                    } else {
                        _tmpCallerThumbnail = _stmt.getText(_columnIndexOfCallerThumbnail)
                    }
                    val _tmpCallerBigSpammer: Boolean?
                    if (_columnIndexOfCallerBigSpammer == -1) {
                        _tmpCallerBigSpammer = null
                    } else {
                        val _number: Int? = if (_stmt.isNull(_columnIndexOfCallerBigSpammer)) null else _stmt.getLong(_columnIndexOfCallerBigSpammer).toInt()
                        _tmpCallerBigSpammer = if (_number != null) _number != 0 else null
                    }
                    val _tmpCallerSpam: Int?
                    if (_columnIndexOfCallerSpam == -1) {
                        _tmpCallerSpam = null
                    } else if (_stmt.isNull(_columnIndexOfCallerSpam)) {
                        _tmpCallerSpam = null
                    } else {
                        _tmpCallerSpam = _stmt.getLong(_columnIndexOfCallerSpam).toInt()
                    }
                    val _tmpCallerSuggestionName: String?
                    if (_columnIndexOfCallerSuggestionName == -1 || _stmt.isNull(_columnIndexOfCallerSuggestionName)) {
                        _tmpCallerSuggestionName = null
                    } else {
                        _tmpCallerSuggestionName = _stmt.getText(_columnIndexOfCallerSuggestionName)
                    }
                    val _tmpCallerSuggestionJobTitleName: String?
                    if (_columnIndexOfCallerSuggestionJobTitleName == -1 || _stmt.isNull(_columnIndexOfCallerSuggestionJobTitleName)) {
                        _tmpCallerSuggestionJobTitleName = null
                    } else {
                        _tmpCallerSuggestionJobTitleName = _stmt.getText(_columnIndexOfCallerSuggestionJobTitleName)
                    }
                    val _tmpCallerAttrsSpammer: Boolean?
                    if (_columnIndexOfCallerAttrsSpammer == -1) {
                        _tmpCallerAttrsSpammer = null
                    } else {
                        val _number: Int? = if (_stmt.isNull(_columnIndexOfCallerAttrsSpammer)) null else _stmt.getLong(_columnIndexOfCallerAttrsSpammer).toInt()
                        _tmpCallerAttrsSpammer = if (_number != null) _number != 0 else null
                    }
                    val _tmpCallerAttrsPrivate: Boolean?
                    if (_columnIndexOfCallerAttrsPrivate == -1) {
                        _tmpCallerAttrsPrivate = null
                    } else {
                        val _number: Int? = if (_stmt.isNull(_columnIndexOfCallerAttrsPrivate)) null else _stmt.getLong(_columnIndexOfCallerAttrsPrivate).toInt()
                        _tmpCallerAttrsPrivate = if (_number != null) _number != 0 else null
                    }
                    val _tmpCallSimSubscriptionId: Int?
                    if (_columnIndexOfCallSimSubscriptionId == -1) {
                        _tmpCallSimSubscriptionId = null
                    } else if (_stmt.isNull(_columnIndexOfCallSimSubscriptionId)) {
                        _tmpCallSimSubscriptionId = null
                    } else {
                        _tmpCallSimSubscriptionId = _stmt.getLong(_columnIndexOfCallSimSubscriptionId).toInt()
                    }
                    val _tmpCallSimNumber: String?
                    if (_columnIndexOfCallSimNumber == -1 || _stmt.isNull(_columnIndexOfCallSimNumber)) {
                        _tmpCallSimNumber = null
                    } else {
                        _tmpCallSimNumber = _stmt.getText(_columnIndexOfCallSimNumber)
                    }
                    val _tmpCallTotalCount: Int?
                    if (_columnIndexOfCallTotalCount == -1 || _stmt.isNull(_columnIndexOfCallTotalCount)) {
                        _tmpCallTotalCount = null
                    } else {
                        _tmpCallTotalCount = _stmt.getLong(_columnIndexOfCallTotalCount).toInt()
                    }
                    val _tmpCreatedAt: Long = if (_columnIndexOfCallCreatedAt == -1) 0L else _stmt.getLong(_columnIndexOfCallCreatedAt)
                    val _tmpUpdatedAt: Long = if (_columnIndexOfCallUpdatedAt == -1) 0L else _stmt.getLong(_columnIndexOfCallUpdatedAt)
                    val _tmpSyncStatus: Int
                    if (_columnIndexOfCallSyncStatus == -1) {
                        _tmpSyncStatus = 0
                    } else {
                        _tmpSyncStatus = _stmt.getLong(_columnIndexOfCallSyncStatus).toInt()
                    }
                    val _tmpIsSynced: Boolean
                    if (_columnIndexOfCallIsSynced == -1) {
                        _tmpIsSynced = false
                    } else {
                        _tmpIsSynced = _stmt.getLong(_columnIndexOfCallIsSynced).toInt() != 0
                    }
                    // The sync fields are bundled positionally in the order createdAt, updatedAt,
                    // status code, synced flag.
                    val _tmpSyncStatus_1 = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatus, _tmpIsSynced)
                    // Positional LocalCallDTO call: the 32 arguments must stay in the
                    // constructor's order.
                    val _tmpCall = LocalCallDTO(
                        _tmpCallUuid, _tmpCallThumbnail, _tmpCallJobTitle, _tmpCallDuration, _tmpCallName,
                        _tmpCallFormattePhone, _tmpCallNormalizedPhone, _tmpCallPhoneNumber, _tmpCallType, _tmpCallDate,
                        _tmpCallAttrNotShow, _tmpContactUuid, _tmpContactAnchorUuid, _tmpContactWorkspaceId,
                        _tmpContactAssignedTo, _tmpContactAssignedToEmail, _tmpContactAssignedToFullName, _tmpCallerName,
                        _tmpCallerDoNotShow, _tmpCallerIsArchived, _tmpCallerJobTitle, _tmpCallerThumbnail,
                        _tmpCallerBigSpammer, _tmpCallerSpam, _tmpCallerSuggestionName, _tmpCallerSuggestionJobTitleName,
                        _tmpCallerAttrsSpammer, _tmpCallerAttrsPrivate, _tmpCallSimSubscriptionId, _tmpCallSimNumber,
                        _tmpCallTotalCount, _tmpSyncStatus_1,
                    )
                    // The board column is null only when both its uuid and its title are absent or
                    // NULL; for example, a left join with no matching row gives NULL in both. If
                    // either one is present, a BoardColumnEntity is built and the other field may be
                    // null.
                    val _tmpBoardColumn: BoardColumnEntity?
                    if ((_columnIndexOfBoardColumnUuid == -1 || _stmt.isNull(_columnIndexOfBoardColumnUuid))
                        && (_columnIndexOfBoardColumnTitle == -1 || _stmt.isNull(_columnIndexOfBoardColumnTitle))) {
                        _tmpBoardColumn = null
                    } else {
                        val _tmpColumnUuid: String?
                        if (_columnIndexOfBoardColumnUuid == -1 || _stmt.isNull(_columnIndexOfBoardColumnUuid)) {
                            _tmpColumnUuid = null
                        } else {
                            _tmpColumnUuid = _stmt.getText(_columnIndexOfBoardColumnUuid)
                        }
                        val _tmpColumnTitle: String?
                        if (_columnIndexOfBoardColumnTitle == -1 || _stmt.isNull(_columnIndexOfBoardColumnTitle)) {
                            _tmpColumnTitle = null
                        } else {
                            _tmpColumnTitle = _stmt.getText(_columnIndexOfBoardColumnTitle)
                        }
                        _tmpBoardColumn = BoardColumnEntity(_tmpColumnUuid, _tmpColumnTitle)
                    }
                    // Same rule as the board column: a ProposalInfo exists when at least one of
                    // proposal_id and proposal_attr_not_show is present and non-null.
                    val _tmpProposal: ProposalInfo?
                    if ((_columnIndexOfProposalId == -1 || _stmt.isNull(_columnIndexOfProposalId))
                        && (_columnIndexOfProposalAttrNotShow == -1 || _stmt.isNull(_columnIndexOfProposalAttrNotShow))) {
                        _tmpProposal = null
                    } else {
                        val _tmpProposalId: String?
                        if (_columnIndexOfProposalId == -1 || _stmt.isNull(_columnIndexOfProposalId)) {
                            _tmpProposalId = null
                        } else {
                            _tmpProposalId = _stmt.getText(_columnIndexOfProposalId)
                        }
                        val _tmpProposalAttrNotShow: Boolean?
                        if (_columnIndexOfProposalAttrNotShow == -1) {
                            _tmpProposalAttrNotShow = null
                        } else {
                            val _number: Int? = if (_stmt.isNull(_columnIndexOfProposalAttrNotShow)) null else _stmt.getLong(_columnIndexOfProposalAttrNotShow).toInt()
                            _tmpProposalAttrNotShow = if (_number != null) _number != 0 else null
                        }
                        _tmpProposal = ProposalInfo(_tmpProposalId, _tmpProposalAttrNotShow)
                    }
                    // getValue already throws for an absent key, so checkNotNull only guards
                    // against a null list stored in the map.
                    val _tmpTags: List<CollabTagPair> = checkNotNull(tagMap.getValue(_stmt.getText(_columnIndexOfContactUuid)))
                    val _tmpNotes: List<ContactNoteDTO> = checkNotNull(noteMap.getValue(_stmt.getText(_columnIndexOfContactUuid)))
                    val _tmpNumbers: List<ContactNumberDTO> = checkNotNull(numberMap.getValue(_stmt.getText(_columnIndexOfContactUuid)))
                    val _tmpEmails: List<ContactEmailDTO> = checkNotNull(emailMap.getValue(_stmt.getText(_columnIndexOfContactUuid)))
                    // The arguments are positional: call, board column, proposal, count, latest
                    // date, then the four relation lists.
                    _result.add(
                        ExtendedAggregatedCallDTO(
                            _tmpCall, _tmpBoardColumn, _tmpProposal, _tmpCallCount, _tmpMaxCallDate,
                            _tmpTags, _tmpNotes, _tmpNumbers, _tmpEmails,
                        )
                    )
                }
                // The try expression's value is the result; the finally block closes the statement
                // after that value is computed.
                _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Maps the first row of an argument-free SELECT * on call, or returns null when the query
         * gives no rows.
         */
        @JvmStatic
        fun readCallInfo(sql: String, _connection: SQLiteConnection): CallInfoDTO? {
            val _stmt = _connection.prepare(sql)
            return try {
                // Column names are resolved with getColumnIndexOrThrow, so a missing name throws
                // even when there are no rows.
                val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfThumbnail = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfJobTitle = getColumnIndexOrThrow(_stmt, "job_title")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFormattePhone = getColumnIndexOrThrow(_stmt, "formatte_phone")
                val _columnIndexOfNormalizedPhone = getColumnIndexOrThrow(_stmt, "normalized_phone")
                val _columnIndexOfPhoneNumber = getColumnIndexOrThrow(_stmt, "phone_number")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCallDate = getColumnIndexOrThrow(_stmt, "call_date")
                val _columnIndexOfAttrNotShow = getColumnIndexOrThrow(_stmt, "attr_not_show")
                val _columnIndexOfDeleted = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfSimSubscriptionId = getColumnIndexOrThrow(_stmt, "sim_subscription_id")
                val _columnIndexOfSimNumber = getColumnIndexOrThrow(_stmt, "sim_number")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfSyncStatus = getColumnIndexOrThrow(_stmt, "sync_status")
                val _columnIndexOfIsSynced = getColumnIndexOrThrow(_stmt, "is_synced")
                val _result: CallInfoDTO?
                if (_stmt.step()) {
                    val _tmpUuid: String = _stmt.getText(_columnIndexOfUuid)
                    val _tmpThumbnail: String = _stmt.getText(_columnIndexOfThumbnail)
                    val _tmpJobTitle: String = _stmt.getText(_columnIndexOfJobTitle)
                    val _tmpDuration: Int = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpName: String = _stmt.getText(_columnIndexOfName)
                    val _tmpFormattePhone: String = _stmt.getText(_columnIndexOfFormattePhone)
                    val _tmpNormalizedPhone: String = _stmt.getText(_columnIndexOfNormalizedPhone)
                    val _tmpPhoneNumber: String = _stmt.getText(_columnIndexOfPhoneNumber)
                    val _tmpType: String = _stmt.getText(_columnIndexOfType)
                    val _tmpCallDate: Long = _stmt.getLong(_columnIndexOfCallDate)
                    val _tmpAttrNotShow: Boolean = _stmt.getLong(_columnIndexOfAttrNotShow).toInt() != 0
                    val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    val _tmpSimSubscriptionId: Int? = if (_stmt.isNull(_columnIndexOfSimSubscriptionId)) null
                        else _stmt.getLong(_columnIndexOfSimSubscriptionId).toInt()
                    val _tmpSimNumber: String? = if (!_stmt.isNull(_columnIndexOfSimNumber)) _stmt.getText(_columnIndexOfSimNumber) else null
                    val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpSyncStatus: Int = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIsSynced: Boolean = _stmt.getLong(_columnIndexOfIsSynced).toInt() != 0
                    val _tmpSyncStatus_1 = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatus, _tmpIsSynced)
                    _result = CallInfoDTO(
                        _tmpUuid, _tmpThumbnail, _tmpJobTitle, _tmpDuration, _tmpName, _tmpFormattePhone,
                        _tmpNormalizedPhone, _tmpPhoneNumber, _tmpType, _tmpCallDate, _tmpAttrNotShow, _tmpDeleted,
                        _tmpSimSubscriptionId, _tmpSimNumber, _tmpSyncStatus_1,
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Room data-access implementation for call rows. Every query helper opens its own statement on the
         * given connection and closes it in a finally block, so the statement is released even when a
         * mapping step throws.
         */
        // No type converters are needed because every column maps to a String, Long, Int or Boolean.
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Maps every row of a SELECT * with one integer argument into CallInfoDTOs, in result
         * order.
         */
        @JvmStatic
        public fun __queryCallInfos(
          value: String,
          newAuthorId: Int,
          _connection: SQLiteConnection,
        ): List<CallInfoDTO> {
          val _stmt: SQLiteStatement = _connection.prepare(value)
          try {
            var _argIndex: Int = 1
            // The single Int argument is bound as a Long at position 1.
            _stmt.bindLong(_argIndex, newAuthorId.toLong())
            // As in the other SELECT * readers, missing names fail here before any row is read.
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
            val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "job_title")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfFormattedPhone: Int = getColumnIndexOrThrow(_stmt, "formatte_phone")
            val _columnIndexOfNormalizedPhone: Int = getColumnIndexOrThrow(_stmt, "normalized_phone")
            val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfCallDate: Int = getColumnIndexOrThrow(_stmt, "call_date")
            val _columnIndexOfAttrNotShow: Int = getColumnIndexOrThrow(_stmt, "attr_not_show")
            val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
            val _columnIndexOfSimSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "sim_subscription_id")
            val _columnIndexOfSimNumber: Int = getColumnIndexOrThrow(_stmt, "sim_number")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
            val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
            val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
            val _result: MutableList<CallInfoDTO> = mutableListOf()
            // Unlike the relation readers there is only one pass, because no related lists are
            // loaded.
            while (_stmt.step()) {
              val _item: CallInfoDTO
              val _tmpUuid: String
              _tmpUuid = _stmt.getText(_columnIndexOfUuid)
              val _tmpThumbnail: String
              _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
              val _tmpJobTitle: String
              _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
              val _tmpDuration: Int
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
              val _tmpName: String
              _tmpName = _stmt.getText(_columnIndexOfName)
              val _tmpFormattedPhone: String
              _tmpFormattedPhone = _stmt.getText(_columnIndexOfFormattedPhone)
              val _tmpNormalizedPhone: String
              _tmpNormalizedPhone = _stmt.getText(_columnIndexOfNormalizedPhone)
              val _tmpPhoneNumber: String
              _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
              val _tmpType: String
              _tmpType = _stmt.getText(_columnIndexOfType)
              val _tmpCallDate: Long
              _tmpCallDate = _stmt.getLong(_columnIndexOfCallDate)
              val _tmpAttrNotShow: Boolean
              val _tmp: Int
              _tmp = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
              _tmpAttrNotShow = _tmp != 0
              val _tmpDeleted: Boolean
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
              _tmpDeleted = _tmp_1 != 0
              val _tmpSimSubscriptionId: Int?
              if (_stmt.isNull(_columnIndexOfSimSubscriptionId)) {
                _tmpSimSubscriptionId = null
              } else {
                _tmpSimSubscriptionId = _stmt.getLong(_columnIndexOfSimSubscriptionId).toInt()
              }
              val _tmpSimNumber: String?
              if (_stmt.isNull(_columnIndexOfSimNumber)) {
                _tmpSimNumber = null
              } else {
                _tmpSimNumber = _stmt.getText(_columnIndexOfSimNumber)
              }
              val _tmpCreatedAt: Long
              _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
              val _tmpUpdatedAt: Long
              _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
              val _tmpSyncStatus: Int
              _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
              val _tmpIsSynced: Boolean
              val _tmp_2: Int
              _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
              _tmpIsSynced = _tmp_2 != 0
              val _tmpSyncStatusDTO: SyncStatusDTO =
                  SyncStatusDTO(_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncStatus,_tmpIsSynced)
              _item =
                  CallInfoDTO(_tmpUuid,_tmpThumbnail,_tmpJobTitle,_tmpDuration,_tmpName,_tmpFormattedPhone,_tmpNormalizedPhone,_tmpPhoneNumber,_tmpType,_tmpCallDate,_tmpAttrNotShow,_tmpDeleted,_tmpSimSubscriptionId,_tmpSimNumber,_tmpSyncStatusDTO)
              _result.add(_item)
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Reads one call with its contact lists. The first pass gathers keys from every row, but
         * the second pass maps only the first row, so later rows contribute only relation keys.
         */
        @JvmStatic
        public fun __queryCallWithContacts(
          value: String,
          value_: String,
          __dao: CallInfoDaoImpl,
          _connection: SQLiteConnection,
        ): ExtendedCallDTO? {
          val _stmt: SQLiteStatement = _connection.prepare(value)
          try {
            var _argIndex: Int = 1
            // The single text argument fills position 1.
            _stmt.bindText(_argIndex, value_)
            val _collectionLocalTags: ArrayMap<String, MutableList<CollabTagPair>> =
                ArrayMap()
            val _collectionLocalNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
                ArrayMap()
            val _collectionLocalNumbersDTO: ArrayMap<String, MutableList<ContactNumberDTO>> =
                ArrayMap()
            val _collectionLocalEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
                ArrayMap()
            // First pass collects the contact uuids so related rows can be loaded in bulk.
            while (_stmt.step()) {
              // getOrPut has the same effect as the containsKey-then-put sequence used elsewhere:
              // the first list for a key is kept. Position 17 is contact_uuid in the
              // call-with-contact select list.
              _collectionLocalTags.getOrPut(_stmt.getText(17)) { mutableListOf() }
              _collectionLocalNotes.getOrPut(_stmt.getText(17)) { mutableListOf() }
              _collectionLocalNumbersDTO.getOrPut(_stmt.getText(17)) { mutableListOf()
                  }
              _collectionLocalEmails.getOrPut(_stmt.getText(17)) { mutableListOf() }
            }
            // Rewinds so that the following step returns the first row again.
            _stmt.reset()
            __dao.fetchCollabTags(_connection, _collectionLocalTags)
            __dao.fetchContactNotes(_connection, _collectionLocalNotes)
            __dao.fetchContactNumbers(_connection, _collectionLocalNumbersDTO)
            __dao.fetchContactEmails(_connection, _collectionLocalEmails)
            // if rather than while: at most one ExtendedCallDTO comes back, and null when the
            // query has no rows.
            var _result: ExtendedCallDTO?
            if (_stmt.step()) {
              val _item: ExtendedCallDTO
              val _tmpCall: LocalCallDTO
              val _tmpCallUuid: String
              // Positions 0 to 16 are the call columns in select order: 11 and 12 hold the SIM
              // fields and 13 to 16 the sync fields.
              _tmpCallUuid = _stmt.getText(0)
              val _tmpCallThumbnail: String
              _tmpCallThumbnail = _stmt.getText(1)
              val _tmpCallJobTitle: String
              _tmpCallJobTitle = _stmt.getText(2)
              val _tmpCallDuration: Int
              _tmpCallDuration = _stmt.getLong(3).toInt()
              val _tmpCallName: String
              _tmpCallName = _stmt.getText(4)
              val _tmpCallFormattedPhone: String
              _tmpCallFormattedPhone = _stmt.getText(5)
              val _tmpCallNormalizedPhone: String
              _tmpCallNormalizedPhone = _stmt.getText(6)
              val _tmpCallPhoneNumber: String
              _tmpCallPhoneNumber = _stmt.getText(7)
              val _tmpCallType: String
              _tmpCallType = _stmt.getText(8)
              val _tmpCallDate: Int
              _tmpCallDate = _stmt.getLong(9).toInt()
              val _tmpCallAttrNotShow: Boolean
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(10).toInt()
              _tmpCallAttrNotShow = _tmp_1 != 0
              // Positions 11 and 12 are the nullable SIM fields, and NULL maps to null.
              val _tmpCallSimSubscriptionId: Int?
              if (_stmt.isNull(11)) {
                _tmpCallSimSubscriptionId = null
              } else {
                _tmpCallSimSubscriptionId = _stmt.getLong(11).toInt()
              }
              val _tmpCallSimNumber: String?
              if (_stmt.isNull(12)) {
                _tmpCallSimNumber = null
              } else {
                _tmpCallSimNumber = _stmt.getText(12)
              }
              // Position 17 serves both as the contact uuid stored in the call and as the relation
              // key.
              val _tmpContactUuid: String
              _tmpContactUuid = _stmt.getText(17)
              val _tmpContactAnchorUuid: String?
              if (_stmt.isNull(18)) {
                _tmpContactAnchorUuid = null
              } else {
                _tmpContactAnchorUuid = _stmt.getText(18)
              }
              val _tmpContactWorkspaceID: String?
              if (_stmt.isNull(19)) {
                _tmpContactWorkspaceID = null
              } else {
                _tmpContactWorkspaceID = _stmt.getText(19)
              }
              val _tmpContactAssignedTo: String?
              if (_stmt.isNull(20)) {
                _tmpContactAssignedTo = null
              } else {
                _tmpContactAssignedTo = _stmt.getText(20)
              }
              val _tmpContactAssignedToEmail: String?
              if (_stmt.isNull(21)) {
                _tmpContactAssignedToEmail = null
              } else {
                _tmpContactAssignedToEmail = _stmt.getText(21)
              }
              val _tmpContactAssignedToFullName: String?
              if (_stmt.isNull(22)) {
                _tmpContactAssignedToFullName = null
              } else {
                _tmpContactAssignedToFullName = _stmt.getText(22)
              }
              // Position 23, pending_action, is skipped; position 24 is the caller job title and
              // position 25 the caller name.
              val _tmpCallerJobTitle: String?
              if (_stmt.isNull(24)) {
                _tmpCallerJobTitle = null
              } else {
                _tmpCallerJobTitle = _stmt.getText(24)
              }
              val _tmpCallerName: String?
              if (_stmt.isNull(25)) {
                _tmpCallerName = null
              } else {
                _tmpCallerName = _stmt.getText(25)
              }
              val _tmpCallerDoNotShow: Boolean?
              val _tmp_2: Int?
              if (_stmt.isNull(26)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getLong(26).toInt()
              }
              _tmpCallerDoNotShow = _tmp_2?.let { it != 0 }
              val _tmpCallerIsArchived: Boolean?
              val _tmp_3: Int?
              if (_stmt.isNull(27)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getLong(27).toInt()
              }
              _tmpCallerIsArchived = _tmp_3?.let { it != 0 }
              val _tmpCallerThumbnail: String?
              if (_stmt.isNull(28)) {
                _tmpCallerThumbnail = null
              } else {
                _tmpCallerThumbnail = _stmt.getText(28)
              }
              val _tmpCallerBigSpammer: Boolean?
              val _tmp_4: Int?
              if (_stmt.isNull(29)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _stmt.getLong(29).toInt()
              }
              _tmpCallerBigSpammer = _tmp_4?.let { it != 0 }
              val _tmpCallerSpam: Int?
              if (_stmt.isNull(30)) {
                _tmpCallerSpam = null
              } else {
                _tmpCallerSpam = _stmt.getLong(30).toInt()
              }
              val _tmpCallerSuggestionName: String?
              if (_stmt.isNull(31)) {
                _tmpCallerSuggestionName = null
              } else {
                _tmpCallerSuggestionName = _stmt.getText(31)
              }
              val _tmpCallerSuggestionJobTitleName: String?
              if (_stmt.isNull(32)) {
                _tmpCallerSuggestionJobTitleName = null
              } else {
                _tmpCallerSuggestionJobTitleName = _stmt.getText(32)
              }
              val _tmpCallerAttrsSpammer: Boolean?
              val _tmp_5: Int?
              if (_stmt.isNull(33)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getLong(33).toInt()
              }
              _tmpCallerAttrsSpammer = _tmp_5?.let { it != 0 }
              // The select list has no private flag or total count, so both are always null here.
              val _tmpCallerAttrsPrivate: Boolean?
              _tmpCallerAttrsPrivate = null
              val _tmpCallTotalCount: Int?
              _tmpCallTotalCount = null
              // The sync fields at positions 13 to 16 are read after the contact fields, although
              // they come before them in the select list.
              val _tmpCallCreatedAt: Long
              _tmpCallCreatedAt = _stmt.getLong(13)
              val _tmpCallUpdatedAt: Long
              _tmpCallUpdatedAt = _stmt.getLong(14)
              val _tmpCallSyncStatus: Int
              _tmpCallSyncStatus = _stmt.getLong(15).toInt()
              val _tmpCallIsSynced: Boolean
              val _tmp_6: Int
              _tmp_6 = _stmt.getLong(16).toInt()
              _tmpCallIsSynced = _tmp_6 != 0
              val _tmpCallSyncStatusDTO: SyncStatusDTO =
                  SyncStatusDTO(_tmpCallCreatedAt,_tmpCallUpdatedAt,_tmpCallSyncStatus,_tmpCallIsSynced)
              _tmpCall =
                  LocalCallDTO(_tmpCallUuid,_tmpCallThumbnail,_tmpCallJobTitle,_tmpCallDuration,_tmpCallName,_tmpCallFormattedPhone,_tmpCallNormalizedPhone,_tmpCallPhoneNumber,_tmpCallType,_tmpCallDate,_tmpCallAttrNotShow,_tmpContactUuid,_tmpContactAnchorUuid,_tmpContactWorkspaceID,_tmpContactAssignedTo,_tmpContactAssignedToEmail,_tmpContactAssignedToFullName,_tmpCallerName,_tmpCallerDoNotShow,_tmpCallerIsArchived,_tmpCallerJobTitle,_tmpCallerThumbnail,_tmpCallerBigSpammer,_tmpCallerSpam,_tmpCallerSuggestionName,_tmpCallerSuggestionJobTitleName,_tmpCallerAttrsSpammer,_tmpCallerAttrsPrivate,_tmpCallSimSubscriptionId,_tmpCallSimNumber,_tmpCallTotalCount,_tmpCallSyncStatusDTO)
              val _tmpTags: List<CollabTagPair>
              // The same contact key at position 17 selects the lists filled by the fetch methods.
              _tmpTags = _collectionLocalTags.getValue(_stmt.getText(17))
              val _tmpNotes: List<ContactNoteDTO>
              _tmpNotes = _collectionLocalNotes.getValue(_stmt.getText(17))
              val _tmpNumbers: List<ContactNumberDTO>
              _tmpNumbers = _collectionLocalNumbersDTO.getValue(_stmt.getText(17))
              val _tmpEmails: List<ContactEmailDTO>
              _tmpEmails = _collectionLocalEmails.getValue(_stmt.getText(17))
              _item =
                  ExtendedCallDTO(_tmpCall,_tmpTags,_tmpNotes,_tmpNumbers,_tmpEmails)
              _result = _item
            } else {
              _result = null
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Binds each uuid in order and steps once. It returns nothing, so the caller gets no row
         * count.
         */
        @JvmStatic
        public fun __deleteByUuids(
          value: String,
          callUuids: List<String>,
          _connection: SQLiteConnection,
        ) {
          val _stmt: SQLiteStatement = _connection.prepare(value)
          try {
            var _argIndex: Int = 1
            // The SQL is expected to hold one placeholder per uuid, bound in list order from
            // position 1.
            for (_item: String in callUuids) {
              _stmt.bindText(_argIndex, _item)
              _argIndex++
            }
            // A single step runs the statement; nothing is read back.
            _stmt.step()
          } finally {
            _stmt.close()
          }
        }

        /**
         * Same alias-based mapping as loadCallInfos, using getOrPut for the first pass.
         */
        @JvmStatic
        public fun __getExtendedCallsByRawQuery(
          value: String,
          __query: RoomRawQuery,
          __dao: CallInfoDaoImpl,
          _connection: SQLiteConnection,
        ): List<ExtendedCallDTO> {
          val _stmt: SQLiteStatement = _connection.prepare(value)
          try {
            __query.getBindingFunction().invoke(_stmt)
            // Aliases are looked up as in loadCallInfos, giving -1 for any alias the query did not
            // select.
            val _columnIndexOfCallUuid: Int = getColumnIndex(_stmt, "call_uuid")
            val _columnIndexOfCallThumbnail: Int = getColumnIndex(_stmt, "call_thumbnail")
            val _columnIndexOfCallJobTitle: Int = getColumnIndex(_stmt, "call_job_title")
            val _columnIndexOfCallDuration: Int = getColumnIndex(_stmt, "call_duration")
            val _columnIndexOfCallName: Int = getColumnIndex(_stmt, "call_name")
            val _columnIndexOfCallFormattedPhone: Int = getColumnIndex(_stmt, "call_formatte_phone")
            val _columnIndexOfCallNormalizedPhone: Int = getColumnIndex(_stmt,
                "call_normalized_phone")
            val _columnIndexOfCallPhoneNumber: Int = getColumnIndex(_stmt, "call_phone_number")
            val _columnIndexOfCallType: Int = getColumnIndex(_stmt, "call_type")
            val _columnIndexOfCallDate: Int = getColumnIndex(_stmt, "call_date")
            val _columnIndexOfCallAttrNotShow: Int = getColumnIndex(_stmt, "call_attr_not_show")
            val _columnIndexOfContactUuid: Int = getColumnIndex(_stmt, "contact_uuid")
            val _columnIndexOfContactAnchorUuid: Int = getColumnIndex(_stmt, "contact_anchor_uuid")
            val _columnIndexOfContactWorkspaceID: Int = getColumnIndex(_stmt, "contact_workspace_id")
            val _columnIndexOfContactAssignedTo: Int = getColumnIndex(_stmt, "contact_assigned_to")
            val _columnIndexOfContactAssignedToEmail: Int = getColumnIndex(_stmt,
                "contact_assigned_to_email")
            val _columnIndexOfContactAssignedToFullName: Int = getColumnIndex(_stmt,
                "contact_assigned_to_full_name")
            val _columnIndexOfCallerName: Int = getColumnIndex(_stmt, "caller_name")
            val _columnIndexOfCallerDoNotShow: Int = getColumnIndex(_stmt, "caller_do_not_show")
            val _columnIndexOfCallerIsArchived: Int = getColumnIndex(_stmt, "caller_is_archived")
            val _columnIndexOfCallerJobTitle: Int = getColumnIndex(_stmt, "caller_job_title")
            val _columnIndexOfCallerThumbnail: Int = getColumnIndex(_stmt, "caller_thumbnail")
            val _columnIndexOfCallerBigSpammer: Int = getColumnIndex(_stmt, "caller_big_spammer")
            val _columnIndexOfCallerSpam: Int = getColumnIndex(_stmt, "caller_spam")
            val _columnIndexOfCallerSuggestionName: Int = getColumnIndex(_stmt,
                "caller_suggestion_name")
            val _columnIndexOfCallerSuggestionJobTitleName: Int = getColumnIndex(_stmt,
                "caller_suggestion_job_title_name")
            val _columnIndexOfCallerAttrsSpammer: Int = getColumnIndex(_stmt, "caller_attrs_spammer")
            val _columnIndexOfCallerAttrsPrivate: Int = getColumnIndex(_stmt, "caller_attrs_private")
            val _columnIndexOfCallSimSubscriptionId: Int = getColumnIndex(_stmt,
                "call_sim_subscription_id")
            val _columnIndexOfCallSimNumber: Int = getColumnIndex(_stmt, "call_sim_number")
            val _columnIndexOfCallTotalCount: Int = getColumnIndex(_stmt, "call_total_count")
            val _columnIndexOfCallCreatedAt: Int = getColumnIndex(_stmt, "call_created_at")
            val _columnIndexOfCallUpdatedAt: Int = getColumnIndex(_stmt, "call_updated_at")
            val _columnIndexOfCallSyncStatus: Int = getColumnIndex(_stmt, "call_sync_status")
            val _columnIndexOfCallIsSynced: Int = getColumnIndex(_stmt, "call_is_synced")
            val _collectionLocalTags: ArrayMap<String, MutableList<CollabTagPair>> =
                ArrayMap()
            val _collectionLocalNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
                ArrayMap()
            val _collectionLocalNumbersDTO: ArrayMap<String, MutableList<ContactNumberDTO>> =
                ArrayMap()
            val _collectionLocalEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
                ArrayMap()
            // First pass collects the contact uuids so related rows can be loaded in bulk.
            while (_stmt.step()) {
              // getOrPut keeps the first list for each contact key.
              _collectionLocalTags.getOrPut(_stmt.getText(_columnIndexOfContactUuid)) { mutableListOf()
                  }
              _collectionLocalNotes.getOrPut(_stmt.getText(_columnIndexOfContactUuid)) { mutableListOf()
                  }
              _collectionLocalNumbersDTO.getOrPut(_stmt.getText(_columnIndexOfContactUuid)) {
                  mutableListOf<ContactNumberDTO>() }
              _collectionLocalEmails.getOrPut(_stmt.getText(_columnIndexOfContactUuid)) { mutableListOf()
                  }
            }
            // Reset comes first and the fetches follow, so the second pass sees filled lists.
            _stmt.reset()
            __dao.fetchCollabTags(_connection, _collectionLocalTags)
            __dao.fetchContactNotes(_connection, _collectionLocalNotes)
            __dao.fetchContactNumbers(_connection, _collectionLocalNumbersDTO)
            __dao.fetchContactEmails(_connection, _collectionLocalEmails)
            val _result: MutableList<ExtendedCallDTO> = mutableListOf()
            while (_stmt.step()) {
              val _item: ExtendedCallDTO
              val _tmpCall: LocalCallDTO
              val _tmpCallUuid: String
              // The check throws through error before getText is reached, so a -1 index is never
              // passed to the statement.
              if (_columnIndexOfCallUuid == -1) {
                error("Missing column 'call_uuid' for a NON-NULL value, column not found in result.")
              }
              _tmpCallUuid = _stmt.getText(_columnIndexOfCallUuid)
              val _tmpCallThumbnail: String
              if (_columnIndexOfCallThumbnail == -1) {
                error("Missing column 'call_thumbnail' for a NON-NULL value, column not found in result.")
              }
              _tmpCallThumbnail = _stmt.getText(_columnIndexOfCallThumbnail)
              val _tmpCallJobTitle: String
              if (_columnIndexOfCallJobTitle == -1) {
                error("Missing column 'call_job_title' for a NON-NULL value, column not found in result.")
              }
              _tmpCallJobTitle = _stmt.getText(_columnIndexOfCallJobTitle)
              val _tmpCallDuration: Int
              if (_columnIndexOfCallDuration == -1) {
                _tmpCallDuration = 0
              } else {
                _tmpCallDuration = _stmt.getLong(_columnIndexOfCallDuration).toInt()
              }
              val _tmpCallName: String
              if (_columnIndexOfCallName == -1) {
                error("Missing column 'call_name' for a NON-NULL value, column not found in result.")
              }
              _tmpCallName = _stmt.getText(_columnIndexOfCallName)
              val _tmpCallFormattedPhone: String
              if (_columnIndexOfCallFormattedPhone == -1) {
                error("Missing column 'call_formatte_phone' for a NON-NULL value, column not found in result.")
              }
              _tmpCallFormattedPhone = _stmt.getText(_columnIndexOfCallFormattedPhone)
              val _tmpCallNormalizedPhone: String
              if (_columnIndexOfCallNormalizedPhone == -1) {
                error("Missing column 'call_normalized_phone' for a NON-NULL value, column not found in result.")
              }
              _tmpCallNormalizedPhone = _stmt.getText(_columnIndexOfCallNormalizedPhone)
              val _tmpCallPhoneNumber: String
              if (_columnIndexOfCallPhoneNumber == -1) {
                error("Missing column 'call_phone_number' for a NON-NULL value, column not found in result.")
              }
              _tmpCallPhoneNumber = _stmt.getText(_columnIndexOfCallPhoneNumber)
              val _tmpCallType: String
              if (_columnIndexOfCallType == -1) {
                error("Missing column 'call_type' for a NON-NULL value, column not found in result.")
              }
              _tmpCallType = _stmt.getText(_columnIndexOfCallType)
              val _tmpCallDate: Int
              if (_columnIndexOfCallDate == -1) {
                _tmpCallDate = 0
              } else {
                _tmpCallDate = _stmt.getLong(_columnIndexOfCallDate).toInt()
              }
              val _tmpCallAttrNotShow: Boolean
              if (_columnIndexOfCallAttrNotShow == -1) {
                _tmpCallAttrNotShow = false
              } else {
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfCallAttrNotShow).toInt()
                _tmpCallAttrNotShow = _tmp != 0
              }
              val _tmpContactUuid: String
              if (_columnIndexOfContactUuid == -1) {
                error("Missing column 'contact_uuid' for a NON-NULL value, column not found in result.")
              }
              _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
              val _tmpContactAnchorUuid: String?
              if (_columnIndexOfContactAnchorUuid == -1 || _stmt.isNull(_columnIndexOfContactAnchorUuid))
                  {
                _tmpContactAnchorUuid = null
              } else {
                _tmpContactAnchorUuid = _stmt.getText(_columnIndexOfContactAnchorUuid)
              }
              val _tmpContactWorkspaceID: String?
              if (_columnIndexOfContactWorkspaceID == -1 ||
                  _stmt.isNull(_columnIndexOfContactWorkspaceID)) {
                _tmpContactWorkspaceID = null
              } else {
                _tmpContactWorkspaceID = _stmt.getText(_columnIndexOfContactWorkspaceID)
              }
              val _tmpContactAssignedTo: String?
              if (_columnIndexOfContactAssignedTo == -1 ||
                  _stmt.isNull(_columnIndexOfContactAssignedTo)) {
                _tmpContactAssignedTo = null
              } else {
                _tmpContactAssignedTo = _stmt.getText(_columnIndexOfContactAssignedTo)
              }
              val _tmpContactAssignedToEmail: String?
              if (_columnIndexOfContactAssignedToEmail == -1 ||
                  _stmt.isNull(_columnIndexOfContactAssignedToEmail)) {
                _tmpContactAssignedToEmail = null
              } else {
                _tmpContactAssignedToEmail = _stmt.getText(_columnIndexOfContactAssignedToEmail)
              }
              val _tmpContactAssignedToFullName: String?
              if (_columnIndexOfContactAssignedToFullName == -1 ||
                  _stmt.isNull(_columnIndexOfContactAssignedToFullName)) {
                _tmpContactAssignedToFullName = null
              } else {
                _tmpContactAssignedToFullName = _stmt.getText(_columnIndexOfContactAssignedToFullName)
              }
              val _tmpCallerName: String?
              if (_columnIndexOfCallerName == -1 || _stmt.isNull(_columnIndexOfCallerName)) {
                _tmpCallerName = null
              } else {
                _tmpCallerName = _stmt.getText(_columnIndexOfCallerName)
              }
              val _tmpCallerDoNotShow: Boolean?
              if (_columnIndexOfCallerDoNotShow == -1) {
                _tmpCallerDoNotShow = null
              } else {
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfCallerDoNotShow)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _stmt.getLong(_columnIndexOfCallerDoNotShow).toInt()
                }
                _tmpCallerDoNotShow = _tmp_1?.let { it != 0 }
              }
              val _tmpCallerIsArchived: Boolean?
              if (_columnIndexOfCallerIsArchived == -1) {
                _tmpCallerIsArchived = null
              } else {
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfCallerIsArchived)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _stmt.getLong(_columnIndexOfCallerIsArchived).toInt()
                }
                _tmpCallerIsArchived = _tmp_2?.let { it != 0 }
              }
              val _tmpCallerJobTitle: String?
              if (_columnIndexOfCallerJobTitle == -1 || _stmt.isNull(_columnIndexOfCallerJobTitle)) {
                _tmpCallerJobTitle = null
              } else {
                _tmpCallerJobTitle = _stmt.getText(_columnIndexOfCallerJobTitle)
              }
              val _tmpCallerThumbnail: String?
              if (_columnIndexOfCallerThumbnail == -1 || _stmt.isNull(_columnIndexOfCallerThumbnail)) {
                _tmpCallerThumbnail = null
              } else {
                _tmpCallerThumbnail = _stmt.getText(_columnIndexOfCallerThumbnail)
              }
              val _tmpCallerBigSpammer: Boolean?
              if (_columnIndexOfCallerBigSpammer == -1) {
                _tmpCallerBigSpammer = null
              } else {
                val _tmp_3: Int?
                if (_stmt.isNull(_columnIndexOfCallerBigSpammer)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _stmt.getLong(_columnIndexOfCallerBigSpammer).toInt()
                }
                _tmpCallerBigSpammer = _tmp_3?.let { it != 0 }
              }
              val _tmpCallerSpam: Int?
              if (_columnIndexOfCallerSpam == -1 || _stmt.isNull(_columnIndexOfCallerSpam)) {
                _tmpCallerSpam = null
              } else {
                _tmpCallerSpam = _stmt.getLong(_columnIndexOfCallerSpam).toInt()
              }
              val _tmpCallerSuggestionName: String?
              if (_columnIndexOfCallerSuggestionName == -1 ||
                  _stmt.isNull(_columnIndexOfCallerSuggestionName)) {
                _tmpCallerSuggestionName = null
              } else {
                _tmpCallerSuggestionName = _stmt.getText(_columnIndexOfCallerSuggestionName)
              }
              val _tmpCallerSuggestionJobTitleName: String?
              if (_columnIndexOfCallerSuggestionJobTitleName == -1 ||
                  _stmt.isNull(_columnIndexOfCallerSuggestionJobTitleName)) {
                _tmpCallerSuggestionJobTitleName = null
              } else {
                _tmpCallerSuggestionJobTitleName =
                    _stmt.getText(_columnIndexOfCallerSuggestionJobTitleName)
              }
              val _tmpCallerAttrsSpammer: Boolean?
              if (_columnIndexOfCallerAttrsSpammer == -1) {
                _tmpCallerAttrsSpammer = null
              } else {
                val _tmp_4: Int?
                if (_stmt.isNull(_columnIndexOfCallerAttrsSpammer)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _stmt.getLong(_columnIndexOfCallerAttrsSpammer).toInt()
                }
                _tmpCallerAttrsSpammer = _tmp_4?.let { it != 0 }
              }
              val _tmpCallerAttrsPrivate: Boolean?
              if (_columnIndexOfCallerAttrsPrivate == -1) {
                _tmpCallerAttrsPrivate = null
              } else {
                val _tmp_5: Int?
                if (_stmt.isNull(_columnIndexOfCallerAttrsPrivate)) {
                  _tmp_5 = null
                } else {
                  _tmp_5 = _stmt.getLong(_columnIndexOfCallerAttrsPrivate).toInt()
                }
                _tmpCallerAttrsPrivate = _tmp_5?.let { it != 0 }
              }
              val _tmpCallSimSubscriptionId: Int?
              if (_columnIndexOfCallSimSubscriptionId == -1 ||
                  _stmt.isNull(_columnIndexOfCallSimSubscriptionId)) {
                _tmpCallSimSubscriptionId = null
              } else {
                _tmpCallSimSubscriptionId = _stmt.getLong(_columnIndexOfCallSimSubscriptionId).toInt()
              }
              val _tmpCallSimNumber: String?
              if (_columnIndexOfCallSimNumber == -1 || _stmt.isNull(_columnIndexOfCallSimNumber)) {
                _tmpCallSimNumber = null
              } else {
                _tmpCallSimNumber = _stmt.getText(_columnIndexOfCallSimNumber)
              }
              val _tmpCallTotalCount: Int?
              if (_columnIndexOfCallTotalCount == -1 || _stmt.isNull(_columnIndexOfCallTotalCount)) {
                _tmpCallTotalCount = null
              } else {
                _tmpCallTotalCount = _stmt.getLong(_columnIndexOfCallTotalCount).toInt()
              }
              val _tmpCallCreatedAt: Long
              if (_columnIndexOfCallCreatedAt == -1) {
                _tmpCallCreatedAt = 0L
              } else {
                _tmpCallCreatedAt = _stmt.getLong(_columnIndexOfCallCreatedAt)
              }
              val _tmpCallUpdatedAt: Long
              if (_columnIndexOfCallUpdatedAt == -1) {
                _tmpCallUpdatedAt = 0L
              } else {
                _tmpCallUpdatedAt = _stmt.getLong(_columnIndexOfCallUpdatedAt)
              }
              val _tmpCallSyncStatus: Int
              if (_columnIndexOfCallSyncStatus == -1) {
                _tmpCallSyncStatus = 0
              } else {
                _tmpCallSyncStatus = _stmt.getLong(_columnIndexOfCallSyncStatus).toInt()
              }
              val _tmpCallIsSynced: Boolean
              if (_columnIndexOfCallIsSynced == -1) {
                _tmpCallIsSynced = false
              } else {
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfCallIsSynced).toInt()
                _tmpCallIsSynced = _tmp_6 != 0
              }
              val _tmpCallSyncStatusDTO: SyncStatusDTO =
                  SyncStatusDTO(_tmpCallCreatedAt,_tmpCallUpdatedAt,_tmpCallSyncStatus,_tmpCallIsSynced)
              _tmpCall =
                  LocalCallDTO(_tmpCallUuid,_tmpCallThumbnail,_tmpCallJobTitle,_tmpCallDuration,_tmpCallName,_tmpCallFormattedPhone,_tmpCallNormalizedPhone,_tmpCallPhoneNumber,_tmpCallType,_tmpCallDate,_tmpCallAttrNotShow,_tmpContactUuid,_tmpContactAnchorUuid,_tmpContactWorkspaceID,_tmpContactAssignedTo,_tmpContactAssignedToEmail,_tmpContactAssignedToFullName,_tmpCallerName,_tmpCallerDoNotShow,_tmpCallerIsArchived,_tmpCallerJobTitle,_tmpCallerThumbnail,_tmpCallerBigSpammer,_tmpCallerSpam,_tmpCallerSuggestionName,_tmpCallerSuggestionJobTitleName,_tmpCallerAttrsSpammer,_tmpCallerAttrsPrivate,_tmpCallSimSubscriptionId,_tmpCallSimNumber,_tmpCallTotalCount,_tmpCallSyncStatusDTO)
              val _tmpTags: List<CollabTagPair>
              // getValue returns the list collected for this contact during the first pass.
              _tmpTags = _collectionLocalTags.getValue(_stmt.getText(_columnIndexOfContactUuid))
              val _tmpNotes: List<ContactNoteDTO>
              _tmpNotes = _collectionLocalNotes.getValue(_stmt.getText(_columnIndexOfContactUuid))
              val _tmpNumbers: List<ContactNumberDTO>
              _tmpNumbers = _collectionLocalNumbersDTO.getValue(_stmt.getText(_columnIndexOfContactUuid))
              val _tmpEmails: List<ContactEmailDTO>
              _tmpEmails = _collectionLocalEmails.getValue(_stmt.getText(_columnIndexOfContactUuid))
              _item =
                  ExtendedCallDTO(_tmpCall,_tmpTags,_tmpNotes,_tmpNumbers,_tmpEmails)
              _result.add(_item)
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Reads calls with their relation lists by fixed column position, binding the text
         * argument at position 1 and the limit at position 2.
         */
        @JvmStatic
        public fun queryCallsWithRelations(
          `$sql`: String,
          contactUuid: String,
          limit: Int,
          dao: CallInfoDaoImpl,
          _connection: SQLiteConnection,
        ): List<ExtendedCallDTO> {
          val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
          try {
            var _argIndex: Int = 1
            // The text argument fills the first placeholder.
            _stmt.bindText(_argIndex, contactUuid)
            _argIndex = 2
            // The limit fills the second placeholder as a Long.
            _stmt.bindLong(_argIndex, limit.toLong())
            val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> =
                ArrayMap<String, MutableList<CollabTagPair>>()
            val _collectionContactNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
                ArrayMap<String, MutableList<ContactNoteDTO>>()
            val _collectionContactNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
                ArrayMap<String, MutableList<ContactNumberDTO>>()
            val _collectionContactEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
                ArrayMap<String, MutableList<ContactEmailDTO>>()
            // First pass: collects the contact keys from every row before any row is mapped.
            while (_stmt.step()) {
              // Position 17 supplies the relation key in both passes.
              val _tmpKey: String = _stmt.getText(17)
              if (!_collectionTags.containsKey(_tmpKey)) {
                _collectionTags.put(_tmpKey, mutableListOf())
              }
              val _tmpKey_1: String = _stmt.getText(17)
              if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
                _collectionContactNotes.put(_tmpKey_1, mutableListOf())
              }
              val _tmpKey_2: String = _stmt.getText(17)
              if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
                _collectionContactNumbers.put(_tmpKey_2, mutableListOf())
              }
              val _tmpKey_3: String = _stmt.getText(17)
              if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
                _collectionContactEmails.put(_tmpKey_3, mutableListOf())
              }
            }
            // Rewinds for the second pass, keeping both bindings.
            _stmt.reset()
            dao.fetchCollabTags(_connection, _collectionTags)
            dao.fetchContactNotes(_connection, _collectionContactNotes)
            dao.fetchContactNumbers(_connection, _collectionContactNumbers)
            dao.fetchContactEmails(_connection, _collectionContactEmails)
            val _result: MutableList<ExtendedCallDTO> = mutableListOf()
            // Second pass: maps each row, with the relation lists already filled.
            while (_stmt.step()) {
              val _item: ExtendedCallDTO
              val _tmp: LocalCallDTO
              val _tmpUuid: String
              // From here on each value is taken at a fixed position and passed on in the order of
              // the LocalCallDTO call below; position 23 is not read, and position 17 also serves
              // as the contact uuid.
              _tmpUuid = _stmt.getText(0)
              val _tmpThumbnail: String
              _tmpThumbnail = _stmt.getText(1)
              val _tmpCallType: String
              _tmpCallType = _stmt.getText(2)
              val _tmpDuration: Int
              _tmpDuration = _stmt.getLong(3).toInt()
              val _tmpPhone: String
              _tmpPhone = _stmt.getText(4)
              val _tmpCountryCode: String
              _tmpCountryCode = _stmt.getText(5)
              val _tmpRegion: String
              _tmpRegion = _stmt.getText(6)
              val _tmpOperator: String
              _tmpOperator = _stmt.getText(7)
              val _tmpCallerKey: String
              _tmpCallerKey = _stmt.getText(8)
              val _tmpDirection: Int
              _tmpDirection = _stmt.getLong(9).toInt()
              val _tmpDontShow: Boolean
              _tmpDontShow = _stmt.getLong(10).toInt() != 0
              val _tmpContactId: Int?
              if (_stmt.isNull(11)) {
                _tmpContactId = null
              } else {
                _tmpContactId = _stmt.getLong(11).toInt()
              }
              val _tmpContactName: String?
              if (_stmt.isNull(12)) {
                _tmpContactName = null
              } else {
                _tmpContactName = _stmt.getText(12)
              }
              // The contact uuid comes from position 17, the same position as the relation key.
              val _tmpContactUuid: String
              _tmpContactUuid = _stmt.getText(17)
              val _tmpAssignedToId: String?
              if (_stmt.isNull(18)) {
                _tmpAssignedToId = null
              } else {
                _tmpAssignedToId = _stmt.getText(18)
              }
              val _tmpCallName: String?
              if (_stmt.isNull(19)) {
                _tmpCallName = null
              } else {
                _tmpCallName = _stmt.getText(19)
              }
              val _tmpCallCity: String?
              if (_stmt.isNull(20)) {
                _tmpCallCity = null
              } else {
                _tmpCallCity = _stmt.getText(20)
              }
              val _tmpCallRegion: String?
              if (_stmt.isNull(21)) {
                _tmpCallRegion = null
              } else {
                _tmpCallRegion = _stmt.getText(21)
              }
              val _tmpCallOperator: String?
              if (_stmt.isNull(22)) {
                _tmpCallOperator = null
              } else {
                _tmpCallOperator = _stmt.getText(22)
              }
              // Position 23 is skipped; positions 24 and 25 are read as text.
              val _tmpCallAttrs: String?
              if (_stmt.isNull(24)) {
                _tmpCallAttrs = null
              } else {
                _tmpCallAttrs = _stmt.getText(24)
              }
              val _tmpCallInfo: String?
              if (_stmt.isNull(25)) {
                _tmpCallInfo = null
              } else {
                _tmpCallInfo = _stmt.getText(25)
              }
              val _tmpCallDoNotShow: Boolean?
              if (_stmt.isNull(26)) {
                _tmpCallDoNotShow = null
              } else {
                _tmpCallDoNotShow = _stmt.getLong(26).toInt() != 0
              }
              val _tmpCallDontShow: Boolean?
              if (_stmt.isNull(27)) {
                _tmpCallDontShow = null
              } else {
                _tmpCallDontShow = _stmt.getLong(27).toInt() != 0
              }
              val _tmpSpam: String?
              if (_stmt.isNull(28)) {
                _tmpSpam = null
              } else {
                _tmpSpam = _stmt.getText(28)
              }
              val _tmpCallSpammer: Boolean?
              if (_stmt.isNull(29)) {
                _tmpCallSpammer = null
              } else {
                _tmpCallSpammer = _stmt.getLong(29).toInt() != 0
              }
              val _tmpSimSubscriptionId: Int?
              if (_stmt.isNull(30)) {
                _tmpSimSubscriptionId = null
              } else {
                _tmpSimSubscriptionId = _stmt.getLong(30).toInt()
              }
              val _tmpCallAlias: String?
              if (_stmt.isNull(31)) {
                _tmpCallAlias = null
              } else {
                _tmpCallAlias = _stmt.getText(31)
              }
              val _tmpCallLabel: String?
              if (_stmt.isNull(32)) {
                _tmpCallLabel = null
              } else {
                _tmpCallLabel = _stmt.getText(32)
              }
              val _tmpIsVerified: Boolean?
              if (_stmt.isNull(33)) {
                _tmpIsVerified = null
              } else {
                _tmpIsVerified = _stmt.getLong(33).toInt() != 0
              }
              // The sync status takes positions 13 to 16.
              val _tmpStatus: SyncStatusDTO
              val _tmpCreatedAt: Long
              _tmpCreatedAt = _stmt.getLong(13)
              val _tmpUpdatedAt: Long
              _tmpUpdatedAt = _stmt.getLong(14)
              val _tmpStatus_1: Int
              _tmpStatus_1 = _stmt.getLong(15).toInt()
              val _tmpIsDeleted: Boolean
              _tmpIsDeleted = _stmt.getLong(16).toInt() != 0
              // The fourth sync value, read as a flag, is named _tmpIsDeleted here and fills
              // SyncStatusDTO's last slot.
              _tmpStatus = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpStatus_1, _tmpIsDeleted)
              // Positional call with 32 arguments, two of which are literal null.
              _tmp = LocalCallDTO(_tmpUuid, _tmpThumbnail, _tmpCallType, _tmpDuration, _tmpPhone,
                  _tmpCountryCode, _tmpRegion, _tmpOperator, _tmpCallerKey, _tmpDirection, _tmpDontShow,
                  _tmpContactUuid, _tmpAssignedToId, _tmpCallName, _tmpCallCity, _tmpCallRegion,
                  _tmpCallOperator, _tmpCallInfo, _tmpCallDoNotShow, _tmpCallDontShow, _tmpCallAttrs,
                  _tmpSpam, _tmpCallSpammer, _tmpSimSubscriptionId, _tmpCallAlias, _tmpCallLabel,
                  _tmpIsVerified, null, _tmpContactId, _tmpContactName, null, _tmpStatus)
              val _tmpTagsCollection: MutableList<CollabTagPair>
              val _tmpKey_4: String
              _tmpKey_4 = _stmt.getText(17)
              // getValue finds the list that the first pass created for this contact key.
              _tmpTagsCollection = _collectionTags.getValue(_tmpKey_4)
              val _tmpContactNotesCollection: MutableList<ContactNoteDTO>
              val _tmpKey_5: String
              _tmpKey_5 = _stmt.getText(17)
              _tmpContactNotesCollection = _collectionContactNotes.getValue(_tmpKey_5)
              val _tmpNumbersCollection: MutableList<ContactNumberDTO>
              val _tmpKey_6: String
              _tmpKey_6 = _stmt.getText(17)
              _tmpNumbersCollection = _collectionContactNumbers.getValue(_tmpKey_6)
              val _tmpEmailsCollection: MutableList<ContactEmailDTO>
              val _tmpKey_7: String
              _tmpKey_7 = _stmt.getText(17)
              _tmpEmailsCollection = _collectionContactEmails.getValue(_tmpKey_7)
              _item = ExtendedCallDTO(_tmp, _tmpTagsCollection, _tmpContactNotesCollection,
                  _tmpNumbersCollection, _tmpEmailsCollection)
              _result.add(_item)
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Maps each row to a contact uuid from position 0 and a nullable date from position 4; the
         * middle field of ContactLastCallDateDTO is always null.
         */
        @JvmStatic
        public fun queryCallSummaries(`$sql`: String, _connection: SQLiteConnection):
            List<ContactLastCallDateDTO> {
          val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
          try {
            val _result: MutableList<ContactLastCallDateDTO> = mutableListOf()
            while (_stmt.step()) {
              val _item: ContactLastCallDateDTO
              val _tmpContactUuid: String
              // The contact uuid at position 0 is read as non-null text.
              _tmpContactUuid = _stmt.getText(0)
              // The date at position 4 is null when the contact has no calls, because the SQL's
              // LEFT JOINs then give MAX a NULL.
              val _tmpLastCallDate: Long?
              if (_stmt.isNull(4)) {
                _tmpLastCallDate = null
              } else {
                _tmpLastCallDate = _stmt.getLong(4)
              }
              // The middle argument is always null here, whatever the query selects.
              _item = ContactLastCallDateDTO(_tmpContactUuid, null, _tmpLastCallDate)
              _result.add(_item)
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Binds every string argument from position 1 and returns the first column of the first
         * row as Int.
         */
        @JvmStatic
        public fun countRows(
          `$sql`: String,
          args: List<String>,
          _connection: SQLiteConnection,
        ): Int {
          val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
          try {
            var _argIndex: Int = 1
            for (_item: String in args) {
              _stmt.bindText(_argIndex, _item)
              _argIndex++
            }
            val _result: Int
            // One step is enough for an aggregate.
            if (_stmt.step()) {
              val _tmp: Int
              _tmp = _stmt.getLong(0).toInt()
              _result = _tmp
            } else {
              // No row gives 0 rather than null.
              _result = 0
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Reads rows by fixed position and attaches relation lists, like queryCallsWithRelations,
         * but binds five arguments: text at positions 1 and 3 and the three integers at positions
         * 2, 4 and 5.
         */
        @JvmStatic
        public fun queryCallsWithRelationsInRange(
          `$sql`: String,
          contactUuid: String,
          periodType: Int,
          limit: Int,
          offset: Int,
          dao: CallInfoDaoImpl,
          _connection: SQLiteConnection,
        ): List<ExtendedCallDTO> {
          val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
          try {
            var _argIndex: Int = 1
            // The first text argument is bound at position 1.
            _stmt.bindText(_argIndex, contactUuid)
            _argIndex = 2
            _stmt.bindLong(_argIndex, periodType.toLong())
            _argIndex = 3
            // The same text argument is bound again at position 3.
            _stmt.bindText(_argIndex, contactUuid)
            _argIndex = 4
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 5
            // The last integer argument goes to position 5.
            _stmt.bindLong(_argIndex, offset.toLong())
            val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> =
                ArrayMap<String, MutableList<CollabTagPair>>()
            val _collectionContactNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
                ArrayMap<String, MutableList<ContactNoteDTO>>()
            val _collectionContactNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
                ArrayMap<String, MutableList<ContactNumberDTO>>()
            val _collectionContactEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
                ArrayMap<String, MutableList<ContactEmailDTO>>()
            // First pass over the rows, keyed by the text at position 17.
            while (_stmt.step()) {
              val _tmpKey: String = _stmt.getText(17)
              if (!_collectionTags.containsKey(_tmpKey)) {
                _collectionTags.put(_tmpKey, mutableListOf())
              }
              val _tmpKey_1: String = _stmt.getText(17)
              if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
                _collectionContactNotes.put(_tmpKey_1, mutableListOf())
              }
              val _tmpKey_2: String = _stmt.getText(17)
              if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
                _collectionContactNumbers.put(_tmpKey_2, mutableListOf())
              }
              val _tmpKey_3: String = _stmt.getText(17)
              if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
                _collectionContactEmails.put(_tmpKey_3, mutableListOf())
              }
            }
            // The second pass starts from the first row again after this reset.
            _stmt.reset()
            dao.fetchCollabTags(_connection, _collectionTags)
            dao.fetchContactNotes(_connection, _collectionContactNotes)
            dao.fetchContactNumbers(_connection, _collectionContactNumbers)
            dao.fetchContactEmails(_connection, _collectionContactEmails)
            val _result: MutableList<ExtendedCallDTO> = mutableListOf()
            // Second pass: builds each row after the relation lists are filled.
            while (_stmt.step()) {
              val _item: ExtendedCallDTO
              val _tmp: LocalCallDTO
              val _tmpUuid: String
              _tmpUuid = _stmt.getText(0)
              val _tmpThumbnail: String
              _tmpThumbnail = _stmt.getText(1)
              val _tmpCallType: String
              _tmpCallType = _stmt.getText(2)
              val _tmpDuration: Int
              _tmpDuration = _stmt.getLong(3).toInt()
              val _tmpPhone: String
              _tmpPhone = _stmt.getText(4)
              val _tmpCountryCode: String
              _tmpCountryCode = _stmt.getText(5)
              val _tmpRegion: String
              _tmpRegion = _stmt.getText(6)
              val _tmpOperator: String
              _tmpOperator = _stmt.getText(7)
              val _tmpCallerKey: String
              _tmpCallerKey = _stmt.getText(8)
              val _tmpDirection: Int
              _tmpDirection = _stmt.getLong(9).toInt()
              val _tmpDontShow: Boolean
              _tmpDontShow = _stmt.getLong(10).toInt() != 0
              val _tmpContactId: Int?
              if (_stmt.isNull(11)) {
                _tmpContactId = null
              } else {
                _tmpContactId = _stmt.getLong(11).toInt()
              }
              val _tmpContactName: String?
              if (_stmt.isNull(12)) {
                _tmpContactName = null
              } else {
                _tmpContactName = _stmt.getText(12)
              }
              val _tmpContactUuid: String
              _tmpContactUuid = _stmt.getText(17)
              val _tmpAssignedToId: String?
              if (_stmt.isNull(18)) {
                _tmpAssignedToId = null
              } else {
                _tmpAssignedToId = _stmt.getText(18)
              }
              val _tmpCallName: String?
              if (_stmt.isNull(19)) {
                _tmpCallName = null
              } else {
                _tmpCallName = _stmt.getText(19)
              }
              val _tmpCallCity: String?
              if (_stmt.isNull(20)) {
                _tmpCallCity = null
              } else {
                _tmpCallCity = _stmt.getText(20)
              }
              val _tmpCallRegion: String?
              if (_stmt.isNull(21)) {
                _tmpCallRegion = null
              } else {
                _tmpCallRegion = _stmt.getText(21)
              }
              val _tmpCallOperator: String?
              if (_stmt.isNull(22)) {
                _tmpCallOperator = null
              } else {
                _tmpCallOperator = _stmt.getText(22)
              }
              val _tmpCallAttrs: String?
              if (_stmt.isNull(24)) {
                _tmpCallAttrs = null
              } else {
                _tmpCallAttrs = _stmt.getText(24)
              }
              val _tmpCallInfo: String?
              if (_stmt.isNull(25)) {
                _tmpCallInfo = null
              } else {
                _tmpCallInfo = _stmt.getText(25)
              }
              val _tmpCallDoNotShow: Boolean?
              if (_stmt.isNull(26)) {
                _tmpCallDoNotShow = null
              } else {
                _tmpCallDoNotShow = _stmt.getLong(26).toInt() != 0
              }
              val _tmpCallDontShow: Boolean?
              if (_stmt.isNull(27)) {
                _tmpCallDontShow = null
              } else {
                _tmpCallDontShow = _stmt.getLong(27).toInt() != 0
              }
              val _tmpSpam: String?
              if (_stmt.isNull(28)) {
                _tmpSpam = null
              } else {
                _tmpSpam = _stmt.getText(28)
              }
              val _tmpCallSpammer: Boolean?
              if (_stmt.isNull(29)) {
                _tmpCallSpammer = null
              } else {
                _tmpCallSpammer = _stmt.getLong(29).toInt() != 0
              }
              val _tmpSimSubscriptionId: Int?
              if (_stmt.isNull(30)) {
                _tmpSimSubscriptionId = null
              } else {
                _tmpSimSubscriptionId = _stmt.getLong(30).toInt()
              }
              val _tmpCallAlias: String?
              if (_stmt.isNull(31)) {
                _tmpCallAlias = null
              } else {
                _tmpCallAlias = _stmt.getText(31)
              }
              val _tmpCallLabel: String?
              if (_stmt.isNull(32)) {
                _tmpCallLabel = null
              } else {
                _tmpCallLabel = _stmt.getText(32)
              }
              val _tmpIsVerified: Boolean?
              if (_stmt.isNull(33)) {
                _tmpIsVerified = null
              } else {
                _tmpIsVerified = _stmt.getLong(33).toInt() != 0
              }
              val _tmpStatus: SyncStatusDTO
              val _tmpCreatedAt: Long
              _tmpCreatedAt = _stmt.getLong(13)
              val _tmpUpdatedAt: Long
              _tmpUpdatedAt = _stmt.getLong(14)
              val _tmpStatus_1: Int
              _tmpStatus_1 = _stmt.getLong(15).toInt()
              val _tmpIsDeleted: Boolean
              _tmpIsDeleted = _stmt.getLong(16).toInt() != 0
              _tmpStatus = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpStatus_1, _tmpIsDeleted)
              // Same positional LocalCallDTO call as in queryCallsWithRelations.
              _tmp = LocalCallDTO(_tmpUuid, _tmpThumbnail, _tmpCallType, _tmpDuration, _tmpPhone,
                  _tmpCountryCode, _tmpRegion, _tmpOperator, _tmpCallerKey, _tmpDirection, _tmpDontShow,
                  _tmpContactUuid, _tmpAssignedToId, _tmpCallName, _tmpCallCity, _tmpCallRegion,
                  _tmpCallOperator, _tmpCallInfo, _tmpCallDoNotShow, _tmpCallDontShow, _tmpCallAttrs,
                  _tmpSpam, _tmpCallSpammer, _tmpSimSubscriptionId, _tmpCallAlias, _tmpCallLabel,
                  _tmpIsVerified, null, _tmpContactId, _tmpContactName, null, _tmpStatus)
              val _tmpTagsCollection: MutableList<CollabTagPair>
              val _tmpKey_4: String
              _tmpKey_4 = _stmt.getText(17)
              _tmpTagsCollection = _collectionTags.getValue(_tmpKey_4)
              val _tmpContactNotesCollection: MutableList<ContactNoteDTO>
              val _tmpKey_5: String
              _tmpKey_5 = _stmt.getText(17)
              _tmpContactNotesCollection = _collectionContactNotes.getValue(_tmpKey_5)
              val _tmpNumbersCollection: MutableList<ContactNumberDTO>
              val _tmpKey_6: String
              _tmpKey_6 = _stmt.getText(17)
              _tmpNumbersCollection = _collectionContactNumbers.getValue(_tmpKey_6)
              val _tmpEmailsCollection: MutableList<ContactEmailDTO>
              val _tmpKey_7: String
              _tmpKey_7 = _stmt.getText(17)
              _tmpEmailsCollection = _collectionContactEmails.getValue(_tmpKey_7)
              _item = ExtendedCallDTO(_tmp, _tmpTagsCollection, _tmpContactNotesCollection,
                  _tmpNumbersCollection, _tmpEmailsCollection)
              _result.add(_item)
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Binds a single text argument at position 1; the rows are mapped by the same fixed
         * positions as in queryCallsWithRelations.
         */
        @JvmStatic
        public fun queryCallsWithRelationsByPeriod(
          `$sql`: String,
          phoneNumber: String,
          dao: CallInfoDaoImpl,
          _connection: SQLiteConnection,
        ): List<ExtendedCallDTO> {
          val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
          try {
            var _argIndex: Int = 1
            // The only placeholder receives the text argument.
            _stmt.bindText(_argIndex, phoneNumber)
            val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> =
                ArrayMap<String, MutableList<CollabTagPair>>()
            val _collectionContactNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
                ArrayMap<String, MutableList<ContactNoteDTO>>()
            val _collectionContactNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
                ArrayMap<String, MutableList<ContactNumberDTO>>()
            val _collectionContactEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
                ArrayMap<String, MutableList<ContactEmailDTO>>()
            // First pass over the position-17 keys.
            while (_stmt.step()) {
              val _tmpKey: String = _stmt.getText(17)
              if (!_collectionTags.containsKey(_tmpKey)) {
                _collectionTags.put(_tmpKey, mutableListOf())
              }
              val _tmpKey_1: String = _stmt.getText(17)
              if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
                _collectionContactNotes.put(_tmpKey_1, mutableListOf())
              }
              val _tmpKey_2: String = _stmt.getText(17)
              if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
                _collectionContactNumbers.put(_tmpKey_2, mutableListOf())
              }
              val _tmpKey_3: String = _stmt.getText(17)
              if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
                _collectionContactEmails.put(_tmpKey_3, mutableListOf())
              }
            }
            _stmt.reset()
            dao.fetchCollabTags(_connection, _collectionTags)
            dao.fetchContactNotes(_connection, _collectionContactNotes)
            dao.fetchContactNumbers(_connection, _collectionContactNumbers)
            dao.fetchContactEmails(_connection, _collectionContactEmails)
            val _result: MutableList<ExtendedCallDTO> = mutableListOf()
            // Second pass, after the fetch methods have filled the lists.
            while (_stmt.step()) {
              val _item: ExtendedCallDTO
              val _tmp: LocalCallDTO
              val _tmpUuid: String
              _tmpUuid = _stmt.getText(0)
              val _tmpThumbnail: String
              _tmpThumbnail = _stmt.getText(1)
              val _tmpCallType: String
              _tmpCallType = _stmt.getText(2)
              val _tmpDuration: Int
              _tmpDuration = _stmt.getLong(3).toInt()
              val _tmpPhone: String
              _tmpPhone = _stmt.getText(4)
              val _tmpCountryCode: String
              _tmpCountryCode = _stmt.getText(5)
              val _tmpRegion: String
              _tmpRegion = _stmt.getText(6)
              val _tmpOperator: String
              _tmpOperator = _stmt.getText(7)
              val _tmpCallerKey: String
              _tmpCallerKey = _stmt.getText(8)
              val _tmpDirection: Int
              _tmpDirection = _stmt.getLong(9).toInt()
              val _tmpDontShow: Boolean
              _tmpDontShow = _stmt.getLong(10).toInt() != 0
              val _tmpContactId: Int?
              if (_stmt.isNull(11)) {
                _tmpContactId = null
              } else {
                _tmpContactId = _stmt.getLong(11).toInt()
              }
              val _tmpContactName: String?
              if (_stmt.isNull(12)) {
                _tmpContactName = null
              } else {
                _tmpContactName = _stmt.getText(12)
              }
              val _tmpContactUuid: String
              _tmpContactUuid = _stmt.getText(17)
              val _tmpAssignedToId: String?
              if (_stmt.isNull(18)) {
                _tmpAssignedToId = null
              } else {
                _tmpAssignedToId = _stmt.getText(18)
              }
              val _tmpCallName: String?
              if (_stmt.isNull(19)) {
                _tmpCallName = null
              } else {
                _tmpCallName = _stmt.getText(19)
              }
              val _tmpCallCity: String?
              if (_stmt.isNull(20)) {
                _tmpCallCity = null
              } else {
                _tmpCallCity = _stmt.getText(20)
              }
              val _tmpCallRegion: String?
              if (_stmt.isNull(21)) {
                _tmpCallRegion = null
              } else {
                _tmpCallRegion = _stmt.getText(21)
              }
              val _tmpCallOperator: String?
              if (_stmt.isNull(22)) {
                _tmpCallOperator = null
              } else {
                _tmpCallOperator = _stmt.getText(22)
              }
              val _tmpCallAttrs: String?
              if (_stmt.isNull(24)) {
                _tmpCallAttrs = null
              } else {
                _tmpCallAttrs = _stmt.getText(24)
              }
              val _tmpCallInfo: String?
              if (_stmt.isNull(25)) {
                _tmpCallInfo = null
              } else {
                _tmpCallInfo = _stmt.getText(25)
              }
              val _tmpCallDoNotShow: Boolean?
              if (_stmt.isNull(26)) {
                _tmpCallDoNotShow = null
              } else {
                _tmpCallDoNotShow = _stmt.getLong(26).toInt() != 0
              }
              val _tmpCallDontShow: Boolean?
              if (_stmt.isNull(27)) {
                _tmpCallDontShow = null
              } else {
                _tmpCallDontShow = _stmt.getLong(27).toInt() != 0
              }
              val _tmpSpam: String?
              if (_stmt.isNull(28)) {
                _tmpSpam = null
              } else {
                _tmpSpam = _stmt.getText(28)
              }
              val _tmpCallSpammer: Boolean?
              if (_stmt.isNull(29)) {
                _tmpCallSpammer = null
              } else {
                _tmpCallSpammer = _stmt.getLong(29).toInt() != 0
              }
              val _tmpSimSubscriptionId: Int?
              if (_stmt.isNull(30)) {
                _tmpSimSubscriptionId = null
              } else {
                _tmpSimSubscriptionId = _stmt.getLong(30).toInt()
              }
              val _tmpCallAlias: String?
              if (_stmt.isNull(31)) {
                _tmpCallAlias = null
              } else {
                _tmpCallAlias = _stmt.getText(31)
              }
              val _tmpCallLabel: String?
              if (_stmt.isNull(32)) {
                _tmpCallLabel = null
              } else {
                _tmpCallLabel = _stmt.getText(32)
              }
              val _tmpIsVerified: Boolean?
              if (_stmt.isNull(33)) {
                _tmpIsVerified = null
              } else {
                _tmpIsVerified = _stmt.getLong(33).toInt() != 0
              }
              val _tmpStatus: SyncStatusDTO
              val _tmpCreatedAt: Long
              _tmpCreatedAt = _stmt.getLong(13)
              val _tmpUpdatedAt: Long
              _tmpUpdatedAt = _stmt.getLong(14)
              val _tmpStatus_1: Int
              _tmpStatus_1 = _stmt.getLong(15).toInt()
              val _tmpIsDeleted: Boolean
              _tmpIsDeleted = _stmt.getLong(16).toInt() != 0
              _tmpStatus = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpStatus_1, _tmpIsDeleted)
              _tmp = LocalCallDTO(_tmpUuid, _tmpThumbnail, _tmpCallType, _tmpDuration, _tmpPhone,
                  _tmpCountryCode, _tmpRegion, _tmpOperator, _tmpCallerKey, _tmpDirection, _tmpDontShow,
                  _tmpContactUuid, _tmpAssignedToId, _tmpCallName, _tmpCallCity, _tmpCallRegion,
                  _tmpCallOperator, _tmpCallInfo, _tmpCallDoNotShow, _tmpCallDontShow, _tmpCallAttrs,
                  _tmpSpam, _tmpCallSpammer, _tmpSimSubscriptionId, _tmpCallAlias, _tmpCallLabel,
                  _tmpIsVerified, null, _tmpContactId, _tmpContactName, null, _tmpStatus)
              val _tmpTagsCollection: MutableList<CollabTagPair>
              val _tmpKey_4: String
              _tmpKey_4 = _stmt.getText(17)
              _tmpTagsCollection = _collectionTags.getValue(_tmpKey_4)
              val _tmpContactNotesCollection: MutableList<ContactNoteDTO>
              val _tmpKey_5: String
              _tmpKey_5 = _stmt.getText(17)
              _tmpContactNotesCollection = _collectionContactNotes.getValue(_tmpKey_5)
              val _tmpNumbersCollection: MutableList<ContactNumberDTO>
              val _tmpKey_6: String
              _tmpKey_6 = _stmt.getText(17)
              _tmpNumbersCollection = _collectionContactNumbers.getValue(_tmpKey_6)
              val _tmpEmailsCollection: MutableList<ContactEmailDTO>
              val _tmpKey_7: String
              _tmpKey_7 = _stmt.getText(17)
              _tmpEmailsCollection = _collectionContactEmails.getValue(_tmpKey_7)
              _item = ExtendedCallDTO(_tmp, _tmpTagsCollection, _tmpContactNotesCollection,
                  _tmpNumbersCollection, _tmpEmailsCollection)
              _result.add(_item)
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Same result rules as queryNullableInt: null for no row or for a NULL first column.
         */
        @JvmStatic
        public fun queryFirstInteger(
          `$sql`: String,
          contactUuid: String,
          _connection: SQLiteConnection,
        ): Int? {
          val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
          try {
            var _argIndex: Int = 1
            // The text argument fills position 1.
            _stmt.bindText(_argIndex, contactUuid)
            // Stays null when the statement returns no row.
            val _result: Int?
            if (_stmt.step()) {
              val _tmp: Int?
              if (_stmt.isNull(0)) {
                _tmp = null
              } else {
                _tmp = _stmt.getLong(0).toInt()
              }
              _result = _tmp
            } else {
              _result = null
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Same mapping as queryCallsWithRelationsInRange, plus a sixth argument: confirmedOnly is
         * bound as 1 or 0 at position 6.
         */
        @JvmStatic
        public fun queryCallsWithRelationsFiltered(
          `$sql`: String,
          contactUuid: String,
          periodType: Int,
          limit: Int,
          offset: Int,
          confirmedOnly: Boolean,
          dao: CallInfoDaoImpl,
          _connection: SQLiteConnection,
        ): List<ExtendedCallDTO> {
          val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
          try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, contactUuid)
            _argIndex = 2
            _stmt.bindLong(_argIndex, periodType.toLong())
            _argIndex = 3
            _stmt.bindText(_argIndex, contactUuid)
            _argIndex = 4
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 5
            _stmt.bindLong(_argIndex, offset.toLong())
            _argIndex = 6
            val _tmp: Int = if (confirmedOnly) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> =
                ArrayMap<String, MutableList<CollabTagPair>>()
            val _collectionContactNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
                ArrayMap<String, MutableList<ContactNoteDTO>>()
            val _collectionContactNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
                ArrayMap<String, MutableList<ContactNumberDTO>>()
            val _collectionContactEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
                ArrayMap<String, MutableList<ContactEmailDTO>>()
            // First pass, keyed by position 17.
            while (_stmt.step()) {
              val _tmpKey: String = _stmt.getText(17)
              if (!_collectionTags.containsKey(_tmpKey)) {
                _collectionTags.put(_tmpKey, mutableListOf())
              }
              val _tmpKey_1: String = _stmt.getText(17)
              if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
                _collectionContactNotes.put(_tmpKey_1, mutableListOf())
              }
              val _tmpKey_2: String = _stmt.getText(17)
              if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
                _collectionContactNumbers.put(_tmpKey_2, mutableListOf())
              }
              val _tmpKey_3: String = _stmt.getText(17)
              if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
                _collectionContactEmails.put(_tmpKey_3, mutableListOf())
              }
            }
            _stmt.reset()
            dao.fetchCollabTags(_connection, _collectionTags)
            dao.fetchContactNotes(_connection, _collectionContactNotes)
            dao.fetchContactNumbers(_connection, _collectionContactNumbers)
            dao.fetchContactEmails(_connection, _collectionContactEmails)
            val _result: MutableList<ExtendedCallDTO> = mutableListOf()
            // Second pass over the same rows, now mapping every column.
            while (_stmt.step()) {
              val _item: ExtendedCallDTO
              val _tmp_1: LocalCallDTO
              val _tmpUuid: String
              _tmpUuid = _stmt.getText(0)
              val _tmpThumbnail: String
              _tmpThumbnail = _stmt.getText(1)
              val _tmpCallType: String
              _tmpCallType = _stmt.getText(2)
              val _tmpDuration: Int
              _tmpDuration = _stmt.getLong(3).toInt()
              val _tmpPhone: String
              _tmpPhone = _stmt.getText(4)
              val _tmpCountryCode: String
              _tmpCountryCode = _stmt.getText(5)
              val _tmpRegion: String
              _tmpRegion = _stmt.getText(6)
              val _tmpOperator: String
              _tmpOperator = _stmt.getText(7)
              val _tmpCallerKey: String
              _tmpCallerKey = _stmt.getText(8)
              val _tmpDirection: Int
              _tmpDirection = _stmt.getLong(9).toInt()
              val _tmpDontShow: Boolean
              _tmpDontShow = _stmt.getLong(10).toInt() != 0
              val _tmpContactId: Int?
              if (_stmt.isNull(11)) {
                _tmpContactId = null
              } else {
                _tmpContactId = _stmt.getLong(11).toInt()
              }
              val _tmpContactName: String?
              if (_stmt.isNull(12)) {
                _tmpContactName = null
              } else {
                _tmpContactName = _stmt.getText(12)
              }
              val _tmpContactUuid: String
              _tmpContactUuid = _stmt.getText(17)
              val _tmpAssignedToId: String?
              if (_stmt.isNull(18)) {
                _tmpAssignedToId = null
              } else {
                _tmpAssignedToId = _stmt.getText(18)
              }
              val _tmpCallName: String?
              if (_stmt.isNull(19)) {
                _tmpCallName = null
              } else {
                _tmpCallName = _stmt.getText(19)
              }
              val _tmpCallCity: String?
              if (_stmt.isNull(20)) {
                _tmpCallCity = null
              } else {
                _tmpCallCity = _stmt.getText(20)
              }
              val _tmpCallRegion: String?
              if (_stmt.isNull(21)) {
                _tmpCallRegion = null
              } else {
                _tmpCallRegion = _stmt.getText(21)
              }
              val _tmpCallOperator: String?
              if (_stmt.isNull(22)) {
                _tmpCallOperator = null
              } else {
                _tmpCallOperator = _stmt.getText(22)
              }
              val _tmpCallAttrs: String?
              if (_stmt.isNull(24)) {
                _tmpCallAttrs = null
              } else {
                _tmpCallAttrs = _stmt.getText(24)
              }
              val _tmpCallInfo: String?
              if (_stmt.isNull(25)) {
                _tmpCallInfo = null
              } else {
                _tmpCallInfo = _stmt.getText(25)
              }
              val _tmpCallDoNotShow: Boolean?
              if (_stmt.isNull(26)) {
                _tmpCallDoNotShow = null
              } else {
                _tmpCallDoNotShow = _stmt.getLong(26).toInt() != 0
              }
              val _tmpCallDontShow: Boolean?
              if (_stmt.isNull(27)) {
                _tmpCallDontShow = null
              } else {
                _tmpCallDontShow = _stmt.getLong(27).toInt() != 0
              }
              val _tmpSpam: String?
              if (_stmt.isNull(28)) {
                _tmpSpam = null
              } else {
                _tmpSpam = _stmt.getText(28)
              }
              val _tmpCallSpammer: Boolean?
              if (_stmt.isNull(29)) {
                _tmpCallSpammer = null
              } else {
                _tmpCallSpammer = _stmt.getLong(29).toInt() != 0
              }
              val _tmpSimSubscriptionId: Int?
              if (_stmt.isNull(30)) {
                _tmpSimSubscriptionId = null
              } else {
                _tmpSimSubscriptionId = _stmt.getLong(30).toInt()
              }
              val _tmpCallAlias: String?
              if (_stmt.isNull(31)) {
                _tmpCallAlias = null
              } else {
                _tmpCallAlias = _stmt.getText(31)
              }
              val _tmpCallLabel: String?
              if (_stmt.isNull(32)) {
                _tmpCallLabel = null
              } else {
                _tmpCallLabel = _stmt.getText(32)
              }
              val _tmpIsVerified: Boolean?
              if (_stmt.isNull(33)) {
                _tmpIsVerified = null
              } else {
                _tmpIsVerified = _stmt.getLong(33).toInt() != 0
              }
              val _tmpStatus: SyncStatusDTO
              val _tmpCreatedAt: Long
              _tmpCreatedAt = _stmt.getLong(13)
              val _tmpUpdatedAt: Long
              _tmpUpdatedAt = _stmt.getLong(14)
              val _tmpStatus_1: Int
              _tmpStatus_1 = _stmt.getLong(15).toInt()
              val _tmpIsDeleted: Boolean
              _tmpIsDeleted = _stmt.getLong(16).toInt() != 0
              _tmpStatus = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpStatus_1, _tmpIsDeleted)
              // Same 32-argument positional call as the sibling readers, with two literal nulls.
              _tmp_1 = LocalCallDTO(_tmpUuid, _tmpThumbnail, _tmpCallType, _tmpDuration, _tmpPhone,
                  _tmpCountryCode, _tmpRegion, _tmpOperator, _tmpCallerKey, _tmpDirection, _tmpDontShow,
                  _tmpContactUuid, _tmpAssignedToId, _tmpCallName, _tmpCallCity, _tmpCallRegion,
                  _tmpCallOperator, _tmpCallInfo, _tmpCallDoNotShow, _tmpCallDontShow, _tmpCallAttrs,
                  _tmpSpam, _tmpCallSpammer, _tmpSimSubscriptionId, _tmpCallAlias, _tmpCallLabel,
                  _tmpIsVerified, null, _tmpContactId, _tmpContactName, null, _tmpStatus)
              val _tmpTagsCollection: MutableList<CollabTagPair>
              val _tmpKey_4: String
              _tmpKey_4 = _stmt.getText(17)
              _tmpTagsCollection = _collectionTags.getValue(_tmpKey_4)
              val _tmpContactNotesCollection: MutableList<ContactNoteDTO>
              val _tmpKey_5: String
              _tmpKey_5 = _stmt.getText(17)
              _tmpContactNotesCollection = _collectionContactNotes.getValue(_tmpKey_5)
              val _tmpNumbersCollection: MutableList<ContactNumberDTO>
              val _tmpKey_6: String
              _tmpKey_6 = _stmt.getText(17)
              _tmpNumbersCollection = _collectionContactNumbers.getValue(_tmpKey_6)
              val _tmpEmailsCollection: MutableList<ContactEmailDTO>
              val _tmpKey_7: String
              _tmpKey_7 = _stmt.getText(17)
              _tmpEmailsCollection = _collectionContactEmails.getValue(_tmpKey_7)
              _item = ExtendedCallDTO(_tmp_1, _tmpTagsCollection, _tmpContactNotesCollection,
                  _tmpNumbersCollection, _tmpEmailsCollection)
              _result.add(_item)
            }
            return _result
          } finally {
            _stmt.close()
          }
        }

        /**
         * Inserts all the entities through the insert adapter without collecting ids.
         */
        @JvmStatic
        public fun insertCallInfos(
          dao: CallInfoDaoImpl,
          callInfoDTOS: List<CallInfoDTO>,
          _connection: SQLiteConnection,
        ): Unit {
          // The adapter runs its insert once per entity on the given connection.
          dao.__insertAdapterOfCallInfoDTO.insert(_connection, callInfoDTOS)
        }

        /**
         * Mapper for the popular-call select lists: six arguments, fixed positions, and relation
         * lists attached per contact.
         */
        @JvmStatic
        fun readCallsWithRelations(
            sql: String,
            workspaceId: String,
            startDate: Int,
            popularCount: Int,
            amount: Int,
            notShow: Boolean,
            dao: CallInfoDaoImpl,
            connection: SQLiteConnection,
        ): List<ExtendedCallDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // The bind order follows the placeholders: workspace, start date, workspace,
                // popular count, amount, notShow flag.
                _stmt.bindText(1, workspaceId)
                _stmt.bindLong(2, startDate.toLong())
                _stmt.bindText(3, workspaceId)
                _stmt.bindLong(4, popularCount.toLong())
                _stmt.bindLong(5, amount.toLong())
                // notShow is written as 1 or 0 to match the integer column it is compared with.
                _stmt.bindLong(6, if (notShow) 1L else 0L)
                // Relation maps keyed by contact uuid, filled between the two passes.
                val _collectionCollabTags = ArrayMap<String, MutableList<CollabTagPair>>()
                val _collectionContactNotes = ArrayMap<String, MutableList<ContactNoteDTO>>()
                val _collectionContactNumbers = ArrayMap<String, MutableList<ContactNumberDTO>>()
                val _collectionContactEmails = ArrayMap<String, MutableList<ContactEmailDTO>>()
                // First pass: gather the contact keys of all rows for the relation lookups
                while (_stmt.step()) {
                    // Position 17 is contact.uuid in the popular-call select list.
                    val _tmpKey: String = _stmt.getText(17)
                    if (!_collectionCollabTags.containsKey(_tmpKey)) {
                        _collectionCollabTags.put(_tmpKey, ArrayList())
                    }
                    val _tmpKey_1: String = _stmt.getText(17)
                    if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
                        _collectionContactNotes.put(_tmpKey_1, ArrayList())
                    }
                    val _tmpKey_2: String = _stmt.getText(17)
                    if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
                        _collectionContactNumbers.put(_tmpKey_2, ArrayList())
                    }
                    val _tmpKey_3: String = _stmt.getText(17)
                    if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
                        _collectionContactEmails.put(_tmpKey_3, ArrayList())
                    }
                }
                // The rewind keeps all six bindings for the second pass.
                _stmt.reset()
                dao.fetchCollabTags(connection, _collectionCollabTags)
                dao.fetchContactNotes(connection, _collectionContactNotes)
                dao.fetchContactNumbers(connection, _collectionContactNumbers)
                dao.fetchContactEmails(connection, _collectionContactEmails)
                // Second pass: build the rows with their related lists
                val _result: MutableList<ExtendedCallDTO> = ArrayList()
                while (_stmt.step()) {
                    // Positions 0 to 12 are the call columns, 13 to 16 its sync fields, 17 to 22
                    // the contact and member fields, and 24 to 33 the caller fields; position 23
                    // (pending_action) and position 34 (max_call_date) are not read.
                    val _tmpCallUuid: String = _stmt.getText(0)
                    val _tmpCallThumbnail: String = _stmt.getText(1)
                    val _tmpCallJobTitle: String = _stmt.getText(2)
                    val _tmpDuration: Int = _stmt.getLong(3).toInt()
                    val _tmpCallName: String = _stmt.getText(4)
                    val _tmpFormattePhone: String = _stmt.getText(5)
                    val _tmpNormalizedPhone: String = _stmt.getText(6)
                    val _tmpPhoneNumber: String = _stmt.getText(7)
                    val _tmpType: String = _stmt.getText(8)
                    val _tmpCallDate: Int = _stmt.getLong(9).toInt()
                    val _tmpCallNotShow: Boolean = _stmt.getLong(10).toInt() != 0
                    val _tmpSimSubscriptionId: Int? = if (_stmt.isNull(11)) null else _stmt.getLong(11).toInt()
                    val _tmpSimNumber: String? = if (_stmt.isNull(12)) null else _stmt.getText(12)
                    // The contact uuid is read as non-null text from position 17.
                    val _tmpContactUuid: String = _stmt.getText(17)
                    val _tmpAnchorUuid: String? = if (_stmt.isNull(18)) null else _stmt.getText(18)
                    val _tmpWorkspaceId: String? = if (_stmt.isNull(19)) null else _stmt.getText(19)
                    val _tmpAssignedTo: String? = if (_stmt.isNull(20)) null else _stmt.getText(20)
                    val _tmpAssignedToEmail: String? = if (_stmt.isNull(21)) null else _stmt.getText(21)
                    val _tmpAssignedToFullName: String? = if (_stmt.isNull(22)) null else _stmt.getText(22)
                    val _tmpCallerJobTitle: String? = if (_stmt.isNull(24)) null else _stmt.getText(24)
                    val _tmpCallerName: String? = if (_stmt.isNull(25)) null else _stmt.getText(25)
                    // The flags pass through a nullable Int so that NULL stays null, and non-zero
                    // becomes true.
                    val _tmp: Int? = if (_stmt.isNull(26)) null else _stmt.getLong(26).toInt()
                    val _tmpCallerNotShow: Boolean? = if (_tmp != null) _tmp != 0 else null
                    val _tmp_1: Int? = if (_stmt.isNull(27)) null else _stmt.getLong(27).toInt()
                    val _tmpIsArchived: Boolean? = if (_tmp_1 != null) _tmp_1 != 0 else null
                    val _tmpCallerThumbnail: String? = if (_stmt.isNull(28)) null else _stmt.getText(28)
                    val _tmp_2: Int? = if (_stmt.isNull(29)) null else _stmt.getLong(29).toInt()
                    val _tmpBigSpammer: Boolean? = if (_tmp_2 != null) _tmp_2 != 0 else null
                    // caller_spam at position 30 stays an Int count.
                    val _tmpSpam: Int? = if (_stmt.isNull(30)) null else _stmt.getLong(30).toInt()
                    val _tmpSuggestionName: String? = if (_stmt.isNull(31)) null else _stmt.getText(31)
                    val _tmpSuggestionJobTitle: String? = if (_stmt.isNull(32)) null else _stmt.getText(32)
                    val _tmp_3: Int? = if (_stmt.isNull(33)) null else _stmt.getLong(33).toInt()
                    val _tmpAttrsSpammer: Boolean? = if (_tmp_3 != null) _tmp_3 != 0 else null
                    // The sync fields come from positions 13 to 16.
                    val _tmpCreatedAt: Long = _stmt.getLong(13)
                    val _tmpUpdatedAt: Long = _stmt.getLong(14)
                    val _tmpSyncStatus: Int = _stmt.getLong(15).toInt()
                    val _tmpIsSynced: Boolean = _stmt.getLong(16).toInt() != 0
                    val _tmpSync = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatus, _tmpIsSynced)
                    // Two arguments are literal null: the private flag, which these queries do not
                    // select, and the total count.
                    val _tmpCall = LocalCallDTO(
                        _tmpCallUuid, _tmpCallThumbnail, _tmpCallJobTitle, _tmpDuration, _tmpCallName,
                        _tmpFormattePhone, _tmpNormalizedPhone, _tmpPhoneNumber, _tmpType, _tmpCallDate,
                        _tmpCallNotShow, _tmpContactUuid, _tmpAnchorUuid, _tmpWorkspaceId, _tmpAssignedTo,
                        _tmpAssignedToEmail, _tmpAssignedToFullName, _tmpCallerName, _tmpCallerNotShow,
                        _tmpIsArchived, _tmpCallerJobTitle, _tmpCallerThumbnail, _tmpBigSpammer, _tmpSpam,
                        _tmpSuggestionName, _tmpSuggestionJobTitle, _tmpAttrsSpammer, null,
                        _tmpSimSubscriptionId, _tmpSimNumber, null, _tmpSync,
                    )
                    val _tmpCollabTags: MutableList<CollabTagPair> = _collectionCollabTags.getValue(_stmt.getText(17))
                    val _tmpContactNotes: MutableList<ContactNoteDTO> = _collectionContactNotes.getValue(_stmt.getText(17))
                    val _tmpContactNumbers: MutableList<ContactNumberDTO> = _collectionContactNumbers.getValue(_stmt.getText(17))
                    val _tmpContactEmails: MutableList<ContactEmailDTO> = _collectionContactEmails.getValue(_stmt.getText(17))
                    _result.add(ExtendedCallDTO(_tmpCall, _tmpCollabTags, _tmpContactNotes, _tmpContactNumbers, _tmpContactEmails))
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Null when the query returns no row or a NULL first value; otherwise the first column as
         * an Int.
         */
        @JvmStatic
        fun querySingleInt(sql: String, connection: SQLiteConnection): Int? {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // isNull is checked only after step returns true, so a statement with no rows is
                // never read.
                return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds one text argument at position 1 and maps positions 0 and 4 into
         * ContactLastCallDateDTO. Despite the parameter name workspaceId, observeTagContacts
         * passes a tag uuid here.
         */
        @JvmStatic
        fun queryUuidWithValue(
            sql: String,
            workspaceId: String,
            connection: SQLiteConnection,
        ): List<ContactLastCallDateDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // The single argument fills position 1.
                _stmt.bindText(1, workspaceId)
                val _result_1: MutableList<ContactLastCallDateDTO> = ArrayList()
                while (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    // The date is null when no call joined, because the SQL's MAX over no rows
                    // yields NULL.
                    val _tmpDate: Long?
                    if (_stmt.isNull(4)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(4)
                    }
                    // The middle field is always null in these summaries.
                    _result_1.add(ContactLastCallDateDTO(_tmpUuid, null, _tmpDate))
                }
                return _result_1
            } finally {
                _stmt.close()
            }
        }

        /**
         * Runs the adapter's statement for one entity.
         */
        @JvmStatic
        fun updateCallInfo(dao: CallInfoDaoImpl, callInfo: CallInfoDTO, _connection: SQLiteConnection) {
            // The count that handle returns is discarded.
            dao.deleteOrUpdateAdapter.handle(_connection, callInfo)
        }

        /**
         * Binds every uuid in list order and maps positions 0 and 2, the contact uuid and the
         * latest date.
         */
        @JvmStatic
        fun queryUuidWithValueIn(
            sql: String,
            uuids: List<String>,
            connection: SQLiteConnection,
        ): List<ContactLastCallDateDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // Positions start at 1 and follow the list order.
                var _argIndex = 1
                for (_item in uuids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result_1: MutableList<ContactLastCallDateDTO> = ArrayList()
                while (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    // The date comes from position 2, the third selected column.
                    val _tmpDate: Long?
                    if (_stmt.isNull(2)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(2)
                    }
                    // The middle field of each summary is null.
                    _result_1.add(ContactLastCallDateDTO(_tmpUuid, null, _tmpDate))
                }
                return _result_1
            } finally {
                _stmt.close()
            }
        }

        /**
         * Takes no arguments and maps positions 0 and 3.
         */
        @JvmStatic
        fun queryAllUuidWithValue(
            sql: String,
            connection: SQLiteConnection,
        ): List<ContactLastCallDateDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                val _result_1: MutableList<ContactLastCallDateDTO> = ArrayList()
                while (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    // Position 3 is null for contacts without calls.
                    val _tmpDate: Long?
                    if (_stmt.isNull(3)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(3)
                    }
                    _result_1.add(ContactLastCallDateDTO(_tmpUuid, null, _tmpDate))
                }
                return _result_1
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds the uuids from position 1, runs the statement once and returns SQLite's
         * changed-row count for it.
         */
        @JvmStatic
        fun updateRowsByUuids(
            sql: String,
            uuids: List<String>,
            connection: SQLiteConnection,
        ): Int {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in uuids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // One step runs the UPDATE.
                _stmt.step()
                // The count is read before the statement is closed and belongs to the last write
                // on this connection.
                return getTotalChangedRows(connection)
            } finally {
                _stmt.close()
            }
        }
    }
}
