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

// Room data-access implementation for call-info rows: its adapters and the statement helpers
// that read and write those rows over a connection.
@Suppress("UNCHECKED_CAST")
internal class CallInfoDaoImpl(
    __db: RoomDatabase,
) : CallInfoDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfCallInfoDTO: EntityInsertAdapter<CallInfoDTO>

    private val __deleteOrUpdateAdapterOfCallInfoDTO: EntityDeleteOrUpdateAdapter<CallInfoDTO>

    /**
     * Both adapters are built once per DAO and reused for every call, whatever connection is
     * passed in.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfCallInfoDTO = CallInfoInsertAdapter()
        this.__deleteOrUpdateAdapterOfCallInfoDTO = CallInfoUpdateAdapter()
    }

    /**
     * These helpers live in the companion and take the DAO as an explicit `this` argument, which
     * lets them reach its private adapters.
     */
    companion object {
        public fun getDependencies(): List<KClass<*>> = emptyList()

        /**
         * Inserts every entry through the shared insert adapter on the given connection and
         * returns the ids the adapter reports.
         */
        public fun insertAndReturnIds(
            `this`: CallInfoDaoImpl,
            call_info: List<CallInfoDTO>,
            _connection: SQLiteConnection,
        ): List<Long> = `this`.__insertAdapterOfCallInfoDTO.insertAndReturnIdsList(_connection, call_info)

        /**
         * Delegates to fetchContactEmails with the caller's connection and map, so the work runs
         * on the connection the caller passes in.
         */
        public fun updateContactEmailsInTransaction(
            `this`: CallInfoDaoImpl,
            _connection: SQLiteConnection,
            map: ArrayMap<String, List<ContactEmailDTO>>,
        ): Unit = `this`.fetchContactEmails(_connection, map)

        public fun executeStatement(sql: String, _connection: SQLiteConnection) {
            // step runs once, so only the first result row is produced and its return value is
            // dropped. The statement is closed in finally even when step throws.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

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
                        // toInt keeps the low 32 bits, so values outside the Int range come back
                        // wrapped; 4294967297 becomes 1.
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
                // Placeholders are bound by position: start goes to 1, end to 2, and each entry of
                // args to 3 onward. The SQL therefore needs exactly 2 + args.size parameters in
                // that order. With three args they take indexes 3, 4 and 5; with an empty list
                // only start and end are bound.
                _stmt.bindLong(_argIndex, start)
                _argIndex = 2
                _stmt.bindLong(_argIndex, end)
                _argIndex = 3
                for (_item: String in args) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Positions are fixed, so the SELECT must return normalized_phone, type, call_date
                // and duration as its first four columns, in that order.
                val _columnIndexOfNormalizedPhone: Int = 0
                val _columnIndexOfType: Int = 1
                val _columnIndexOfCallDate: Int = 2
                val _columnIndexOfDuration: Int = 3
                val _result: MutableList<CallIdDTO> = mutableListOf<CallIdDTO>()
                // Every row becomes one CallIdDTO. No rows gives an empty list, never null.
                while (_stmt.step()) {
                    val _item_1: CallIdDTO
                    val _tmpNormalizedPhone: String
                    _tmpNormalizedPhone = _stmt.getText(_columnIndexOfNormalizedPhone)
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpCallDate: String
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

        public fun findCallInfo(
            sql: String,
            arg1: String,
            _connection: SQLiteConnection,
        ): CallInfoDTO? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, arg1)
                // Indexes are looked up by name, so the SELECT may list its columns in any order.
                // Each of these eighteen must be present, or getColumnIndexOrThrow throws before
                // any row is read.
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
                    // duration is narrowed from Long to Int, so stored values beyond the Int range
                    // wrap.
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
                    // Any non-zero value counts as true. The Long is narrowed to Int first, so
                    // only its low 32 bits are tested: 2 gives true, while 4294967296 narrows to 0
                    // and gives false.
                    _tmpAttrNotShow = _stmt.getLong(_columnIndexOfAttrNotShow).toInt() != 0
                    val _tmpDeleted: Boolean
                    _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    // sim_subscription_id and sim_number are the only columns checked for NULL.
                    // Every other column is read as a non-null value.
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
                    // The four sync columns are gathered into one SyncStatusDTO, which is passed
                    // as the last CallInfoDTO argument.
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
         * Single-row form of insertAndReturnIds, using the same adapter.
         */
        public fun insertCallInfo(
            `this`: CallInfoDaoImpl,
            call_info: CallInfoDTO,
            _connection: SQLiteConnection,
        ): Long = `this`.__insertAdapterOfCallInfoDTO.insertAndReturnId(_connection, call_info)

        public fun findCallInfoByUuid(
            sql: String,
            uuid: String,
            _connection: SQLiteConnection,
        ): CallInfoDTO? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                // Same name-based mapping as findCallInfo. Both readers build CallInfoDTO
                // identically, so a column change has to be made in both.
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

        public fun findDetailByUuid(
            sql: String,
            uuid: String,
            _connection: SQLiteConnection,
        ): DetailItemDTO? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                // Columns are read by fixed position, not by name. The query's SELECT list must
                // yield exactly these sixteen columns in this order, or values land in the wrong
                // fields without any error.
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
                val _result: DetailItemDTO?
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
                    // Unlike the full call-info readers, attr_not_show stays a raw Int here rather
                    // than being turned into a Boolean.
                    val _tmpAttrNotShow: Int
                    _tmpAttrNotShow = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
                    val _tmpDeleted: Boolean
                    _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    val _tmpCallSimNumber: String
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
                    // DetailItemDTO's constructor exactly, so adding or removing a field there
                    // shifts every later argument.
                    _result =
                        DetailItemDTO(_tmpUuid,_tmpThumbnail,_tmpJobTitle,_tmpDuration,_tmpName,_tmpFormattePhone,_tmpNormalizedPhone,_tmpPhoneNumber,_tmpType,_tmpAttrNotShow,_tmpDeleted,_tmpCallSimNumber,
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
    }
}
