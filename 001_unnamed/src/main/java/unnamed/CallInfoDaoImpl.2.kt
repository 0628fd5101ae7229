package unnamed

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Room DAO for calls. Reads each call row with its contact and caller columns and joins it
// with the per-contact tags, notes, numbers and emails.
@Suppress(names = ["unchecked_cast", "unused"])
public class CallInfoDaoImpl(
  @JvmField public val database: RoomDatabase,
) : CallInfoDao {

  /**
   * Runs the raw query twice on one prepared statement. The first pass gathers contact uuids, and
   * the second builds one ExtendedCallDTO per row, keeping the query's row order.
   */
  private fun queryCallInfos(
    _sql: String,
    _statement: RoomRawQuery,
    _cursor: SQLiteConnection,
  ): List<ExtendedCallDTO> {
    // The statement is closed in the finally block, so it is released even when a required column
    // is missing and error() throws.
    val _stmt: SQLiteStatement = _cursor.prepare(_sql)
    try {
      // Bindings are applied once. reset() before the second pass rewinds the statement without
      // clearing them, so both passes see the same rows.
      _statement.getBindingFunction().invoke(_stmt)
      // getColumnIndex returns -1 for a column absent from the result. Each read below checks for
      // -1 before touching the column.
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
      val _cursorIndexOfPhoneNumber: Int = getColumnIndex(_stmt, "call_sim_number")
      val _cursorIndexOfCallTotalCount: Int = getColumnIndex(_stmt, "call_total_count")
      val _cursorIndexOfCallCreateAt: Int = getColumnIndex(_stmt, "call_created_at")
      val _cursorIndexOfCallUpdateAt: Int = getColumnIndex(_stmt, "call_updated_at")
      val _cursorIndexOfCallSyncStatus: Int = getColumnIndex(_stmt, "call_sync_status")
      val _cursorIndexOfCallIsSynced: Int = getColumnIndex(_stmt, "call_is_synced")
      val _collectionTags: ArrayMap<String, MutableList<EntityTagDTO>> = ArrayMap()
      val _collectionNotes: ArrayMap<String, MutableList<ContactNoteDTO>> = ArrayMap()
      val _collectionPhoneNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
          ArrayMap()
      val _collectionEmailAddresses: ArrayMap<String, MutableList<ContactEmailDTO>> =
          ArrayMap()
      // First pass: collect the contact uuids so the related rows can be loaded per contact.
      while (_stmt.step()) {
        // contact_uuid is read here with no -1 check, so the query must select it. Every call of
        // the same contact shares one key.
        val _tmpKey: String = _stmt.getText(_cursorIndexOfUuid)
        // containsKey keeps the first list for a repeated uuid, so duplicate contacts get one
        // entry and are loaded once.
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
      // Rewinds the statement to the first row. Without it, the second step() loop would start
      // past the end and return no calls.
      _stmt.reset()
      // The related rows must be loaded after every key is collected and before the second pass,
      // because the second pass reads them back with getValue.
      loadContactRecords(_cursor, _collectionTags)
      loadContactNotes(_cursor, _collectionNotes)
      loadContactNumbers(_cursor, _collectionPhoneNumbers)
      loadContactEmails(_cursor, _collectionEmailAddresses)
      // With no rows, this stays empty and the loaders above run on empty maps.
      val _result: MutableList<ExtendedCallDTO> = mutableListOf()
      while (_stmt.step()) {
        val _tmpCallDTO: LocalCallDto
        val _tmpUuid: String
        // Required text columns fail fast with error() when absent rather than defaulting.
        if (_cursorIndexOfCallUuid == -1) {
          error("Missing column 'call_uuid' for a NON-NULL value, column not found in result.")
        } else {
          _tmpUuid = _stmt.getText(_cursorIndexOfCallUuid)
        }
        val _tmpThumbnail: String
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
        val _tmpDuration: Int
        // Numeric and flag columns fall back to 0 or false when absent instead of failing.
        _tmpDuration = if (_cursorIndexOfCallDuration == -1) {
          0
        } else {
          // toInt() keeps only the low 32 bits of the stored long, so the value must fit in an
          // Int.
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
        val _tmpDate: Int
        _tmpDate = if (_cursorIndexOfCallDate == -1) {
          0
        } else {
          _stmt.getLong(_cursorIndexOfCallDate).toInt()
        }
        val _tmpNotShow: Boolean
        _tmpNotShow = if (_cursorIndexOfNotShow == -1) {
          false
        } else {
          // Flags are stored as integers, and any non-zero value reads as true.
          _stmt.getLong(_cursorIndexOfNotShow).toInt() != 0
        }
        val _tmpContactUuid: String
        if (_cursorIndexOfUuid == -1) {
          error("Missing column 'contact_uuid' for a NON-NULL value, column not found in result.")
        } else {
          _tmpContactUuid = _stmt.getText(_cursorIndexOfUuid)
        }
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
        val _tmpCallTotalCount: Int?
        _tmpCallTotalCount = if (_cursorIndexOfCallTotalCount == -1 || _stmt.isNull(_cursorIndexOfCallTotalCount)) {
          null
        } else {
          _stmt.getLong(_cursorIndexOfCallTotalCount).toInt()
        }
        val _tmpSyncCreatedAt: Long
        // The four sync columns default to 0 or false when absent and are grouped into one
        // SyncStatusDTO.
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
        val _tmpSyncStatusDTO: SyncStatusDTO = SyncStatusDTO(created_at = _tmpSyncCreatedAt,
            updated_at = _tmpSyncUpdatedAt, status = _tmpSyncDeletedStatus, isSynced =
            _tmpSyncIsSynced)
        _tmpCallDTO = LocalCallDto(uuid = _tmpUuid, thumbnail = _tmpThumbnail, jobTitle =
            _tmpCallerJobTitle, duration = _tmpDuration, name = _tmpName, formattePhone =
            _tmpFormattedPhone, normalizedPhone = _tmpNormalizedPhone, phoneNumber = _tmpPhoneNumber,
            callType = _tmpCallType, date = _tmpDate, notShow = _tmpNotShow, contactUuid =
            _tmpContactUuid, contactAnchorUuid = _tmpContactAnchorUuid, contactWorkspaceId =
            _tmpContactWorkspaceId, contactAssignedTo = _tmpContactAssignedTo,
            contactAssignedToEmail = _tmpContactAssignedToEmail, contactAssignedToFullName =
            _tmpContactAssignedToFullName, callerName = _tmpCallerName, callerDoNotShow =
            _tmpCallerDoNotShow, callerIsArchived = _tmpCallerIsArchived, callerJobTitle =
            _tmpCallerJobTitle_1, callerThumbnail = _tmpCallerThumbnail, callerBigSpammer =
            _tmpCallerBigSpammer, callerSpam = _tmpCallerSpam, callerSuggestionName =
            _tmpCallerSuggestionName, callerSuggestionJobTitleName = _tmpCallerSuggestionJobTitleName,
            callerAttrsSpammer = _tmpCallerAttrsSpammer, callerAttrsPrivate = _tmpCallerAttrsPrivate,
            simSubscriptionId = _tmpCallSimSubscriptionId, simPhoneNumber = _tmpPhoneNumber_1,
            totalCount = _tmpCallTotalCount, syncStatusDto = _tmpSyncStatusDTO)
        // getValue throws if the key is missing. Every contact_uuid of this result was added as a
        // key in the first pass, so the lookup succeeds, giving an empty list when no tag rows
        // exist.
        val _tmpRecords: List<EntityTagDTO> = _collectionTags.getValue(_stmt.getText(_cursorIndexOfUuid))
        val _tmpNotes: List<ContactNoteDTO> =
            _collectionNotes.getValue(_stmt.getText(_cursorIndexOfUuid))
        val _tmpPhoneNumbers: List<ContactNumberDTO> =
            _collectionPhoneNumbers.getValue(_stmt.getText(_cursorIndexOfUuid))
        val _tmpEmails: List<ContactEmailDTO> =
            _collectionEmailAddresses.getValue(_stmt.getText(_cursorIndexOfUuid))
        // Calls of the same contact receive the same list instances from the maps, not separate
        // copies.
        val _item: ExtendedCallDTO =
            ExtendedCallDTO(call = _tmpCallDTO, entityTags = _tmpRecords, notes = _tmpNotes, contactNumbers = _tmpPhoneNumbers, contactEmails = _tmpEmails)
        _result.add(_item)
      }
      // Returned before the finally block closes the statement. All rows were already copied into
      // DTOs, so none refer to the statement.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only delegates to loadContactNotes with the same map.
   */
  private fun loadContactNotesRecursively(
    _connection: SQLiteConnection,
    _tmpMap: ArrayMap<String, MutableList<ContactNoteDTO>>,
  ) {
    loadContactNotes(_connection, _tmpMap)
  }

  /**
   * Only delegates to loadContactRecords with the same map.
   */
  private fun loadContactRecordsRecursively(
    _connection: SQLiteConnection,
    _tmpMap: ArrayMap<String, MutableList<EntityTagDTO>>,
  ) {
    loadContactRecords(_connection, _tmpMap)
  }
}
