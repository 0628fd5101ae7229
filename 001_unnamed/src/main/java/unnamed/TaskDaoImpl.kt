/*
 * Implements task storage over a Room database: every write runs as a blocking call in a writable
 * transaction, and every read either blocks or is wrapped in an RxJava Single, Maybe, Observable
 * or Completable. Most reads pass their bound statement to queryTaskWithRelations. That function
 * walks the rows once to collect task ids and member keys, fills lookup maps through
 * loadRemindersByTaskId, loadMembersByUuid and loadMembersByEmail, then walks the rows again to
 * build each task with its reminders and members. Observable reads are re-run by Room whenever one
 * of their listed tables changes, so subscribers get a fresh list after each write. The three
 * adapters are created once per DAO and reused by every insert or update call.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.task.db.TaskLocalDTO
import ai.sync.calls.task.reminder.ReminderLocalDTO
import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Every method passes this single database handle to performBlocking or to an RxRoom factory. The
 * boolean flags after it choose read-only versus writable and whether the block runs inside a
 * transaction.
 */
internal class TaskDaoImpl(
    private val database: RoomDatabase,
) : TaskDao() {

    /**
     * Shared by insertTask and insertTaskRecord, which perform the same insert through this one
     * adapter instance.
     */
    private val taskInsertAdapter: EntityInsertAdapter<TaskLocalDTO> = TaskInsertAdapter()

    /**
     * Used only by insertReminders, which hands it the whole list in one call.
     */
    private val reminderInsertAdapter: EntityInsertAdapter<ReminderLocalDTO> = ReminderInsertAdapter()

    /**
     * Used only by updateTask, which hands it a complete TaskLocalDTO rather than single columns.
     */
    private val taskUpdateAdapter: EntityDeleteOrUpdateAdapter<TaskLocalDTO> = TaskUpdateAdapter()

    override fun insertTask(task: TaskLocalDTO) {
        // The flag pair means writable and inside a transaction. Every write method in this class
        // uses the same pair, so an exception thrown in the block rolls its change back.
        return performBlocking(this.database, false, true) { _connection ->
            this.taskInsertAdapter.insert(_connection, task)
        }
    }

    override fun insertTasksWithReminders(tasks: List<TaskWithRemindersLocalDTO>) {
        // Runs the inherited implementation inside one writable transaction, so whatever it writes
        // commits or rolls back as a unit.
        return performBlocking(this.database, false, true) { _connection ->
            super@TaskDaoImpl.insertTasksWithReminders(tasks)
        }
    }

    /**
     * The status argument is written into the pending_action column, not into status, and updateAt
     * is stored in updated_at. updateTaskStatus is the method that writes the status column.
     */
    override fun updateStatus(taskId: String, status: String, updateAt: Int) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE task SET pending_action = ?, updated_at = ? WHERE uuid = ?")
            try {
                // Placeholders are numbered from 1 and must be bound in the order they appear in
                // the SQL: status, then updateAt, then taskId.
                var _argIndex = 1
                _stmt.bindText(_argIndex, status)
                _argIndex++
                _stmt.bindLong(_argIndex, updateAt.toLong())
                _argIndex++
                _stmt.bindText(_argIndex, taskId)
                // One step runs the UPDATE. A taskId that matches no row is not an error; nothing
                // changes.
                _stmt.step()
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Emits every task whose relation_id equals contactUuid, newest created_at first, and hides
     * rows whose pending_action is 'remove'. The explicit "is null" test is needed because NULL !=
     * 'remove' evaluates to NULL in SQL, which would otherwise drop rows with no pending action.
     */
    override fun findTasksByContact(contactUuid: String): Observable<List<TaskWithRemindersLocalDTO>> {
        // Room re-runs the query when any of these tables changes. A reminder or member edit
        // alters the combined result just as a task edit does.
        val _tables = arrayOf("reminder","member","task")
        return RxRoom.createObservable(this.database, false, _tables) { _connection ->
            _connection.prepare("SELECT * FROM task\n            WHERE (pending_action is null or pending_action != 'remove') \n            AND relation_id = ? ORDER BY created_at DESC").use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, contactUuid)
                // Loads reminders and members for the matched rows and returns the combined list;
                // use closes the statement once the list is built.
                _stmt.queryTaskWithRelations(_connection)
            }
        }
    }

    /**
     * Emits all 'new' tasks not pending removal, with no ordering. The relation_id test keeps
     * every row whose relation_id is non-NULL, including an empty string, because both comparisons
     * yield NULL for a NULL id.
     */
    override fun findAllTasks(): Observable<List<TaskWithRemindersLocalDTO>> {
        val _tables = arrayOf("reminder","member","task")
        return RxRoom.createObservable(this.database, false, _tables) { _connection ->
            _connection.prepare("SELECT * FROM task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove') AND (relation_id IS NOT NULL OR relation_id != '')").use { _stmt ->
                    _stmt.queryTaskWithRelations(_connection)
                }
        }
    }

    /**
     * Applies the same filter as findAllTasks, narrowed to one workspace, newest first and capped
     * at limit rows. SQLite treats a negative LIMIT as no limit.
     */
    override fun findTasksByWorkspaceLimit(limit: Int, workspaceId: String): Observable<List<TaskWithRemindersLocalDTO>> {
        val _tables = arrayOf("reminder","member","task")
        return RxRoom.createObservable(this.database, false, _tables) { _connection ->
            _connection.prepare("SELECT * FROM task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove') \n        AND (relation_id IS NOT NULL OR relation_id != '')\n        AND (workspace_uuid = ?)\n        ORDER BY created_at DESC\n        LIMIT ?").use { _stmt ->
                var _argIndex = 1
                // workspaceId fills the first placeholder and limit the second, matching their
                // order in the SQL text.
                _stmt.bindText(_argIndex, workspaceId)
                _argIndex++
                _stmt.bindLong(_argIndex, limit.toLong())
                _stmt.queryTaskWithRelations(_connection)
            }
        }
    }

    /**
     * Deletes every reminder row for the task rather than flagging it. Afterwards
     * loadRemindersByTaskId gives that task an empty list.
     */
    override fun markTaskReminded(taskId: String) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM reminder WHERE task_id = ?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, taskId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Full-text search: joins task to task_fts on uuid and passes query unchanged to MATCH, so FTS
     * syntax inside the text is interpreted by SQLite. Results are limited to 'new' tasks of one
     * workspace that are not pending removal, and the Single runs once per subscription on a
     * read-only connection outside a transaction.
     */
    override fun searchTasks(
        query: String,
        workspaceId: String,
        limit: Int
    ): Single<List<TaskWithRemindersLocalDTO>> = RxRoom.createSingle(this.database, true, false) { _connection ->
        _connection.prepare("SELECT * FROM task JOIN task_fts ON (task.uuid == task_fts.uuid) WHERE task_fts MATCH ? AND status = 'new'\n             AND (pending_action is null or pending_action != 'remove') \n            AND workspace_uuid =?\n            LIMIT ?").use { _stmt ->
                var _argIndex = 1
                // The bind order must follow the SQL: query first, then workspaceId, then limit.
                _stmt.bindText(_argIndex, query)
                _argIndex++
                _stmt.bindText(_argIndex, workspaceId)
                _argIndex++
                _stmt.bindLong(_argIndex, limit.toLong())
                _stmt.queryTaskWithRelations(_connection)
        }
    }

    /**
     * Sets or clears a task's due_date. A null time stores NULL, which the readers map back to a
     * null dueDate.
     */
    override fun updateTime(taskId: String, time: Int?) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE task SET due_date = ? WHERE uuid = ?")
            try {
                var _argIndex = 1
                // The branch picks NULL versus a value; the Int is widened to Long because SQLite
                // integers are bound as 64-bit.
                if (time == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, time.toLong())
                }
                _argIndex++
                _stmt.bindText(_argIndex, taskId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes the important flag, which observeWorkspaceTaskList filters on with important = 1.
     */
    override fun updateImportance(taskId: String, importance: Boolean) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE task SET important = ? WHERE uuid = ?")
            try {
                var _argIndex = 1
                // Stores true as 1 and false as 0, the same encoding the readers decode with != 0.
                _stmt.bindLong(_argIndex, if (importance) 1L else 0L)
                _argIndex++
                _stmt.bindText(_argIndex, taskId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets note and noteUpdateTime in one statement, so the two always change together.
     */
    override fun updateNote(taskId: String, note: String, updatedTime: Int) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE task SET note = ?, noteUpdateTime = ?  WHERE uuid = ?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, note)
                _argIndex++
                _stmt.bindLong(_argIndex, updatedTime.toLong())
                _argIndex++
                _stmt.bindText(_argIndex, taskId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes the order key. observeTasksInWorkspace sorts by this column, and countTasksNow reads
     * its maximum.
     */
    override fun updatePosition(taskId: String, position: Int) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE task SET position=? WHERE uuid=?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, position.toLong())
                _argIndex++
                _stmt.bindText(_argIndex, taskId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes the status column, which the list queries compare against 'new' and 'completed'.
     */
    override fun updateTaskStatus(taskId: String, status: String) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE task SET status = ? WHERE uuid = ?")
            try {
                var _argIndex = 1
                if (status == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, status)
                }
                _argIndex++
                _stmt.bindText(_argIndex, taskId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Hands the whole DTO to the update adapter inside a writable transaction.
     */
    override fun updateTask(task: TaskLocalDTO) {
        return performBlocking(this.database, false, true) { _connection ->
            this.taskUpdateAdapter.handle(_connection, task)
        }
    }

    /**
     * Replaces only the title column of the task with the given uuid.
     */
    override fun updateTitle(taskId: String, title: String) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE task SET title = ? WHERE uuid = ?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, title)
                _argIndex++
                _stmt.bindText(_argIndex, taskId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The SQL clears pending_action for the listed uuids and leaves the rows in the table. Once
     * cleared, those rows pass the "pending_action is null" filters of the list queries.
     */
    override fun deleteTasksAsync(ids: List<String>): Completable {
        // The SQL is built once per call with one placeholder per id. For ids [a, b, c] it reads
        // "… WHERE uuid in (?,?,?) ". An empty list yields "in ()", which SQLite accepts and which
        // matches no rows.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE task SET pending_action = null WHERE uuid in (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") ")
        val _sql = _stringBuilder.toString()
        // The statement runs only when the returned Completable is subscribed, and it runs again
        // on each subscription.
        return RxRoom.createCompletable(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                // Ids bind to positions 1..n in list order. The list must keep the size it had
                // when the SQL was built, because the placeholder count was fixed then.
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every task row, whatever its status, workspace or pending action.
     */
    override fun deleteAllTasks() {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM task")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes the listed rows outright, unlike deleteTasksAsync. For two ids the SQL is "DELETE
     * FROM task WHERE uuid in (?,?)".
     */
    override fun deleteTasksByIds(ids: List<String>): Completable {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM task WHERE uuid in (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return RxRoom.createCompletable(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every task linked to relationId, in any workspace or status.
     */
    override fun deleteRelation(relationId: String) {
        return performBlocking(this.database, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM task WHERE relation_id = ?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, relationId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Blocking read of plain task rows by uuid, without reminders or members, on a read-only
     * connection outside a transaction.
     */
    override fun findTasksByIds(taskIds: List<String>): List<TaskLocalDTO> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM task WHERE uuid in (")
        val _inputSize = taskIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        // The SQL text is ready before the block runs; only binding and reading happen on the
        // connection.
        return performBlocking(this.database, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item: String in taskIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Column indices are resolved by name once, before the loop. A column missing from
                // the result throws here instead of reading a wrong position later.
                val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfWorkspaceUuid = getColumnIndexOrThrow(_stmt, "workspace_uuid")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfImportant = getColumnIndexOrThrow(_stmt, "important")
                val _columnIndexOfDueDate = getColumnIndexOrThrow(_stmt, "due_date")
                val _columnIndexOfRepeat = getColumnIndexOrThrow(_stmt, "repeat")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfNote = getColumnIndexOrThrow(_stmt, "note")
                val _columnIndexOfNoteUpdateTime = getColumnIndexOrThrow(_stmt, "noteUpdateTime")
                val _columnIndexOfPendingAction = getColumnIndexOrThrow(_stmt, "pending_action")
                val _columnIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfIsCallBack = getColumnIndexOrThrow(_stmt, "is_call_back")
                val _columnIndexOfAssignedTo = getColumnIndexOrThrow(_stmt, "assigned_to")
                val _columnIndexOfCreatedBy = getColumnIndexOrThrow(_stmt, "created_by")
                val _columnIndexOfUpdatedBy = getColumnIndexOrThrow(_stmt, "updated_by")
                val _columnIndexOfRelationId = getColumnIndexOrThrow(_stmt, "relation_id")
                val _columnIndexOfRelationType = getColumnIndexOrThrow(_stmt, "relation_type")
                val _result: MutableList<TaskLocalDTO> = mutableListOf()
                // Each step yields one row. Rows come back in whatever order SQLite picks, not in
                // the order of taskIds, and ids with no row are simply absent.
                while (_stmt.step()) {
                    val _item_1: TaskLocalDTO
                    val _tmpUuid: String
                    // uuid, workspace_uuid, position, assigned_to, created_by and updated_by are
                    // read without a NULL check. The mapping expects these columns to hold values
                    // in every row.
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpWorkspaceUuid: String
                    _tmpWorkspaceUuid = _stmt.getText(_columnIndexOfWorkspaceUuid)
                    val _tmpTitle: String?
                    _tmpTitle = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                    val _tmpStatus: String?
                    _tmpStatus = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
                    val _tmpImportant: Boolean?
                    val _tmp: Int?
                    _tmp = if (_stmt.isNull(_columnIndexOfImportant)) null else _stmt.getLong(_columnIndexOfImportant).toInt()
                    // Integer flags decode as "nonzero means true": 1 or 2 give true, 0 gives
                    // false, and NULL stays null.
                    _tmpImportant = _tmp?.let { it != 0 }
                    val _tmpDueDate: Int?
                    if (_stmt.isNull(_columnIndexOfDueDate)) {
                        _tmpDueDate = null
                    } else {
                        // toInt keeps the low 32 bits of the stored long, which round-trips every
                        // value written from an Int by the update methods.
                        _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate).toInt()
                    }
                    val _tmpRepeat: String?
                    _tmpRepeat = if (_stmt.isNull(_columnIndexOfRepeat)) null else _stmt.getText(_columnIndexOfRepeat)
                    val _tmpCreatedAt: Int?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt).toInt()
                    }
                    val _tmpUpdatedAt: Int?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt).toInt()
                    }
                    val _tmpNote: String?
                    _tmpNote = if (_stmt.isNull(_columnIndexOfNote)) null else _stmt.getText(_columnIndexOfNote)
                    val _tmpNoteUpdateTime: Int?
                    if (_stmt.isNull(_columnIndexOfNoteUpdateTime)) {
                        _tmpNoteUpdateTime = null
                    } else {
                        _tmpNoteUpdateTime = _stmt.getLong(_columnIndexOfNoteUpdateTime).toInt()
                    }
                    val _tmp_1: TaskRef?
                    if (_stmt.isNull(_columnIndexOfRelationId) && _stmt.isNull(_columnIndexOfRelationType)) {
                        _tmp_1 = null
                    } else {
                        val _tmpRelationId: String?
                        if (_stmt.isNull(_columnIndexOfRelationId)) {
                            _tmpRelationId = null
                        } else {
                            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
                        }
                        val _tmpRelationType: String?
                        if (_stmt.isNull(_columnIndexOfRelationType)) {
                            _tmpRelationType = null
                        } else {
                            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
                        }
                        _tmp_1 = TaskRef(relationId = _tmpRelationId, relationType = _tmpRelationType)
                    }
                    val _tmpPendingAction: String?
                    _tmpPendingAction = if (_stmt.isNull(_columnIndexOfPendingAction)) null else _stmt.getText(_columnIndexOfPendingAction)
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpIsCallBack: Boolean?
                    val _tmp_2: Int?
                    _tmp_2 = if (_stmt.isNull(_columnIndexOfIsCallBack)) null else _stmt.getLong(_columnIndexOfIsCallBack).toInt()
                    _tmpIsCallBack = _tmp_2?.let { it != 0 }
                    val _tmpAssignedTo: String
                    _tmpAssignedTo = _stmt.getText(_columnIndexOfAssignedTo)
                    val _tmpCreatedBy: String
                    _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy)
                    val _tmpUpdatedBy: String
                    _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
                    _item_1 = TaskLocalDTO(uuid = _tmpUuid, workspaceUuid = _tmpWorkspaceUuid,
                            title = _tmpTitle, status = _tmpStatus, important = _tmpImportant,
                            dueDate = _tmpDueDate, repeat = _tmpRepeat, createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt, note = _tmpNote, noteUpdateTime =
                            _tmpNoteUpdateTime, relation = _tmp_1, pendingAction = _tmpPendingAction,
                            position = _tmpPosition, isCallBack = _tmpIsCallBack, assignedToId =
                            _tmpAssignedTo, createdBy = _tmpCreatedBy, updatedBy = _tmpUpdatedBy)
                    _result.add(_item_1)
                }
                // The list is the value of the try block and is returned after finally has closed
                // the statement.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * One-shot form of findTasksByContact with the same SQL. It runs read-only and outside a
     * transaction, and it does not re-emit on later changes.
     */
    override fun findTasksForContact(contactUuid: String): Single<List<TaskWithRemindersLocalDTO>> =
            RxRoom.createSingle(this.database, true, false) { _connection ->
        _connection.prepare("SELECT * FROM task\n            WHERE (pending_action is null or pending_action != 'remove') \n            AND relation_id = ? ORDER BY created_at DESC").use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, contactUuid)
                _stmt.queryTaskWithRelations(_connection)
        }
    }

    /**
     * Emits a workspace's 'new' tasks not pending removal, in ascending position, which is the
     * order updatePosition controls.
     */
    override fun observeTasksInWorkspace(workspaceUuid: String): Observable<List<TaskWithRemindersLocalDTO>> {
        val _tables = arrayOf("reminder","member","task")
        return RxRoom.createObservable(this.database, false, _tables) { _connection ->
            _connection.prepare(" SELECT * FROM task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove') AND workspace_uuid =? ORDER BY position ASC").use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, workspaceUuid)
                _stmt.queryTaskWithRelations(_connection)
            }
        }
    }

    /**
     * One-shot form of findAllTasks with the same filter, evaluated once per subscription.
     */
    override fun findAllTasksSingle(): Single<List<TaskWithRemindersLocalDTO>> =
            RxRoom.createSingle(this.database, true, false) { _connection ->
        _connection.prepare("SELECT * FROM task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove') AND (relation_id IS NOT NULL OR relation_id != '')").use { _stmt ->
                _stmt.queryTaskWithRelations(_connection)
        }
    }

    /**
     * Returns 'new' tasks not pending removal whose relation_id is in relationUuids. For two ids
     * the tail reads "relation_id IN (?,?)", and an empty list matches nothing.
     */
    override fun findTasksByRelations(relationUuids: List<String>): Single<List<TaskWithRemindersLocalDTO>> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove') AND relation_id IN (")
        val _inputSize = relationUuids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return RxRoom.createSingle(this.database, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                // Each relation uuid binds to the next position, starting at 1, in list order.
                for (_item: String in relationUuids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.queryTaskWithRelations(_connection)
            }
        }
    }

    /**
     * Returns every task of the workspace that still has a pending_action, including 'remove',
     * with no status filter.
     */
    override fun findTasksInWorkspace(workspaceUuid: String): Single<List<TaskWithRemindersLocalDTO>> =
            RxRoom.createSingle(this.database, true, false) { _connection ->
        _connection.prepare("SELECT * FROM task WHERE pending_action IS NOT NULL and workspace_uuid = ? ").use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, workspaceUuid)
                    _stmt.queryTaskWithRelations(_connection)
        }
    }

    /**
     * Returns only call-back tasks (is_call_back = 1) that are 'new' and not pending removal, as
     * bare DTOs without reminders or members. The row mapping below follows the same rules as
     * findTasksByIds.
     */
    override fun findAllTaskDtos(): Single<List<TaskLocalDTO>> =
            RxRoom.createSingle(this.database, true, false) { _connection ->
        _connection.prepare("SELECT * FROM task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove') AND is_call_back=1").use { _stmt ->
                val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfWorkspaceUuid = getColumnIndexOrThrow(_stmt, "workspace_uuid")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfImportant = getColumnIndexOrThrow(_stmt, "important")
                val _columnIndexOfDueDate = getColumnIndexOrThrow(_stmt, "due_date")
                val _columnIndexOfRepeat = getColumnIndexOrThrow(_stmt, "repeat")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfNote = getColumnIndexOrThrow(_stmt, "note")
                val _columnIndexOfNoteUpdateTime = getColumnIndexOrThrow(_stmt, "noteUpdateTime")
                val _columnIndexOfPendingAction = getColumnIndexOrThrow(_stmt, "pending_action")
                val _columnIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfIsCallBack = getColumnIndexOrThrow(_stmt, "is_call_back")
                val _columnIndexOfAssignedTo = getColumnIndexOrThrow(_stmt, "assigned_to")
                val _columnIndexOfCreatedBy = getColumnIndexOrThrow(_stmt, "created_by")
                val _columnIndexOfUpdatedBy = getColumnIndexOrThrow(_stmt, "updated_by")
                val _columnIndexOfRelationId = getColumnIndexOrThrow(_stmt, "relation_id")
                val _columnIndexOfRelationType = getColumnIndexOrThrow(_stmt, "relation_type")
                val _result: MutableList<TaskLocalDTO> = mutableListOf()
                // One TaskLocalDTO per row; NULL-able columns are checked before reading, the rest
                // are read directly.
                while (_stmt.step()) {
                    val _item: TaskLocalDTO
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpWorkspaceUuid: String
                    _tmpWorkspaceUuid = _stmt.getText(_columnIndexOfWorkspaceUuid)
                    val _tmpTitle: String?
                    _tmpTitle = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                    val _tmpStatus: String?
                    _tmpStatus = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
                    val _tmpImportant: Boolean?
                    val _tmp: Int?
                    _tmp = if (_stmt.isNull(_columnIndexOfImportant)) null else _stmt.getLong(_columnIndexOfImportant).toInt()
                    _tmpImportant = _tmp?.let { it != 0 }
                    val _tmpDueDate: Int?
                    if (_stmt.isNull(_columnIndexOfDueDate)) {
                        _tmpDueDate = null
                    } else {
                        _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate).toInt()
                    }
                    val _tmpRepeat: String?
                    _tmpRepeat = if (_stmt.isNull(_columnIndexOfRepeat)) null else _stmt.getText(_columnIndexOfRepeat)
                    val _tmpCreatedAt: Int?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt).toInt()
                    }
                    val _tmpUpdatedAt: Int?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt).toInt()
                    }
                    val _tmpNote: String?
                    _tmpNote = if (_stmt.isNull(_columnIndexOfNote)) null else _stmt.getText(_columnIndexOfNote)
                    val _tmpNoteUpdateTime: Int?
                    if (_stmt.isNull(_columnIndexOfNoteUpdateTime)) {
                        _tmpNoteUpdateTime = null
                    } else {
                        _tmpNoteUpdateTime = _stmt.getLong(_columnIndexOfNoteUpdateTime).toInt()
                    }
                    val _tmp_1: TaskRef?
                    if (_stmt.isNull(_columnIndexOfRelationId) && _stmt.isNull(_columnIndexOfRelationType)) {
                        _tmp_1 = null
                    } else {
                        val _tmpRelationId: String?
                        if (_stmt.isNull(_columnIndexOfRelationId)) {
                            _tmpRelationId = null
                        } else {
                            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
                        }
                        val _tmpRelationType: String?
                        if (_stmt.isNull(_columnIndexOfRelationType)) {
                            _tmpRelationType = null
                        } else {
                            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
                        }
                        // The TaskRef rule matches findTasksByIds: null only when both relation
                        // columns are NULL.
                        _tmp_1 = TaskRef(relationId = _tmpRelationId, relationType = _tmpRelationType)
                    }
                    val _tmpPendingAction: String?
                    _tmpPendingAction = if (_stmt.isNull(_columnIndexOfPendingAction)) null else _stmt.getText(_columnIndexOfPendingAction)
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpIsCallBack: Boolean?
                    val _tmp_2: Int?
                    _tmp_2 = if (_stmt.isNull(_columnIndexOfIsCallBack)) null else _stmt.getLong(_columnIndexOfIsCallBack).toInt()
                    _tmpIsCallBack = _tmp_2?.let { it != 0 }
                    val _tmpAssignedTo: String
                    _tmpAssignedTo = _stmt.getText(_columnIndexOfAssignedTo)
                    val _tmpCreatedBy: String
                    _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy)
                    val _tmpUpdatedBy: String
                    _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
                    _item = TaskLocalDTO(uuid = _tmpUuid, workspaceUuid = _tmpWorkspaceUuid, title =
                            _tmpTitle, status = _tmpStatus, important = _tmpImportant, dueDate =
                            _tmpDueDate, repeat = _tmpRepeat, createdAt = _tmpCreatedAt, updatedAt =
                            _tmpUpdatedAt, note = _tmpNote, noteUpdateTime = _tmpNoteUpdateTime,
                            relation = _tmp_1, pendingAction = _tmpPendingAction, position = _tmpPosition,
                            isCallBack = _tmpIsCallBack, assignedToId = _tmpAssignedTo, createdBy =
                            _tmpCreatedBy, updatedBy = _tmpUpdatedBy)
                    _result.add(_item)
                }
                _result
        }
    }

    /**
     * Emits a workspace's 'completed' tasks not pending removal, with no ordering. It re-runs when
     * task, reminder or member rows change.
     */
    override fun observeWorkspaceTasks(workspaceUuid: String): Observable<List<TaskWithRemindersLocalDTO>> {
        val _tables = arrayOf("reminder","member","task")
        return RxRoom.createObservable(this.database, false, _tables) { _connection ->
            _connection.prepare("SELECT * FROM task\n            WHERE status = 'completed'\n            AND workspace_uuid =?\n            AND (pending_action is null or pending_action != 'remove')").use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, workspaceUuid)
                _stmt.queryTaskWithRelations(_connection)
            }
        }
    }

    /**
     * Counts 'new' tasks not pending removal across every workspace. COUNT returns exactly one
     * row, so a table with no matching rows yields 0.
     */
    override fun countTasks(): Single<Int> = RxRoom.createSingle(this.database, true, false) { _connection ->
        _connection.prepare("SELECT COUNT(uuid) from task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove')").use { _stmt ->
            var _result: Int? = null
            // Reads column 0 of the single aggregate row; the null checks convert the value to
            // Int.
            if (_stmt.step()) {
                val _tmp: Int?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0).toInt()
                }
                if (_tmp != null) {
                    _result = _tmp
                }
            }
            _result
        }
    }

    /**
     * Emits a workspace's 'new' tasks not pending removal, unsorted, with reminders and members
     * loaded.
     */
    override fun observeTasksByWorkspace(workspaceUuid: String): Observable<List<TaskWithRemindersLocalDTO>> {
        val _tables = arrayOf("reminder","member","task")
        return RxRoom.createObservable(this.database, false, _tables) { _connection ->
            _connection.prepare("SELECT * FROM task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove')\n        AND workspace_uuid =?\n        ").use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, workspaceUuid)
                _stmt.queryTaskWithRelations(_connection)
            }
        }
    }

    /**
     * Same as observeTasksByWorkspace but keeps only rows with important = 1, the value
     * updateImportance stores for true.
     */
    override fun observeWorkspaceTaskList(workspaceUuid: String): Observable<List<TaskWithRemindersLocalDTO>> {
        val _tables = arrayOf("reminder","member","task")
        return RxRoom.createObservable(this.database, false, _tables) { _connection ->
            _connection.prepare("SELECT * FROM task\n            WHERE status = 'new'\n            AND (pending_action is null or pending_action != 'remove')\n        AND  important = 1\n        AND workspace_uuid =?\n        ").use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, workspaceUuid)
                _stmt.queryTaskWithRelations(_connection)
            }
        }
    }

    /**
     * Blocking read of the largest position in the whole task table, across every workspace,
     * status and pending action.
     */
    override fun countTasksNow(): Int {
        return performBlocking(this.database, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT MAX(position) FROM task")
            try {
                val _result: Int
                // MAX returns one row even on an empty table. Its value is then NULL, which
                // getLong reads as 0, so 0 is the result in both branches when no tasks exist.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one task by uuid with its relations and applies no status or pending_action filter.
     * The Maybe completes without a value when no row matches.
     */
    override fun findTaskById(taskId: String): Maybe<TaskWithRemindersLocalDTO> =
            RxRoom.createMaybe(this.database, true, false) { _connection ->
        val _result: TaskWithRemindersLocalDTO? = _connection.prepare("SELECT * FROM task WHERE uuid = ?").use { _stmt ->
            var _argIndex = 1
            _stmt.bindText(_argIndex, taskId)
            val _list = _stmt.queryTaskWithRelations(_connection)
            // uuid values are matched exactly, so the list holds at most the rows for that id;
            // only the first is kept.
            _list.firstOrNull()
        }
        _result
    }

    /**
     * Counts a workspace's tasks created at or after startDate, re-emitting whenever the task
     * table changes. Only task is watched because the query reads no other table.
     */
    override fun observeTaskCount(workspaceId: String, startDate: Long): Observable<Int> =
            RxRoom.createObservable(this.database, false, arrayOf("task")) { _connection ->
        _connection.prepare("SELECT count(*) FROM task where workspace_uuid =? and created_at>=? ").use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, workspaceId)
                _argIndex++
                _stmt.bindLong(_argIndex, startDate)
                var _result: Int? = null
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    if (_tmp != null) {
                        _result = _tmp
                    }
                }
                _result
        }
    }

    /**
     * Performs the same insert as insertTask through the shared adapter.
     */
    override fun insertTaskRecord(task: TaskLocalDTO) {
        return performBlocking(this.database, false, true) { _connection ->
            this.taskInsertAdapter.insert(_connection, task)
        }
    }

    /**
     * Inserts the whole list in one adapter call inside one transaction, so a failure part way
     * through leaves none of the reminders written.
     */
    override fun insertReminders(reminders: List<ReminderLocalDTO>) {
        return performBlocking(this.database, false, true) { _connection ->
            this.reminderInsertAdapter.insert(_connection, reminders)
        }
    }

    /**
     * Fills a map keyed by member uuid in place. Each key that has a member row gets its
     * TeamMemberDTO; keys with no row stay null, which queryTaskWithRelations treats as missing.
     */
    fun loadMembersByUuid(_connection: SQLiteConnection,
            _map: ArrayMap<String, TeamMemberDTO?>) {
        // An empty map needs no query and returns at once.
        if (_map.isEmpty()) {
            return
        }
        // 999 is SQLite's classic bound-parameter limit. Larger maps are split by
        // recursiveFetchArrayMap into batches of at most 999 keys, each handled by a recursive
        // call and copied back, so 2500 keys run as batches of 999, 999 and 502.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                loadMembersByUuid(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        // The explicit column list fixes the column order, which is why the indices below are the
        // constants 0 to 9.
        _stringBuilder.append("SELECT `uuid`,`workspace_id`,`email`,`role`,`invitation_status`,`full_name`,`display_name`,`thumbnail`,`pending_action`,`reassign_to` FROM `member` WHERE `uuid` IN (")
        val _inputSize = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        // Every map key binds to one placeholder, so the count always equals the "?" marks
        // appended above.
        var _argIndex = 1
        for (element in _map.keys) {
            _stmt.bindText(_argIndex, element)
            _argIndex++
        }
        try {
            // The key column is found by name. If it is absent, the method returns early, leaving
            // every value null; finally still closes the statement.
            val _itemKeyIndex = getColumnIndex(_stmt, "uuid")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfUuid = 0
            val _columnIndexOfWorkspaceId = 1
            val _columnIndexOfEmail = 2
            val _columnIndexOfRole = 3
            val _columnIndexOfInvitationStatus = 4
            val _columnIndexOfFullName = 5
            val _columnIndexOfDisplayName = 6
            val _columnIndexOfThumbnail = 7
            val _columnIndexOfPendingAction = 8
            val _columnIndexOfReassignTo = 9
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Rows whose key is not in the map are skipped. If two member rows share a key,
                // the later row overwrites the earlier one.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: TeamMemberDTO
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpWorkspaceUuid: String
                    _tmpWorkspaceUuid = _stmt.getText(_columnIndexOfWorkspaceId)
                    val _tmpEmail: String
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    val _tmpRole: String
                    _tmpRole = _stmt.getText(_columnIndexOfRole)
                    val _tmpInvitationStatus: String
                    _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
                    val _tmpFullName: String?
                    _tmpFullName = if (_stmt.isNull(_columnIndexOfFullName)) null else _stmt.getText(_columnIndexOfFullName)
                    val _tmpDisplayName: String?
                    _tmpDisplayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName)
                    val _tmpThumbnail: String?
                    _tmpThumbnail = if (_stmt.isNull(_columnIndexOfThumbnail)) null else _stmt.getText(_columnIndexOfThumbnail)
                    val _tmpPendingAction: String?
                    _tmpPendingAction = if (_stmt.isNull(_columnIndexOfPendingAction)) null else _stmt.getText(_columnIndexOfPendingAction)
                    val _tmpReassignTo: String?
                    _tmpReassignTo = if (_stmt.isNull(_columnIndexOfReassignTo)) null else _stmt.getText(_columnIndexOfReassignTo)
                    _item_1 = TeamMemberDTO(uuid = _tmpUuid, workspaceId = _tmpWorkspaceUuid, email
                            = _tmpEmail, role = _tmpRole, invitationStatus = _tmpInvitationStatus,
                            fullName = _tmpFullName, displayName = _tmpDisplayName, thumbnail =
                            _tmpThumbnail, pendingAction = _tmpPendingAction, reassignTo = _tmpReassignTo)
                    // Replaces the null placeholder for this key; the caller reads the filled map
                    // afterwards.
                    _map[_tmpKey] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Works like loadMembersByUuid but matches member.email against the keys.
     * queryTaskWithRelations uses it for the created_by and updated_by values.
     */
    fun loadMembersByEmail(_connection: SQLiteConnection,
            _map: ArrayMap<String, TeamMemberDTO?>) {
        if (_map.isEmpty()) {
            return
        }
        // The same 999-key batching applies, with the batch results copied back into the caller's
        // map.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                loadMembersByEmail(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `uuid`,`workspace_id`,`email`,`role`,`invitation_status`,`full_name`,`display_name`,`thumbnail`,`pending_action`,`reassign_to` FROM `member` WHERE `email` IN (")
        val _inputSize = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        for (element in _map.keys) {
            _stmt.bindText(_argIndex, element)
            _argIndex++
        }
        try {
            // Values are stored under the email read from the row, so a key must equal the stored
            // email exactly to be filled.
            val _itemKeyIndex = getColumnIndex(_stmt, "email")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfUuid = 0
            val _columnIndexOfWorkspaceId = 1
            val _columnIndexOfEmail = 2
            val _columnIndexOfRole = 3
            val _columnIndexOfInvitationStatus = 4
            val _columnIndexOfFullName = 5
            val _columnIndexOfDisplayName = 6
            val _columnIndexOfThumbnail = 7
            val _columnIndexOfPendingAction = 8
            val _columnIndexOfReassignTo = 9
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: TeamMemberDTO
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpWorkspaceUuid: String
                    _tmpWorkspaceUuid = _stmt.getText(_columnIndexOfWorkspaceId)
                    val _tmpEmail: String
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    val _tmpRole: String
                    _tmpRole = _stmt.getText(_columnIndexOfRole)
                    val _tmpInvitationStatus: String
                    _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
                    val _tmpFullName: String?
                    _tmpFullName = if (_stmt.isNull(_columnIndexOfFullName)) null else _stmt.getText(_columnIndexOfFullName)
                    val _tmpDisplayName: String?
                    _tmpDisplayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName)
                    val _tmpThumbnail: String?
                    _tmpThumbnail = if (_stmt.isNull(_columnIndexOfThumbnail)) null else _stmt.getText(_columnIndexOfThumbnail)
                    val _tmpPendingAction: String?
                    _tmpPendingAction = if (_stmt.isNull(_columnIndexOfPendingAction)) null else _stmt.getText(_columnIndexOfPendingAction)
                    val _tmpReassignTo: String?
                    _tmpReassignTo = if (_stmt.isNull(_columnIndexOfReassignTo)) null else _stmt.getText(_columnIndexOfReassignTo)
                    _item_1 = TeamMemberDTO(uuid = _tmpUuid, workspaceId = _tmpWorkspaceUuid, email
                            = _tmpEmail, role = _tmpRole, invitationStatus = _tmpInvitationStatus,
                            fullName = _tmpFullName, displayName = _tmpDisplayName, thumbnail =
                            _tmpThumbnail, pendingAction = _tmpPendingAction, reassignTo = _tmpReassignTo)
                    _map[_tmpKey] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each reminder to the list stored under its task_id; tasks with no reminders keep
     * their empty list. Passing true tells recursiveFetchArrayMap that the values are collections,
     * which are filled in place.
     */
    fun loadRemindersByTaskId(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<ReminderLocalDTO>>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap ->
                loadRemindersByTaskId(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        // The explicit column order gives the fixed indices 0 to 2 used below.
        _stringBuilder.append("SELECT `id`,`task_id`,`date` FROM `reminder` WHERE `task_id` IN (")
        val _inputSize = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        for (element in _map.keys) {
            _stmt.bindText(_argIndex, element)
            _argIndex++
        }
        try {
            // If task_id is missing from the result, every list stays empty.
            val _itemKeyIndex = getColumnIndex(_stmt, "task_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId = 0
            val _columnIndexOfTaskId = 1
            val _columnIndexOfDate = 2
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // A task id absent from the map is skipped. The list is mutated in place, so
                // nothing needs writing back into the map.
                val _tmpRelation: MutableList<ReminderLocalDTO>? = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: ReminderLocalDTO
                    val _tmpId: Int
                    // id and date are read without NULL checks and narrowed to Int.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpDate: Int
                    _tmpDate = _stmt.getLong(_columnIndexOfDate).toInt()
                    _item_1 = ReminderLocalDTO(id = _tmpId, taskId = _tmpTaskId, date = _tmpDate)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    // First pass collects relation keys, related rows are loaded, then a second pass builds the results.
    private fun SQLiteStatement.queryTaskWithRelations(_connection: SQLiteConnection): List<TaskWithRemindersLocalDTO> {
        // The receiver statement must already have its arguments bound. It is stepped through
        // twice, so this function consumes it and rewinds it in between.
        val _columnIndexOfUuid = getColumnIndexOrThrow(this, "uuid")
        val _columnIndexOfWorkspaceUuid = getColumnIndexOrThrow(this, "workspace_uuid")
        val _columnIndexOfTitle = getColumnIndexOrThrow(this, "title")
        val _columnIndexOfStatus = getColumnIndexOrThrow(this, "status")
        val _columnIndexOfImportant = getColumnIndexOrThrow(this, "important")
        val _columnIndexOfDueDate = getColumnIndexOrThrow(this, "due_date")
        val _columnIndexOfRepeat = getColumnIndexOrThrow(this, "repeat")
        val _columnIndexOfCreatedAt = getColumnIndexOrThrow(this, "created_at")
        val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(this, "updated_at")
        val _columnIndexOfNote = getColumnIndexOrThrow(this, "note")
        val _columnIndexOfNoteUpdateTime = getColumnIndexOrThrow(this, "noteUpdateTime")
        val _columnIndexOfPendingAction = getColumnIndexOrThrow(this, "pending_action")
        val _columnIndexOfPosition = getColumnIndexOrThrow(this, "position")
        val _columnIndexOfIsCallBack = getColumnIndexOrThrow(this, "is_call_back")
        val _columnIndexOfAssignedTo = getColumnIndexOrThrow(this, "assigned_to")
        val _columnIndexOfCreatedBy = getColumnIndexOrThrow(this, "created_by")
        val _columnIndexOfUpdatedBy = getColumnIndexOrThrow(this, "updated_by")
        val _columnIndexOfRelationId = getColumnIndexOrThrow(this, "relation_id")
        val _columnIndexOfRelationType = getColumnIndexOrThrow(this, "relation_type")
        // One lookup map per relation: reminders keyed by task uuid, the assigned member keyed by
        // member uuid, and updated_by and created_by each keyed by email in their own map.
        val _mapReminder = ArrayMap<String, MutableList<ReminderLocalDTO>>()
        val _mapMember_team = ArrayMap<String, TeamMemberDTO?>()
        val _mapMember_team_1 = ArrayMap<String, TeamMemberDTO?>()
        val _mapMember_team_2 = ArrayMap<String, TeamMemberDTO?>()
        // The first pass only gathers keys. Repeated keys collapse, so three tasks assigned to the
        // same member leave one entry and that member is fetched once.
        while (this.step()) {
            val _tmpKey: String
            _tmpKey = getText(_columnIndexOfUuid)
            // An empty list is inserted only when missing, so a uuid seen twice keeps one list.
            if (!_mapReminder.containsKey(_tmpKey)) {
                _mapReminder[_tmpKey] = mutableListOf()
            }
            val _tmpKey_1: String
            _tmpKey_1 = getText(_columnIndexOfAssignedTo)
            // A null value marks the key as wanted; the loader replaces it with the member it
            // finds.
            _mapMember_team[_tmpKey_1] = null
            val _tmpKey_2: String
            _tmpKey_2 = getText(_columnIndexOfUpdatedBy)
            _mapMember_team_1[_tmpKey_2] = null
            val _tmpKey_3: String
            _tmpKey_3 = getText(_columnIndexOfCreatedBy)
            _mapMember_team_2[_tmpKey_3] = null
        }
        // reset rewinds the statement to before its first row and keeps its bound arguments, so
        // the second pass sees the same rows.
        this.reset()
        // Every lookup runs before any result is built. Each loader issues one query per batch of
        // up to 999 keys, and none for an empty map.
        loadRemindersByTaskId(_connection, _mapReminder)
        loadMembersByUuid(_connection, _mapMember_team)
        loadMembersByEmail(_connection, _mapMember_team_1)
        loadMembersByEmail(_connection, _mapMember_team_2)
        val _result: MutableList<TaskWithRemindersLocalDTO> = mutableListOf()
        // The second pass builds one TaskWithRemindersLocalDTO per row, in the row order of the
        // caller's SQL.
        while (this.step()) {
            val _item: TaskWithRemindersLocalDTO
            val _tmpTask: TaskLocalDTO
            val _tmp_1: TaskRef?
            if (this.isNull(_columnIndexOfRelationId) && this.isNull(_columnIndexOfRelationType)) {
                _tmp_1 = null
            } else {
                val _tmpRelationUuid: String?
                if (this.isNull(_columnIndexOfRelationId)) {
                    _tmpRelationUuid = null
                } else {
                    _tmpRelationUuid = this.getText(_columnIndexOfRelationId)
                }
                val _tmpRelationType: String?
                if (this.isNull(_columnIndexOfRelationType)) {
                    _tmpRelationType = null
                } else {
                    _tmpRelationType = this.getText(_columnIndexOfRelationType)
                }
                _tmp_1 = TaskRef(relationId = _tmpRelationUuid, relationType = _tmpRelationType)
            }
            _tmpTask = TaskLocalDTO(uuid = getText(_columnIndexOfUuid), workspaceUuid =
                    getText(_columnIndexOfWorkspaceUuid),
                    title = if (isNull(_columnIndexOfTitle)) null else getText(_columnIndexOfTitle),
                    status = if (isNull(_columnIndexOfStatus)) null else getText(_columnIndexOfStatus),
                    important = if (isNull(_columnIndexOfImportant)) null else getLong(_columnIndexOfImportant).toInt() != 0,
                    dueDate = if (isNull(_columnIndexOfDueDate)) null else getLong(_columnIndexOfDueDate).toInt(),
                    repeat = if (isNull(_columnIndexOfRepeat)) null else getText(_columnIndexOfRepeat),
                    createdAt = if (isNull(_columnIndexOfCreatedAt)) null else getLong(_columnIndexOfCreatedAt).toInt(),
                    updatedAt = if (isNull(_columnIndexOfUpdatedAt)) null else getLong(_columnIndexOfUpdatedAt).toInt(),
                    note = if (isNull(_columnIndexOfNote)) null else getText(_columnIndexOfNote),
                    noteUpdateTime = if (isNull(_columnIndexOfNoteUpdateTime)) null else getLong(_columnIndexOfNoteUpdateTime).toInt(),
                    relation = _tmp_1,
                    pendingAction = if (isNull(_columnIndexOfPendingAction)) null else getText(_columnIndexOfPendingAction),
                    position = getLong(_columnIndexOfPosition).toInt(),
                    isCallBack = if (isNull(_columnIndexOfIsCallBack)) null else getLong(_columnIndexOfIsCallBack).toInt() != 0,
                    assignedToId = getText(_columnIndexOfAssignedTo), createdBy = getText(_columnIndexOfCreatedBy),
                    updatedBy = getText(_columnIndexOfUpdatedBy))
            val _tmpKey_4: String
            _tmpKey_4 = getText(_columnIndexOfUuid)
            val _tmpReminders: MutableList<ReminderLocalDTO>
            // getValue cannot miss, because the first pass added every task uuid to this map.
            _tmpReminders = _mapReminder.getValue(_tmpKey_4)
            val _tmpKey_5: String
            _tmpKey_5 = getText(_columnIndexOfAssignedTo)
            val _tmpTemp: TeamMemberDTO?
            _tmpTemp = _mapMember_team[_tmpKey_5]
            val _tmpAssignedMember: TeamMemberDTO
            // An assigned member is required. A task whose assigned_to has no member row makes
            // error throw an IllegalStateException, which fails the whole query instead of
            // returning a partial list.
            if (_tmpTemp != null) {
                _tmpAssignedMember = _tmpTemp
            } else {
                error("Relationship item 'assignedMember' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'assigned_to' and entityColumn named 'uuid'.")
            }
            val _tmpKey_6: String
            _tmpKey_6 = getText(_columnIndexOfUpdatedBy)
            // Missing created-by and updated-by members are allowed and passed on as null.
            val _tmpUpdatedByMember: TeamMemberDTO?
            _tmpUpdatedByMember = _mapMember_team_1[_tmpKey_6]
            val _tmpKey_7: String
            _tmpKey_7 = getText(_columnIndexOfCreatedBy)
            val _tmpCreatedByMember: TeamMemberDTO?
            _tmpCreatedByMember = _mapMember_team_2[_tmpKey_7]
            _item = TaskWithRemindersLocalDTO(task = _tmpTask, reminders = _tmpReminders, assignedMember =
                    _tmpAssignedMember, updatedBy = _tmpUpdatedByMember, createdBy =
                    _tmpCreatedByMember)
            _result.add(_item)
        }
        // The returned list is new for each call; an empty result gives an empty list.
        return _result
    }

    public companion object {
        /**
         * This DAO needs no type converters, so the list is empty.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
