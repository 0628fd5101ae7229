/*
 * Keeps notification records in a SQLite table named notification through Room and exposes them as
 * blocking calls and RxJava streams. Whole-entity writes go through two adapter objects that bind
 * each NotificationDTO field to a fixed column position, with the params list turned into JSON by
 * one shared converter. Reads rebuild DTOs column by column in the companion helpers. Several
 * methods only set pending_action to 'remove', and the two observing queries then hide those rows,
 * while deleteAll and markAsRead delete rows outright. Each public method builds its SQL, then
 * hands a connection lambda to a companion helper that prepares, binds, steps and closes one
 * statement.
 */
package unnamed

import ai.sync.calls.businesscard.data.local.model.dto.converter.JsonStringListConverter
import ai.sync.calls.notifications_history.data.entities.NotificationDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Implements NotificationDao on top of the given RoomDatabase. Every statement runs on a
 * connection lent by Room through performBlocking or the RxRoom factories, and nothing is cached
 * between calls except the two adapters and the converter.
 */
public class NotificationDaoImpl(
    public val `__db`: RoomDatabase,
) : NotificationDao() {
    /**
     * Inserts whole entities. The INSERT OR IGNORE clause makes a row whose key already exists be
     * skipped instead of raising an error, so inserting the same uuid twice leaves the first row
     * untouched.
     */
    private val __insertAdapterOfNotificationDTO: EntityInsertAdapter<NotificationDTO> = object :
            EntityInsertAdapter<NotificationDTO>() {
        protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `notification` (`uuid`,`type`,`is_read`,`created_at`,`updated_at`,`params`,`data_type`,`data_id`,`workspace_id`,`pending_action`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Positions 1 to 10 must stay in the same order as the column list in createQuery; adding
        // a column means updating both, and the update adapter too.
        protected override fun bind(statement: SQLiteStatement, entity: NotificationDTO) {
            statement.bindText(1, entity.uuid)
            statement.bindText(2, entity.notificationType)
            // SQLite has no boolean type, so isRead is stored as 1 or 0 and read back elsewhere as
            // nonzero means true.
            statement.bindLong(3, if (entity.isRead) 1L else 0L)
            statement.bindLong(4, entity.createdAt)
            statement.bindLong(5, entity.updatedAt)
            // The params list is stored as one JSON text column; a null result from the converter
            // becomes SQL NULL rather than a text value.
            val _tmp: String? = __converter.toJson(entity.params)
            if (_tmp == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmp)
            }
            val _tmp_1: String? = entity.dataType
            if (_tmp_1 == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmp_1)
            }
            val _tmp_2: String? = entity.dataId
            if (_tmp_2 == null) {
              statement.bindNull(8)
            } else {
              statement.bindText(8, _tmp_2)
            }
            val _tmp_3: String? = entity.workspaceId
            if (_tmp_3 == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmp_3)
            }
            val _tmp_4: String? = entity.pendingAction
            if (_tmp_4 == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmp_4)
            }
        }
    }

    /**
     * Updates whole entities matched by uuid. UPDATE OR ABORT makes a constraint conflict abort
     * the statement and surface as an exception instead of being skipped.
     */
    private val __updateAdapterOfNotificationDTO: EntityDeleteOrUpdateAdapter<NotificationDTO> =
            object : EntityDeleteOrUpdateAdapter<NotificationDTO>() {
        protected override fun createQuery(): String =
                "UPDATE OR ABORT `notification` SET `uuid` = ?,`type` = ?,`is_read` = ?,`created_at` = ?,`updated_at` = ?,`params` = ?,`data_type` = ?,`data_id` = ?,`workspace_id` = ?,`pending_action` = ? WHERE `uuid` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: NotificationDTO) {
            // The SET values use positions 1 to 10 in the same order as the insert adapter, and
            // uuid is bound again at 11 for the WHERE clause.
            statement.bindText(1, entity.uuid)
            statement.bindText(2, entity.notificationType)
            statement.bindLong(3, if (entity.isRead) 1L else 0L)
            statement.bindLong(4, entity.createdAt)
            statement.bindLong(5, entity.updatedAt)
            val _tmp: String? = __converter.toJson(entity.params)
            if (_tmp == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmp)
            }
            val _tmp_1: String? = entity.dataType
            if (_tmp_1 == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmp_1)
            }
            val _tmp_2: String? = entity.dataId
            if (_tmp_2 == null) {
              statement.bindNull(8)
            } else {
              statement.bindText(8, _tmp_2)
            }
            val _tmp_3: String? = entity.workspaceId
            if (_tmp_3 == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmp_3)
            }
            val _tmp_4: String? = entity.pendingAction
            if (_tmp_4 == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmp_4)
            }
            // Matches the row to change by the entity's own uuid, so an entity whose uuid is not
            // in the table changes nothing.
            statement.bindText(11, entity.uuid)
        }
    }

    /**
     * Shared by both adapters and by every read helper through the dao argument. It is declared
     * after the adapters, but their bind methods only run later, after construction has finished.
     */
    private val __converter: JsonStringListConverter = JsonStringListConverter()

    /**
     * Emits the unread count and re-queries whenever Room reports a change to the notification
     * table. A row counts when is_read is 0, it is not marked for removal, and its workspace is
     * either null or the given one, so workspace-less rows count for every workspace.
     */
    public override fun observeUnreadCount(workspaceId: String): Observable<Int> {
        // The explicit "pending_action is null" test is needed because in SQL NULL != 'remove' is
        // NULL, not true, which would drop every row with no pending action.
        val _sql: String =
                "SELECT COUNT(*) FROM notification WHERE is_read = 0 AND (pending_action is null or pending_action != 'remove') AND (workspace_id is null OR workspace_id =?)"
        return RxRoom.createObservable(
            __db,
            false,
            arrayOf("notification"),
        ) { _connection ->
            execUnreadCount(_sql, workspaceId, _connection)
        }
    }

    /**
     * Emits visible notifications for a workspace, newest first by created_at, again re-running on
     * every change to the notification table. Rows marked 'remove' are excluded and rows without a
     * workspace are included.
     */
    public override fun observeAllByWorkspace(workspaceId: String): Observable<List<NotificationDTO>> {
        val _sql: String =
                " SELECT * FROM notification\n            WHERE (pending_action is null or pending_action != 'remove') AND (workspace_id is null OR workspace_id =?) ORDER BY created_at DESC"
        return RxRoom.createObservable(
            __db,
            false,
            arrayOf("notification"),
        ) { _connection ->
            execByWorkspace(this, _sql, workspaceId, _connection)
        }
    }

    /**
     * Runs the batch insert inside one write transaction, so either all rows are written or none.
     * The returned list has one id per input entity, in input order.
     */
    public override fun insertAll(obj: List<NotificationDTO>): List<Long> {
        return performBlocking(this.__db, false, true) { _connection ->
            execInsertAll(this, obj, _connection)
        }
    }

    /**
     * Applies every update in one write transaction; an aborting conflict on any entity rolls back
     * the whole batch.
     */
    public override fun updateAll(obj: List<NotificationDTO>) {
        performBlocking(this.__db, false, true) { _connection ->
            execUpdateAll(this, obj, _connection)
        }
    }

    public override fun insert(obj: NotificationDTO): Long {
        return performBlocking(this.__db, false, true) { _connection ->
            execInsertReturningId(this, obj, _connection)
        }
    }

    public override fun update(obj: NotificationDTO) {
        performBlocking(this.__db, false, true) { _connection ->
            execUpdate(this, obj, _connection)
        }
    }

    /**
     * Despite the name, this writes: it marks the row with the given uuid as read and sets
     * pending_action to 'update', then emits how many rows changed, which is 0 when no row has
     * that uuid.
     */
    public override fun countById(notificationId: String): Single<Int> {
        val _sql: String =
                "UPDATE notification SET pending_action = 'update', is_read = 1 WHERE uuid = ? "
        return RxRoom.createSingle(
            __db,
            false,
            true,
        ) { _connection ->
            execUpdateWithCount(_sql, notificationId, _connection)
        }
    }

    /**
     * Marks as 'remove' every row with the given data_id and data_type whose workspace is null or
     * equals workspaceId, and emits the number of rows changed. With two matching rows, one in the
     * workspace and one with no workspace, the Single emits 2.
     */
    public override fun countByData(
        dataId: String,
        dataType: String,
        workspaceId: String,
    ): Single<Int> {
        val _sql: String =
                "UPDATE notification SET pending_action = 'remove' WHERE data_id = ? AND data_type = ? AND (workspace_id is null OR workspace_id =?)"
        return RxRoom.createSingle(
            __db,
            false,
            true,
        ) { _connection ->
            execUpdateDataByParams(_sql, dataId, dataType, workspaceId, _connection)
        }
    }

    /**
     * Only marks the row for removal by setting pending_action to 'remove'; the row stays in the
     * table but disappears from the observing queries.
     */
    public override fun deleteById(notificationId: String): Single<Int> {
        val _sql: String = "UPDATE notification SET pending_action = 'remove' WHERE uuid = ?"
        return RxRoom.createSingle(
            __db,
            false,
            true,
        ) { _connection ->
            execUpdateDataById(_sql, notificationId, _connection)
        }
    }

    /**
     * Marks every row of the workspace, and every row without a workspace, as 'remove'. It
     * completes without reporting how many rows changed.
     */
    public override fun deleteByWorkspace(workspaceId: String): Completable {
        val _sql: String =
                "UPDATE notification SET pending_action = 'remove' WHERE (workspace_id is null OR workspace_id =?)"
        return RxRoom.createCompletable(
            __db,
            false,
            true,
        ) { _connection ->
            execUpdateWithWorkspace(_sql, workspaceId, _connection)
        }
    }

    /**
     * A hard delete of every row, whatever its workspace or pending action, inside a write
     * transaction.
     */
    public override fun deleteAll() {
        val _sql: String = "DELETE FROM notification"
        performBlocking(this.__db, false, true) { _connection ->
            execDeleteAll(_sql, _connection)
        }
    }

    /**
     * Clears pending_action to null for the given uuids rather than removing rows. The SQL is
     * built per call because the placeholder count follows the list size, so three ids give "uuid
     * in (?,?,?)".
     */
    public override fun deleteByIds(ids: List<String>): Completable {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE notification SET pending_action = null WHERE uuid in (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") ")
        val _sql: String = _stringBuilder.toString()
        return RxRoom.createCompletable(
            __db,
            false,
            true,
        ) { _connection ->
            execDeleteByIds(_sql, ids, _connection)
        }
    }

    /**
     * Despite its name, this deletes the rows whose uuid is in the list. The placeholders are
     * built the same way as in deleteByIds and the ids are bound by the same helper.
     */
    public override fun markAsRead(notificationIds: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM notification WHERE uuid IN (")
        val _inputSize: Int = notificationIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performBlocking(this.__db, false, true) { _connection ->
            execDeleteByIds(_sql, notificationIds, _connection)
        }
    }

    /**
     * Returns rows that have any pending action, including 'update' and 'remove'. Unlike the other
     * workspace filters, this match is exact: null selects only rows without a workspace, and "w1"
     * selects only rows whose workspace_id is "w1", leaving out workspace-less rows.
     */
    public override fun getAllByWorkspace(workspaceId: String?): Single<List<NotificationDTO>> {
        // A plain "workspace_id = ?" cannot match NULL, so the CASE picks an IS NULL test when the
        // argument is null and an equality test otherwise.
        val _sql: String =
                "SELECT * FROM notification where pending_action IS NOT NULL AND CASE WHEN ? IS NULL THEN workspace_id is null ELSE workspace_id=? END"
        // The read-only flag is true and no transaction is opened, as for getByData, since this
        // statement only reads.
        return RxRoom.createSingle(
            __db,
            true,
            false,
        ) { _connection ->
            execGetAllByWorkspace(this, _sql, workspaceId, _connection)
        }
    }

    /**
     * Returns every row for the given data_id and data_type in the workspace or without a
     * workspace, whatever its pending action, so rows already marked 'remove' are included.
     */
    public override fun getByData(
        dataId: String,
        dataType: String,
        workspaceId: String,
    ): Single<List<NotificationDTO>> {
        val _sql: String =
                "SELECT * FROM notification WHERE data_id = ? AND data_type = ? AND (workspace_id is null OR workspace_id =?)"
        return RxRoom.createSingle(
            __db,
            true,
            false,
        ) { _connection ->
            execGetByData(this, _sql, dataId, dataType, workspaceId, _connection)
        }
    }

    public override fun getSortKey(obj: NotificationDTO): Long {
        // Runs the base implementation inside a write transaction.
        return performBlocking(this.__db, false, true) { _ ->
            super.getSortKey(obj)
        }
    }

    public companion object {
        /**
         * Empty because the JSON converter is created directly by this class rather than supplied
         * to Room.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Returns the first column of the first row as an Int. COUNT(*) always yields exactly one
         * non-null row, so in practice the result is the count itself.
         */
        private fun execUnreadCount(
            sql: String,
            workspaceId: String,
            connection: SQLiteConnection,
        ): Int? {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.bindText(1, workspaceId)
                return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws; every helper below follows the same pattern.
                _stmt.close()
            }
        }

        /**
         * Shared row mapper for observeAllByWorkspace. Column positions are resolved once by name
         * before the loop, and getColumnIndexOrThrow fails early if the result set lacks any
         * expected column.
         */
        private fun execByWorkspace(
            dao: NotificationDaoImpl,
            sql: String,
            workspaceId: String,
            connection: SQLiteConnection,
        ): List<NotificationDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.bindText(1, workspaceId)
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
                val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
                val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "data_id")
                val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
                val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                val _result: MutableList<NotificationDTO> = mutableListOf()
                // Each step advances one row and returns false after the last one, so an empty
                // result gives an empty list, not null.
                while (_stmt.step()) {
                    val _tmpUuid: String = _stmt.getText(_columnIndexOfUuid)
                    val _tmpType: String = _stmt.getText(_columnIndexOfType)
                    val _tmpIsRead: Boolean = _stmt.getLong(_columnIndexOfIsRead).toInt() != 0
                    val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
                    // Nullable columns are checked with isNull first, so SQL NULL becomes Kotlin
                    // null instead of being read as text.
                    val _tmpParamsJson: String? =
                            if (_stmt.isNull(_columnIndexOfParams)) null else _stmt.getText(_columnIndexOfParams)
                    // The JSON text, or null, goes back through the same converter the adapters
                    // used to write it.
                    val _tmpParams = dao.__converter.fromJson(_tmpParamsJson)
                    val _tmpDataType: String? =
                            if (_stmt.isNull(_columnIndexOfDataType)) null else _stmt.getText(_columnIndexOfDataType)
                    val _tmpDataId: String? =
                            if (_stmt.isNull(_columnIndexOfDataId)) null else _stmt.getText(_columnIndexOfDataId)
                    val _tmpWorkspaceId: String? =
                            if (_stmt.isNull(_columnIndexOfWorkspaceId)) null else _stmt.getText(_columnIndexOfWorkspaceId)
                    val _tmpPendingAction: String? =
                            if (_stmt.isNull(_columnIndexOfPendingAction)) null else _stmt.getText(_columnIndexOfPendingAction)
                    _result.add(
                        NotificationDTO(_tmpUuid, _tmpType, _tmpIsRead, _tmpCreatedAt, _tmpUpdatedAt, _tmpParams,
                                _tmpDataType, _tmpDataId, _tmpWorkspaceId, _tmpPendingAction)
                    )
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Uses the connection Room already opened in a transaction; the ids come back in the same
         * order as the input list.
         */
        private fun execInsertAll(
            dao: NotificationDaoImpl,
            obj: List<NotificationDTO>,
            connection: SQLiteConnection,
        ): List<Long> = dao.__insertAdapterOfNotificationDTO.insertAndReturnIdsList(connection, obj)

        private fun execUpdateAll(
            dao: NotificationDaoImpl,
            obj: List<NotificationDTO>,
            connection: SQLiteConnection,
        ) {
            // Runs the update statement once per entity on the same connection.
            dao.__updateAdapterOfNotificationDTO.handleMultiple(connection, obj)
        }

        private fun execInsertReturningId(
            dao: NotificationDaoImpl,
            obj: NotificationDTO,
            connection: SQLiteConnection,
        ): Long = dao.__insertAdapterOfNotificationDTO.insertAndReturnId(connection, obj)

        private fun execUpdate(
            dao: NotificationDaoImpl,
            obj: NotificationDTO,
            connection: SQLiteConnection,
        ) {
            dao.__updateAdapterOfNotificationDTO.handle(connection, obj)
        }

        /**
         * Stepping once executes the UPDATE. getTotalChangedRows then reads how many rows that
         * statement changed on this connection, so it has to run before any other statement is
         * executed.
         */
        private fun execUpdateWithCount(
            sql: String,
            notificationId: String,
            connection: SQLiteConnection,
        ): Int {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.bindText(1, notificationId)
                _stmt.step()
                return getTotalChangedRows(connection)
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binding order matches the placeholders: data_id at 1, data_type at 2, workspace id at 3.
         */
        private fun execUpdateDataByParams(
            sql: String,
            dataId: String,
            dataType: String,
            workspaceId: String,
            connection: SQLiteConnection,
        ): Int {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.bindText(1, dataId)
                _stmt.bindText(2, dataType)
                _stmt.bindText(3, workspaceId)
                _stmt.step()
                return getTotalChangedRows(connection)
            } finally {
                _stmt.close()
            }
        }

        private fun execUpdateDataById(
            sql: String,
            notificationId: String,
            connection: SQLiteConnection,
        ): Int {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.bindText(1, notificationId)
                _stmt.step()
                return getTotalChangedRows(connection)
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same as the counting helpers except that no changed-row count is read, since the caller
         * is a Completable.
         */
        private fun execUpdateWithWorkspace(
            sql: String,
            workspaceId: String,
            connection: SQLiteConnection,
        ) {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.bindText(1, workspaceId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun execDeleteAll(sql: String, connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds the ids at 1-based positions in list order. The list must be the same one used to
         * build the placeholders, or some placeholders would stay unbound or indices would run
         * past them.
         */
        private fun execDeleteByIds(
            sql: String,
            ids: List<String>,
            connection: SQLiteConnection,
        ) {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                var _argIndex = 1
                for (_item in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Row mapper for getAllByWorkspace, identical in mapping to execByWorkspace except for the
         * nullable workspace binding.
         */
        private fun execGetAllByWorkspace(
            dao: NotificationDaoImpl,
            sql: String,
            workspaceId: String?,
            connection: SQLiteConnection,
        ): List<NotificationDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // The workspace id is bound twice: once for the null test, once for the comparison.
                if (workspaceId == null) {
                    // A null workspace is bound with bindNull so that "? IS NULL" in the CASE is
                    // true and the IS NULL branch is taken.
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, workspaceId)
                }
                if (workspaceId == null) {
                    _stmt.bindNull(2)
                } else {
                    _stmt.bindText(2, workspaceId)
                }
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
                val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
                val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "data_id")
                val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
                val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                val _result: MutableList<NotificationDTO> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpUuid: String = _stmt.getText(_columnIndexOfUuid)
                    val _tmpType: String = _stmt.getText(_columnIndexOfType)
                    val _tmpIsRead: Boolean = _stmt.getLong(_columnIndexOfIsRead).toInt() != 0
                    val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpParamsJson: String? =
                            if (_stmt.isNull(_columnIndexOfParams)) null else _stmt.getText(_columnIndexOfParams)
                    val _tmpParams = dao.__converter.fromJson(_tmpParamsJson)
                    val _tmpDataType: String? =
                            if (_stmt.isNull(_columnIndexOfDataType)) null else _stmt.getText(_columnIndexOfDataType)
                    val _tmpDataId: String? =
                            if (_stmt.isNull(_columnIndexOfDataId)) null else _stmt.getText(_columnIndexOfDataId)
                    val _tmpWorkspaceId: String? =
                            if (_stmt.isNull(_columnIndexOfWorkspaceId)) null else _stmt.getText(_columnIndexOfWorkspaceId)
                    val _tmpPendingAction: String? =
                            if (_stmt.isNull(_columnIndexOfPendingAction)) null else _stmt.getText(_columnIndexOfPendingAction)
                    _result.add(
                        NotificationDTO(_tmpUuid, _tmpType, _tmpIsRead, _tmpCreatedAt, _tmpUpdatedAt, _tmpParams,
                                _tmpDataType, _tmpDataId, _tmpWorkspaceId, _tmpPendingAction)
                    )
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Row mapper for getByData; the three bound values follow the placeholder order of its
         * WHERE clause, and rows are returned in whatever order SQLite yields them, since the
         * query has no ORDER BY.
         */
        private fun execGetByData(
            dao: NotificationDaoImpl,
            sql: String,
            dataId: String,
            dataType: String,
            workspaceId: String,
            connection: SQLiteConnection,
        ): List<NotificationDTO> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                _stmt.bindText(1, dataId)
                _stmt.bindText(2, dataType)
                _stmt.bindText(3, workspaceId)
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
                val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
                val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "data_id")
                val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
                val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                val _result: MutableList<NotificationDTO> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpUuid: String = _stmt.getText(_columnIndexOfUuid)
                    val _tmpType: String = _stmt.getText(_columnIndexOfType)
                    val _tmpIsRead: Boolean = _stmt.getLong(_columnIndexOfIsRead).toInt() != 0
                    val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpParamsJson: String? =
                            if (_stmt.isNull(_columnIndexOfParams)) null else _stmt.getText(_columnIndexOfParams)
                    val _tmpParams = dao.__converter.fromJson(_tmpParamsJson)
                    val _tmpDataType: String? =
                            if (_stmt.isNull(_columnIndexOfDataType)) null else _stmt.getText(_columnIndexOfDataType)
                    val _tmpDataId: String? =
                            if (_stmt.isNull(_columnIndexOfDataId)) null else _stmt.getText(_columnIndexOfDataId)
                    val _tmpWorkspaceId: String? =
                            if (_stmt.isNull(_columnIndexOfWorkspaceId)) null else _stmt.getText(_columnIndexOfWorkspaceId)
                    val _tmpPendingAction: String? =
                            if (_stmt.isNull(_columnIndexOfPendingAction)) null else _stmt.getText(_columnIndexOfPendingAction)
                    _result.add(
                        NotificationDTO(_tmpUuid, _tmpType, _tmpIsRead, _tmpCreatedAt, _tmpUpdatedAt, _tmpParams,
                                _tmpDataType, _tmpDataId, _tmpWorkspaceId, _tmpPendingAction)
                    )
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
