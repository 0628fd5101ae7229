package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room data-access implementation for call rows. Every query helper opens its own statement on the
 * given connection and closes it in a finally block, so the statement is released even when a
 * mapping step throws.
 */
public class CallInfoDaoImpl : CallInfoDao {
  @JvmField
  public val deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<CallInfoDTO>

  public companion object {
    // No type converters are needed because every column maps to a String, Long, Int or Boolean.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Runs the query in value, binding newAuthorId to its single placeholder, and maps every row
    // to a CallInfoDTO. A query with no rows returns an empty list.
    @JvmStatic
    public fun __queryCallInfos(
      value: String,
      newAuthorId: Int,
      _connection: SQLiteConnection,
    ): List<CallInfoDTO> {
      val _stmt: SQLiteStatement = _connection.prepare(value)
      try {
        // Bind positions start at 1, while the column positions used by the getters start at 0.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, newAuthorId.toLong())
        // Column positions are resolved once, before any row is stepped. If the query lacks one of
        // these names it throws here, even when the result would have been empty.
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
        while (_stmt.step()) {
          val _item: CallInfoDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
          val _tmpDuration: Int
          // toInt keeps only the low 32 bits of the stored Long, so a stored 4294967297 would read
          // as 1.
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
          // Any nonzero stored value counts as true. For example, 2 maps to true and only 0 maps
          // to false.
          _tmpAttrNotShow = _tmp != 0
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          // The NULL check comes first because SQLite reads NULL as 0 through getLong. Without it
          // the DTO would get 0 instead of null.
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
          // The four sync columns are packed into one SyncStatusDTO, which is passed as the last
          // CallInfoDTO argument.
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

    // Runs the query in value with value_ as its only argument. Only the first row becomes the
    // result, and null is returned when there are no rows. Columns are read by fixed position, so
    // the query's select list must keep this exact order: 0–12 for call fields, 13–16 for sync
    // fields, 17 for the contact uuid and 18–33 for contact and caller fields.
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
          // getOrPut adds a key only the first time a contact uuid appears. Several rows for one
          // contact therefore share one list: three rows covering two contacts leave two keys in
          // each map.
          _collectionLocalTags.getOrPut(_stmt.getText(17)) { mutableListOf() }
          _collectionLocalNotes.getOrPut(_stmt.getText(17)) { mutableListOf() }
          _collectionLocalNumbersDTO.getOrPut(_stmt.getText(17)) { mutableListOf()
              }
          _collectionLocalEmails.getOrPut(_stmt.getText(17)) { mutableListOf() }
        }
        // Rewinds the statement so the next step starts again at the first row. The bound argument
        // stays bound, so the second pass sees the same rows.
        _stmt.reset()
        __dao.fetchCollabTags(_connection, _collectionLocalTags)
        __dao.fetchContactNotes(_connection, _collectionLocalNotes)
        __dao.fetchContactNumbers(_connection, _collectionLocalNumbersDTO)
        __dao.fetchContactEmails(_connection, _collectionLocalEmails)
        // Only one step is taken, so any rows after the first are ignored here. They still took
        // part in the first pass.
        var _result: ExtendedCallDTO?
        if (_stmt.step()) {
          val _item: ExtendedCallDTO
          val _tmpCall: LocalCallDto
          val _tmpCallUuid: String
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
          // Column 17 is read as non-null text. The same column supplies the map keys in both
          // passes.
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
          // Position 23 is never read, and caller fields resume at 24.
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
          // The nullable flag keeps three states: NULL stays null, 0 becomes false, and any other
          // value becomes true.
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
          val _tmpCallerAttrsPrivate: Boolean?
          _tmpCallerAttrsPrivate = null
          val _tmpCallTotalCount: Int?
          _tmpCallTotalCount = null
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
              LocalCallDto(_tmpCallUuid,_tmpCallThumbnail,_tmpCallJobTitle,_tmpCallDuration,_tmpCallName,_tmpCallFormattedPhone,_tmpCallNormalizedPhone,_tmpCallPhoneNumber,_tmpCallType,_tmpCallDate,_tmpCallAttrNotShow,_tmpContactUuid,_tmpContactAnchorUuid,_tmpContactWorkspaceID,_tmpContactAssignedTo,_tmpContactAssignedToEmail,_tmpContactAssignedToFullName,_tmpCallerName,_tmpCallerDoNotShow,_tmpCallerIsArchived,_tmpCallerJobTitle,_tmpCallerThumbnail,_tmpCallerBigSpammer,_tmpCallerSpam,_tmpCallerSuggestionName,_tmpCallerSuggestionJobTitleName,_tmpCallerAttrsSpammer,_tmpCallerAttrsPrivate,_tmpCallSimSubscriptionId,_tmpCallSimNumber,_tmpCallTotalCount,_tmpCallSyncStatusDTO)
          val _tmpTags: List<CollabTagPair>
          // getValue throws when the key is absent. Each contact uuid of these rows was added as a
          // key in the first pass, so the lookup finds it.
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

    // Binds each uuid to its own placeholder in order, then runs the statement once. The SQL in
    // value must have exactly callUuids.size placeholders. An empty list binds nothing.
    @JvmStatic
    public fun __deleteByUuids(
      value: String,
      callUuids: List<String>,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(value)
      try {
        var _argIndex: Int = 1
        // The first uuid goes to position 1, the second to position 2, and so on.
        for (_item: String in callUuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A delete returns no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    // Maps every row of a caller-supplied raw query to an ExtendedCallDTO, with the contact's
    // tags, notes, numbers and emails attached. A query with no rows returns an empty list.
    @JvmStatic
    public fun __getExtendedCallsByRawQuery(
      value: String,
      __query: RoomRawQuery,
      __dao: CallInfoDaoImpl,
      _connection: SQLiteConnection,
    ): List<ExtendedCallDTO> {
      val _stmt: SQLiteStatement = _connection.prepare(value)
      try {
        // The raw query binds its own arguments, so no bind positions are handled here.
        __query.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 for a name the raw query does not select, instead of throwing.
        // Each field below decides how to handle -1: non-null text fails when a row is read,
        // numbers and flags fall back to 0 or false, and nullable fields become null.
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
          _collectionLocalTags.getOrPut(_stmt.getText(_columnIndexOfContactUuid)) { mutableListOf()
              }
          _collectionLocalNotes.getOrPut(_stmt.getText(_columnIndexOfContactUuid)) { mutableListOf()
              }
          _collectionLocalNumbersDTO.getOrPut(_stmt.getText(_columnIndexOfContactUuid)) {
              mutableListOf<ContactNumberDTO>() }
          _collectionLocalEmails.getOrPut(_stmt.getText(_columnIndexOfContactUuid)) { mutableListOf()
              }
        }
        // Rewinds to the first row, keeping the bindings, so the second pass walks the same rows
        // the first pass keyed.
        _stmt.reset()
        // The second pass reads lists from these maps by contact uuid, so these calls come between
        // the two passes.
        __dao.fetchCollabTags(_connection, _collectionLocalTags)
        __dao.fetchContactNotes(_connection, _collectionLocalNotes)
        __dao.fetchContactNumbers(_connection, _collectionLocalNumbersDTO)
        __dao.fetchContactEmails(_connection, _collectionLocalEmails)
        // Rows are added in the order the query returns them.
        val _result: MutableList<ExtendedCallDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExtendedCallDTO
          val _tmpCall: LocalCallDto
          val _tmpCallUuid: String
          // This check runs per row, so a missing non-null column fails only when at least one row
          // exists. An empty result returns normally.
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
          // A missing duration column yields 0 rather than an error because the field is a
          // primitive Int.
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
          // A missing flag column reads as false. A present column maps 0 to false and anything
          // else to true.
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
          // The -1 test comes first because || stops evaluating once it is true. isNull is
          // therefore never called with -1.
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
          // Missing column and NULL value both give null. Otherwise 0 gives false and any other
          // value gives true.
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
          // Unlike the positional query, this query can supply these two fields when the raw SQL
          // selects them.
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
          // Missing sync columns fall back to 0L, 0 and false. This builds a SyncStatusDTO with
          // zero timestamps rather than failing.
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
              LocalCallDto(_tmpCallUuid,_tmpCallThumbnail,_tmpCallJobTitle,_tmpCallDuration,_tmpCallName,_tmpCallFormattedPhone,_tmpCallNormalizedPhone,_tmpCallPhoneNumber,_tmpCallType,_tmpCallDate,_tmpCallAttrNotShow,_tmpContactUuid,_tmpContactAnchorUuid,_tmpContactWorkspaceID,_tmpContactAssignedTo,_tmpContactAssignedToEmail,_tmpContactAssignedToFullName,_tmpCallerName,_tmpCallerDoNotShow,_tmpCallerIsArchived,_tmpCallerJobTitle,_tmpCallerThumbnail,_tmpCallerBigSpammer,_tmpCallerSpam,_tmpCallerSuggestionName,_tmpCallerSuggestionJobTitleName,_tmpCallerAttrsSpammer,_tmpCallerAttrsPrivate,_tmpCallSimSubscriptionId,_tmpCallSimNumber,_tmpCallTotalCount,_tmpCallSyncStatusDTO)
          val _tmpTags: List<CollabTagPair>
          // Each lookup reads the contact uuid column again, so the key matches the one added for
          // this row in the first pass.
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
  }
}
