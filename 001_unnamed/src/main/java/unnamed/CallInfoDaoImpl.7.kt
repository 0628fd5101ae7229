package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Room DAO for calls. Reads take a SQLiteConnection from RxRoom or performBlocking. Related rows
 * (tags, notes, numbers, emails) are filled by separate batched IN queries keyed by contact uuid
 * rather than joined.
 */
class CallInfoDaoImpl(
    @JvmField val database: RoomDatabase,
    @JvmField val deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<CallInfoDTO>,
) : CallInfoDao {

    /**
     * Pages run read-only inside a transaction, so the call rows and their related lists come from
     * one snapshot. LIMIT is bound before OFFSET, matching placeholder order. For example, limit
     * 20 and offset 40 return the third page of 20.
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
     * Returns at most one row per normalized phone for numbers called more than popularCount times
     * since startDate. At most amount numbers are kept, chosen by call count, and the result is
     * ordered by latest call date.
     */
    override fun loadPopularCalls(
        startDate: Int,
        amount: Int,
        popularCount: Int,
        notShow: Boolean,
        workspaceId: String,
    ): Single<List<ExtendedCallDTO>> = RxRoom.createSingle(database, true, false) { connection ->
        queryCallsWithRelations(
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
     * The raw query's SQL and bindings are copied into a RoomSQLiteQuery before the Single is
     * built. Only the copy is read when the query runs.
     */
    override fun queryRaw(query: SupportSQLiteQuery): Single<List<ExtendedAggregatedCallDTO>> {
        val roomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val sql = roomRawQuery.sql
        return RxRoom.createSingle(database, true, true) { connection ->
            queryRawCalls(sql, roomRawQuery, this, connection)
        }
    }

    /**
     * Returns the number of rows actually changed. The `attr_not_show != ?` clause skips rows that
     * already hold the target value, so repeating a call returns 0. call_date <= endDate is
     * inclusive.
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
     * Fills each key of _map with its column row; keys with no row keep their null value. Every
     * value in _map is overwritten by the lookup, so callers pass null placeholders.
     */
    fun fetchTagBoardColumns(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, CollabTagBoardColumnLocalDTO?>,
    ) {
        val _keySet: Set<String> = _map.keys
        // An empty key set would produce `IN ()`, so the query is skipped.
        if (_keySet.isEmpty()) {
            return
        }
        // 999 is SQLite's classic limit on bound parameters per statement. Larger maps are split
        // into chunks and each chunk re-enters this method. The false flag marks the values as
        // single nullable entries, not lists.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { fetchTagBoardColumns(_connection, it) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `uuid`,`next_uuid`,`title`,`color`,`sort_type`,`is_auto_save`,`board_id`,`created_at`,`updated_at`,`sync_status`,`is_synced`,`order_created_at`,`order_updated_at`,`order_sync_status`,`order_is_synced` FROM `collab_tag_board_column` WHERE `uuid` IN (")
        // One `?` per key; the bind loop below must bind exactly _keySet.size values in the same
        // iteration order.
        appendPlaceholders(_stringBuilder, _keySet.size)
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "uuid")
            // If the key column is missing from the result, nothing is filled and all entries stay
            // null.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // Guards against rows whose key is not one of the requested uuids.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    val _tmpNextUuid: String?
                    if (_stmt.isNull(1)) {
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
                    _tmpIsAutoSave = _stmt.getLong(5).toInt() != 0
                    val _tmpBoardId: Int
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
                    // Columns 7 to 10 form the row's sync state, and columns 11 to 14 form the
                    // separate order sync state below. These positions follow the SELECT list, so
                    // reordering it shifts every index.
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
                    _tmpOrderSync = OrderSyncStatus(_tmp_4, _tmp_5, _tmp_6, _tmp_7)
                    _map.put(_tmpKey, CollabTagBoardColumnLocalDTO(_tmpUuid, _tmpNextUuid, _tmpTitle, _tmpColor, _tmpSortType, _tmpIsAutoSave, _tmpBoardId, _tmpSync, _tmpOrderSync))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each contact's tags, paired with their board column, to the list already in _map.
     * The lists are filled in place, so every key must map to a list before the call. Contacts
     * without tags keep an empty list.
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
            // The true flag marks the values as lists that each chunk appends to.
            recursiveFetchArrayMap(_map, true) { fetchCollabTags(_connection, it) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `uuid`,`next_uuid`,`contact_uuid`,`column_uuid`,`created_at`,`updated_at`,`sync_status`,`is_synced` FROM `CollabTagLocalDTO` WHERE `contact_uuid` IN (")
        appendPlaceholders(_stringBuilder, _keySet.size)
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
            if (_itemKeyIndex == -1) {
                return
            }
            // Column uuids collected in the first pass, each with a null placeholder until
            // fetchTagBoardColumns fills it.
            val _collectionTag:
                    ArrayMap<String,
                    CollabTagBoardColumnLocalDTO?> = ArrayMap<String, CollabTagBoardColumnLocalDTO?>()
            // First pass reads only column_uuid (index 3), so all columns can be fetched in one
            // batched query. Duplicates collapse into one map key.
            while (_stmt.step()) {
                val _tmpTagBoardColumnUuid: String
                _tmpTagBoardColumnUuid = _stmt.getText(3)
                _collectionTag.put(_tmpTagBoardColumnUuid, null)
            }
            // reset rewinds the statement for the second pass; the bound contact uuids are kept.
            _stmt.reset()
            fetchTagBoardColumns(_connection, _collectionTag)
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
                    _tmpFirst = CollabTagBoardItemLocalDTO(_tmpUuid, _tmpNextUuid, _tmpContactUuid, _tmpColumnUuid, _tmpSync)
                    val _tmpSecond: CollabTagBoardColumnLocalDTO?
                    val _collKey: String
                    _collKey = _stmt.getText(3)
                    _tmpSecond = _collectionTag.get(_collKey)
                    // A tag whose column row is absent throws IllegalStateException, which fails
                    // the whole read instead of dropping the tag.
                    if (_tmpSecond == null) {
                        error("Relationship item 'tag' was expected to be NON-NULL " + "but is NULL in @Relation involving a parent column named 'column_uuid'" + " and entityColumn named 'uuid'.")
                    }
                    _item_1.add(CollabTagPair(_tmpFirst, _tmpSecond))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each contact's emails to its list in _map; contacts without emails keep an empty
     * list.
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
        _stringBuilder.append("SELECT `contact_uuid`,`email` FROM `contact_email` WHERE `contact_uuid` IN (")
        appendPlaceholders(_stringBuilder, _keySet.size)
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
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
                    // Index 0 is the same contact_uuid column used as the key.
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

    companion object {
        /**
         * This DAO needs no type converters.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Runs the popular-calls SQL. The bind order must match its placeholders. Parameter 1 is
         * the outer workspace filter, 2 is call_date >= startDate, and 3 is the inner workspace
         * filter. Parameter 4 is HAVING call_number > popularCount, which is strict: popularCount
         * 2 keeps numbers with 3 or more calls. Parameter 5 is LIMIT amount, and 6 is
         * caller_do_not_show as 1 or 0.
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
                _stmt.bindText(1, workspaceId)
                _stmt.bindLong(2, startDate.toLong())
                _stmt.bindText(3, workspaceId)
                _stmt.bindLong(4, popularCount.toLong())
                _stmt.bindLong(5, amount.toLong())
                _stmt.bindLong(6, if (notShow) 1L else 0L)
                // The four relation maps are keyed by contact uuid (result column 17). Every key
                // gets an empty list first, so getValue in the second pass cannot miss.
                val _collectionCollabTags = ArrayMap<String, MutableList<CollabTagPair>>()
                val _collectionContactNotes = ArrayMap<String, MutableList<ContactNoteDTO>>()
                val _collectionContactNumbers = ArrayMap<String, MutableList<ContactNumberDTO>>()
                val _collectionContactEmails = ArrayMap<String, MutableList<ContactEmailDTO>>()
                // First pass: gather the contact keys of all rows for the relation lookups
                while (_stmt.step()) {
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
                // Rewinds the same statement for the second pass; bindings are kept, so the rows
                // are read again in the same query.
                _stmt.reset()
                dao.fetchCollabTags(connection, _collectionCollabTags)
                dao.fetchContactNotes(connection, _collectionContactNotes)
                dao.fetchContactNumbers(connection, _collectionContactNumbers)
                dao.fetchContactEmails(connection, _collectionContactEmails)
                // Second pass: build the rows with their related lists
                val _result: MutableList<ExtendedCallDTO> = ArrayList()
                while (_stmt.step()) {
                    // Indices follow the SELECT list. Columns 0 to 16 are call fields and 17 to 33
                    // are contact and member fields. Adding or moving a selected column shifts
                    // every index here.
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
                    val _tmpContactUuid: String = _stmt.getText(17)
                    val _tmpAnchorUuid: String? = if (_stmt.isNull(18)) null else _stmt.getText(18)
                    val _tmpWorkspaceId: String? = if (_stmt.isNull(19)) null else _stmt.getText(19)
                    val _tmpAssignedTo: String? = if (_stmt.isNull(20)) null else _stmt.getText(20)
                    val _tmpAssignedToEmail: String? = if (_stmt.isNull(21)) null else _stmt.getText(21)
                    val _tmpAssignedToFullName: String? = if (_stmt.isNull(22)) null else _stmt.getText(22)
                    val _tmpCallerJobTitle: String? = if (_stmt.isNull(24)) null else _stmt.getText(24)
                    val _tmpCallerName: String? = if (_stmt.isNull(25)) null else _stmt.getText(25)
                    // Contact flags come from a LEFT JOIN and can be NULL. They are read as Int?
                    // so that a missing value stays null instead of becoming false.
                    val _tmp: Int? = if (_stmt.isNull(26)) null else _stmt.getLong(26).toInt()
                    val _tmpCallerNotShow: Boolean? = if (_tmp != null) _tmp != 0 else null
                    val _tmp_1: Int? = if (_stmt.isNull(27)) null else _stmt.getLong(27).toInt()
                    val _tmpIsArchived: Boolean? = if (_tmp_1 != null) _tmp_1 != 0 else null
                    val _tmpCallerThumbnail: String? = if (_stmt.isNull(28)) null else _stmt.getText(28)
                    val _tmp_2: Int? = if (_stmt.isNull(29)) null else _stmt.getLong(29).toInt()
                    val _tmpBigSpammer: Boolean? = if (_tmp_2 != null) _tmp_2 != 0 else null
                    val _tmpSpam: Int? = if (_stmt.isNull(30)) null else _stmt.getLong(30).toInt()
                    val _tmpSuggestionName: String? = if (_stmt.isNull(31)) null else _stmt.getText(31)
                    val _tmpSuggestionJobTitle: String? = if (_stmt.isNull(32)) null else _stmt.getText(32)
                    val _tmp_3: Int? = if (_stmt.isNull(33)) null else _stmt.getLong(33).toInt()
                    val _tmpAttrsSpammer: Boolean? = if (_tmp_3 != null) _tmp_3 != 0 else null
                    // Columns 13 to 16 form the call's sync state and are read after the contact
                    // fields; read order does not affect the result.
                    val _tmpCreatedAt: Long = _stmt.getLong(13)
                    val _tmpUpdatedAt: Long = _stmt.getLong(14)
                    val _tmpSyncStatus: Int = _stmt.getLong(15).toInt()
                    val _tmpIsSynced: Boolean = _stmt.getLong(16).toInt() != 0
                    val _tmpSync = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatus, _tmpIsSynced)
                    val _tmpCall = CallWithContactDTO(
                        _tmpCallUuid, _tmpCallThumbnail, _tmpCallJobTitle, _tmpDuration, _tmpCallName,
                        _tmpFormattePhone, _tmpNormalizedPhone, _tmpPhoneNumber, _tmpType, _tmpCallDate,
                        _tmpCallNotShow, _tmpContactUuid, _tmpAnchorUuid, _tmpWorkspaceId, _tmpAssignedTo,
                        _tmpAssignedToEmail, _tmpAssignedToFullName, _tmpCallerName, _tmpCallerNotShow,
                        _tmpIsArchived, _tmpCallerJobTitle, _tmpCallerThumbnail, _tmpBigSpammer, _tmpSpam,
                        _tmpSuggestionName, _tmpSuggestionJobTitle, _tmpAttrsSpammer, null,
                        _tmpSimSubscriptionId, _tmpSimNumber, null, _tmpSync,
                    )
                    // Rows for the same contact share the same list instances, not copies.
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
         * Returns null both when the query yields no row and when the first column is NULL.
         */
        @JvmStatic
        fun querySingleInt(sql: String, connection: SQLiteConnection): Int? {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds workspaceId as the only parameter. The date is read from column 4, so the caller's
         * SQL must select it there, with the uuid at column 0.
         */
        @JvmStatic
        fun queryUuidWithValue(
            sql: String,
            workspaceId: String,
            connection: SQLiteConnection,
        ): List<ContactLastCallDateDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.bindText(1, workspaceId)
                val _result_1: MutableList<ContactLastCallDateDTO> = ArrayList()
                while (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    val _tmpDate: Long?
                    if (_stmt.isNull(4)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(4)
                    }
                    // The middle ContactLastCallDateDTO argument is always null from this reader.
                    _result_1.add(ContactLastCallDateDTO(_tmpUuid, null, _tmpDate))
                }
                return _result_1
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun updateCallInfo(dao: CallInfoDaoImpl, callInfo: CallInfoDTO, _connection: SQLiteConnection) {
            dao.deleteOrUpdateAdapter.handle(_connection, callInfo)
        }

        /**
         * Binds one parameter per uuid in list order, so the SQL must contain exactly uuids.size
         * placeholders. The date is read from column 2.
         */
        @JvmStatic
        fun queryUuidWithValueIn(
            sql: String,
            uuids: List<String>,
            connection: SQLiteConnection,
        ): List<ContactLastCallDateDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                var _argIndex = 1
                for (_item in uuids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result_1: MutableList<ContactLastCallDateDTO> = ArrayList()
                while (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    val _tmpDate: Long?
                    if (_stmt.isNull(2)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getLong(2)
                    }
                    _result_1.add(ContactLastCallDateDTO(_tmpUuid, null, _tmpDate))
                }
                return _result_1
            } finally {
                _stmt.close()
            }
        }

        /**
         * No parameters are bound. The date is read from column 3 and the uuid from column 0.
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
         * Binds one parameter per uuid, in list order, to the caller's SQL.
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
                // A single step runs the update. getTotalChangedRows then reports the rows changed
                // by the last statement on this connection, so nothing may run on it in between.
                _stmt.step()
                return getTotalChangedRows(connection)
            } finally {
                _stmt.close()
            }
        }
    }
}
