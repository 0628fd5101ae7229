package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import androidx.collection.ArrayMap
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// Room DAO implementation for calls. Reads call rows with their contact, caller, board column
// and proposal details, and reads single call rows.
class CallInfoDaoImpl : CallInfoDao {

    companion object {

        /**
         * Runs a raw query and maps each row to an ExtendedAggregatedCallDTO together with the
         * contact's tags, notes, numbers and emails. The statement is stepped twice: once to
         * gather contact keys, once to build the rows. The result has one entry per row, so two
         * calls to the same contact give two entries that share the same related lists.
         */
        @JvmStatic
        fun queryCallsWithDetails(
            sql: String,
            query: RoomRawQuery,
            dao: CallInfoDaoImpl,
            _connection: SQLiteConnection,
        ): List<ExtendedAggregatedCallDTO> {
            // The statement is closed in the finally block on every path, including when a missing
            // column throws during the second pass.
            val _stmt = _connection.prepare(sql)
            return try {
                // Bindings are applied once, before the first step. After reset the second pass
                // reuses this same prepared statement rather than preparing it again.
                query.getBindingFunction().invoke(_stmt)
                // getColumnIndex gives -1 for a column the raw query does not return. Below, a
                // missing column for a non-null string throws IllegalStateException, a missing
                // number or flag becomes 0 or false, and a missing nullable value becomes null.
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
                val _columnIndexOfBoardColumnUuid = getColumnIndex(_stmt, "board_column_uuid")
                val _columnIndexOfBoardColumnTitle = getColumnIndex(_stmt, "board_column_title")
                val _columnIndexOfProposalId = getColumnIndex(_stmt, "proposal_id")
                val _columnIndexOfProposalAttrNotShow = getColumnIndex(_stmt, "proposal_attr_not_show")
                // All four maps are keyed by contact_uuid, and each distinct contact gets one
                // entry however many call rows it has. The related rows are therefore fetched once
                // per contact; for example, five rows for two contacts leave two keys in each map.
                val tagMap = ArrayMap<String, List<ContactTagDTO>>()
                val noteMap = ArrayMap<String, List<ContactNoteDTO>>()
                val numberMap = ArrayMap<String, List<ContactNumberDTO>>()
                val emailMap = ArrayMap<String, List<ContactEmailDTO>>()
                // First pass: collect the contact keys so the related rows can be loaded in bulk
                while (_stmt.step()) {
                    // Each key is seeded with an empty list, so a contact with no tags, notes,
                    // numbers or emails still has an entry when the second pass looks it up.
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
                // Rewinds the statement to before its first row so the second loop reads the same
                // rows again from the start.
                _stmt.reset()
                // These fetches fill the lists held in the maps. They must run after the first
                // pass has collected every key and before the second pass reads the lists, and
                // they use the same connection.
                dao.fetchCollabTags(_connection, tagMap)
                dao.fetchContactNotes(_connection, noteMap)
                dao.fetchContactNumbers(_connection, numberMap)
                dao.fetchContactEmails(_connection, emailMap)
                // Rows are added in the order the statement returns them. An empty result leaves
                // this list empty, and the fetches above then run with empty maps.
                val _result: MutableList<ExtendedAggregatedCallDTO> = ArrayList()
                // Second pass: build the result rows
                while (_stmt.step()) {
                    // A missing count or max-date column reads as 0 rather than failing.
                    val _tmpCallCount: Int = if (_columnIndexOfCallCount == -1) 0 else _stmt.getLong(_columnIndexOfCallCount).toInt()
                    val _tmpMaxCallDate: Int = if (_columnIndexOfMaxCallDate == -1) 0 else _stmt.getLong(_columnIndexOfMaxCallDate).toInt()
                    // The required string columns are checked inside the loop, per row. A raw
                    // query that lacks one of them fails only when it returns at least one row; an
                    // empty result returns an empty list without any check.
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
                    // Any nonzero value counts as true; for example 1 and 2 both give true, and 0
                    // gives false.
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
                    // Nullable text becomes null both when the column is absent and when the row
                    // holds SQL NULL.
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
                    // Nullable flags keep three states: null for an absent column or SQL NULL,
                    // otherwise true for any nonzero value and false for 0. An unknown value stays
                    // distinct from false.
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
                    // Nullable numbers keep SQL NULL apart from 0, unlike call_count or
                    // call_duration, which read as 0 when their column is absent.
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
                    // The four sync fields default to 0 and false when their columns are absent,
                    // so SyncStatusDTO is always built and is never null.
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
                    val _tmpSyncStatus_1 = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatus, _tmpIsSynced)
                    val _tmpCall = AggregatedCallDTO(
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
                    // either one is present, a BoardColumnDTO is built and the other field may be
                    // null.
                    val _tmpBoardColumn: BoardColumnDTO?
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
                        _tmpBoardColumn = BoardColumnDTO(_tmpColumnUuid, _tmpColumnTitle)
                    }
                    // Same rule as the board column: a ProposalDTO exists when at least one of
                    // proposal_id and proposal_attr_not_show is present and non-null.
                    val _tmpProposal: ProposalDTO?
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
                        _tmpProposal = ProposalDTO(_tmpProposalId, _tmpProposalAttrNotShow)
                    }
                    // Every contact_uuid read here was put into the maps during the first pass, so
                    // getValue finds the key; without it, getValue would throw
                    // NoSuchElementException. Rows for the same contact receive the same list
                    // instances.
                    val _tmpTags: List<ContactTagDTO> = checkNotNull(tagMap.getValue(_stmt.getText(_columnIndexOfContactUuid)))
                    val _tmpNotes: List<ContactNoteDTO> = checkNotNull(noteMap.getValue(_stmt.getText(_columnIndexOfContactUuid)))
                    val _tmpNumbers: List<ContactNumberDTO> = checkNotNull(numberMap.getValue(_stmt.getText(_columnIndexOfContactUuid)))
                    val _tmpEmails: List<ContactEmailDTO> = checkNotNull(emailMap.getValue(_stmt.getText(_columnIndexOfContactUuid)))
                    _result.add(
                        ExtendedAggregatedCallDTO(
                            _tmpCall, _tmpBoardColumn, _tmpProposal, _tmpCallCount, _tmpMaxCallDate,
                            _tmpTags, _tmpNotes, _tmpNumbers, _tmpEmails,
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Reads at most one call row from a query that has nothing bound to it. Returns null when
         * the query yields no rows, and ignores any rows after the first.
         */
        @JvmStatic
        fun readCallInfo(sql: String, _connection: SQLiteConnection): CallInfoDTO? {
            val _stmt = _connection.prepare(sql)
            return try {
                // getColumnIndexOrThrow makes every column required. If the query omits any of
                // them, this fails before a row is read, even when the result would have been
                // empty. This differs from queryCallsWithDetails, which tolerates missing columns.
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
                    // Flags are true for any nonzero value, as in queryCallsWithDetails.
                    val _tmpAttrNotShow: Boolean = _stmt.getLong(_columnIndexOfAttrNotShow).toInt() != 0
                    val _tmpDeleted: Boolean = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    // sim_subscription_id and sim_number are the only values here that can be
                    // null. SQL NULL maps to null rather than to 0 or text.
                    val _tmpSimSubscriptionId: Int? = if (_stmt.isNull(_columnIndexOfSimSubscriptionId)) null
                        else _stmt.getLong(_columnIndexOfSimSubscriptionId).toInt()
                    val _tmpSimNumber: String? = if (!_stmt.isNull(_columnIndexOfSimNumber)) _stmt.getText(_columnIndexOfSimNumber) else null
                    val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpSyncStatus: Int = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    val _tmpIsSynced: Boolean = _stmt.getLong(_columnIndexOfIsSynced).toInt() != 0
                    // The sync values are grouped into SyncStatusDTO in the same argument order as
                    // in queryCallsWithDetails: created, updated, status, synced.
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
                // The statement is closed whether a row was found, none was found, or a getter
                // threw.
                _stmt.close()
            }
        }
    }
}
