package unnamed

import androidx.collection.ArrayMap
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Loads the calls with their contact and caller details in one query and fills the per-contact lists.
class CallInfoDaoImpl : CallDao {

    /**
     * Everything here is static, and the dao instance is passed in explicitly for the four fetch
     * calls.
     */
    companion object {

        @JvmStatic
        fun loadCallInfos(
            sql: String,
            query: RoomRawQuery,
            dao: CallInfoDaoImpl,
            connection: SQLiteConnection
        ): List<ExtendedCallDTO> {
            // The statement is prepared once and read twice, once at 64 and again at 88. The
            // finally block at 441 closes it whether the mapping finishes or throws.
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // Bindings are applied before the first step. In SQLite, a reset does not clear
                // bindings, so the second pass after 82 runs the same query with the same
                // arguments.
                query.getBindingFunction().invoke(_stmt)
                // getColumnIndex returns -1 when the result has no column of that name. Each read
                // below checks for -1 rather than failing here, so columns with a fallback may be
                // left out of the query.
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
                // Each map is keyed by contact_uuid, with one entry per distinct contact. The four
                // maps always end up with the same key set.
                val _collectionCollabTags = ArrayMap<String, List<CollabTagPair>>()
                val _collectionContactNotes = ArrayMap<String, List<ContactNoteDTO>>()
                val _collectionContactNumbers = ArrayMap<String, List<ContactNumberDTO>>()
                val _collectionContactEmails = ArrayMap<String, List<ContactEmailDTO>>()
                // The first pass only collects keys. For example, five call rows for two contacts
                // leave two entries in each of the four maps.
                while (_stmt.step()) {
                    val _tmpKey = _stmt.getText(_itemCallContactUuidColIndex)
                    // The containsKey check keeps an existing entry when a contact appears on
                    // several call rows. Without it, putting a fresh ArrayList would replace that
                    // entry.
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
                // This rewinds the statement so the second loop steps again from the first row.
                _stmt.reset()
                // The related lists are loaded in batches for every collected contact. This runs
                // after the first pass and before the second, because each ExtendedCallDTO built
                // below takes its lists straight from these maps. The same connection is used
                // while the statement is still open.
                dao.fetchCollabTags(connection, _collectionCollabTags)
                dao.fetchContactNotes(connection, _collectionContactNotes)
                dao.fetchContactNumbers(connection, _collectionContactNumbers)
                dao.fetchContactEmails(connection, _collectionContactEmails)
                // Results keep the row order of the query. With no rows this returns an empty
                // list, and the four fetch calls still run with empty maps.
                val _result = ArrayList<ExtendedCallDTO>()
                while (_stmt.step()) {
                    val _item: LocalCallDto
                    val _tmpCallUuid: String
                    // Non-null text columns have no fallback. One missing column aborts the whole
                    // load with an IllegalStateException from error(), and no rows are returned.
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
                    // A missing numeric column falls back to 0 instead of failing, unlike the text
                    // columns above.
                    val _tmpCallDuration: Int
                    if (_itemCallDurationColIndex != -1) {
                        // toInt() keeps only the low 32 bits of the Long. For example,
                        // 4_294_967_297 becomes 1.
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
                        // call_date goes through the same narrowing. Any stored value above
                        // 2_147_483_647 wraps to a negative Int.
                        _tmpCallDate = _stmt.getLong(_itemCallDateColIndex).toInt()
                    } else {
                        _tmpCallDate = 0
                    }
                    val _tmpCallAttrNotShow: Boolean
                    if (_itemCallAttrNotShowColIndex != -1) {
                        // Any non-zero integer reads as true, so 2 gives true. A missing column
                        // gives false, not null.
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
                    val _tmpContactAnchorUuid: String?
                    if (_itemCallContactAnchorUuidColIndex != -1) {
                        // For nullable columns, a missing column and an SQL NULL both produce
                        // null, so the two cases can't be told apart afterwards.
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
                    // This flag has three states. It is null when the column is missing or NULL,
                    // true for any non-zero value, and false only for 0. Unknown stays separate
                    // from false.
                    val _tmpCallerDoNotShow: Boolean?
                    if (_itemCallCallerDoNotShowColIndex != -1) {
                        val _tmp: Int?
                        if (_stmt.isNull(_itemCallCallerDoNotShowColIndex)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_itemCallCallerDoNotShowColIndex).toInt()
                        }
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
                    // caller_spam stays an Int and is not turned into a Boolean like
                    // caller_big_spammer. Values other than 0 and 1 pass through unchanged.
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
                    // The SIM subscription id is narrowed to Int like the other integer columns.
                    // It is null rather than 0 when absent.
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
                    // created_at and updated_at are kept as full Long values with no toInt(), so
                    // large values are not truncated. A missing column gives 0.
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
                    // sync_status is narrowed to Int. A missing column gives 0, the same as a
                    // stored 0.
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
                    // columns map one to one onto LocalCallDto.
                    _item = LocalCallDto(
                        callUuid = _tmpCallUuid,
                        callThumbnail = _tmpCallThumbnail,
                        callJobTitle = _tmpCallJobTitle,
                        callDuration = _tmpCallDuration,
                        callName = _tmpCallName,
                        callFormattePhone = _tmpCallFormattePhone,
                        callNormalizedPhone = _tmpCallNormalizedPhone,
                        callPhoneNumber = _tmpCallPhoneNumber,
                        callType = _tmpCallType,
                        callDate = _tmpCallDate,
                        callAttrNotShow = _tmpCallAttrNotShow,
                        contactUuid = _tmpContactUuid,
                        contactAnchorUuid = _tmpContactAnchorUuid,
                        contactWorkspaceId = _tmpContactWorkspaceId,
                        contactAssignedTo = _tmpContactAssignedTo,
                        contactAssignedToEmail = _tmpContactAssignedToEmail,
                        contactAssignedToFullName = _tmpContactAssignedToFullName,
                        callerName = _tmpCallerName,
                        callerDoNotShow = _tmpCallerDoNotShow,
                        callerIsArchived = _tmpCallerIsArchived,
                        callerJobTitle = _tmpCallerJobTitle,
                        callerThumbnail = _tmpCallerThumbnail,
                        callerBigSpammer = _tmpCallerBigSpammer,
                        callerSpam = _tmpCallerSpam,
                        callerSuggestionName = _tmpCallerSuggestionName,
                        callerSuggestionJobTitleName = _tmpCallerSuggestionJobTitleName,
                        callerAttrsSpammer = _tmpCallerAttrsSpammer,
                        callerAttrsPrivate = _tmpCallerAttrsPrivate,
                        simSubscriptionId = _tmpSimSubscriptionId,
                        simNumber = _tmpSimNumber,
                        totalCount = _tmpTotalCount,
                        syncStatus = SyncStatusDTO(
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            syncStatus = _tmpSyncStatus,
                            isSynced = _tmpIsSynced,
                        ),
                    )
                    // Each lookup uses contact_uuid read again from the current row. The first
                    // pass inserted every such key, so an entry exists as long as both passes see
                    // the same rows.
                    val _tmpCollabTagsCollection = MapUtils.getValueOrThrow(_collectionCollabTags, _stmt.getText(_itemCallContactUuidColIndex))
                    val _tmpContactNotesCollection = MapUtils.getValueOrThrow(_collectionContactNotes, _stmt.getText(_itemCallContactUuidColIndex))
                    val _tmpContactNumbersCollection = MapUtils.getValueOrThrow(_collectionContactNumbers, _stmt.getText(_itemCallContactUuidColIndex))
                    val _tmpContactEmailsCollection = MapUtils.getValueOrThrow(_collectionContactEmails, _stmt.getText(_itemCallContactUuidColIndex))
                    // The list stored for a contact is passed on as is. Calls that share a
                    // contact_uuid therefore share the same list objects.
                    _result.add(
                        ExtendedCallDTO(
                            call = _item,
                            collabTags = _tmpCollabTagsCollection,
                            notes = _tmpContactNotesCollection,
                            phoneNumbers = _tmpContactNumbersCollection,
                            emails = _tmpContactEmailsCollection
                        ),
                    )
                }
                return _result
            } finally {
                // Closing here releases the statement on every exit path, including an error()
                // thrown mid-row or a failure inside a fetch call.
                _stmt.close()
            }
        }
    }
}
