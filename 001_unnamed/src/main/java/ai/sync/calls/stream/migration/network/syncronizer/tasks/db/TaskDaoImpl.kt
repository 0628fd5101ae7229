/*
 * Stores and reads task rows and their reminders in SQLite through Room's connection API, turning
 * each row into an OldTaskLocalDTO and back column by column. Writes run through performBlocking.
 * Reads are wrapped as RxJava Single or Maybe sources, and their query runs only when a subscriber
 * arrives. The task binders flatten the optional TaskRef into the relation_id and relation_type
 * columns and store the nullable Booleans as 1, 0 or NULL, and every reader reverses both
 * mappings. getPendingTasks reads its statement twice: the first pass collects task ids, then one
 * keyed query loads their reminders before the result objects are built.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks.db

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
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass
import unnamed.OldTaskWithReminders
import unnamed.TaskRef

/**
 * Implements TaskLocalStore against the RoomDatabase it is given. Each query prepares its own
 * statement on a connection that Room supplies and closes it through use, so no statement outlives
 * the call that opened it.
 */
class TaskDaoImpl(
  `__db`: RoomDatabase
) : TaskLocalStore() {
  /**
   * Every method passes this database to performBlocking or RxRoom to get a connection for one
   * call, instead of keeping a connection of its own.
   */
  private val `__db`: RoomDatabase

  /**
   * Binds all sixteen task columns in the order of its INSERT column list. Because the statement
   * is INSERT OR REPLACE, a row that clashes on a unique or primary key is deleted and the new row
   * is inserted in its place, rather than the insert failing.
   */
  private val  __insertAdapterOfOldTaskLocalDTO: EntityInsertAdapter<OldTaskLocalDTO>

  /**
   * Writes reminder rows. It uses INSERT OR REPLACE, so a reminder that clashes on a key
   * overwrites the stored one.
   */
  private val  __insertAdapterOfOldReminderLocalDTO: EntityInsertAdapter<OldReminderLocalDTO>

  /**
   * Rewrites every column of an existing task row, finding the row by the entity's own id.
   */
  private val  __updateAdapterOfOldTaskLocalDTO: EntityDeleteOrUpdateAdapter<OldTaskLocalDTO>

  init {
    this.__db = `__db`
    this.__insertAdapterOfOldTaskLocalDTO = object : EntityInsertAdapter<OldTaskLocalDTO>() {
      // The sixteen placeholders match the sixteen bind calls in bind below by position. Adding,
      // removing or reordering a column means changing both together.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `task` (`id`,`server_id`,`title`,`status`,`important`,`due_date`,`repeat`,`created_at`,`updated_at`,`note`,`noteUpdateTime`,`pending_action`,`position`,`is_call_back`,`relation_id`,`relation_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Index 1 is bound with bindText and no null check, so id is the one text column that is
      // always written as a value. Every other nullable text or number field is written as SQL
      // NULL when it is null.
      protected override fun bind(statement: SQLiteStatement, entity: OldTaskLocalDTO) {
        statement.bindText(1, entity.id)
        val _tmpServerId: String? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpServerId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpStatus)
        }
        // Nullable Booleans become three states: true is stored as 1, false as 0 and null as NULL.
        // The readers map any nonzero value back to true.
        val _tmp: Int? = entity.important?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        // Due date and the other Int timestamps are widened to Long for bindLong. The readers
        // narrow them back with toInt.
        val _tmpDueDate: Int? = entity.dueDate
        if (_tmpDueDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDueDate.toLong())
        }
        val _tmpRepeat: String? = entity.repeat
        if (_tmpRepeat == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRepeat)
        }
        val _tmpCreatedAt: Int? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpCreatedAt.toLong())
        }
        val _tmpUpdatedAt: Int? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpUpdatedAt.toLong())
        }
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpNote)
        }
        val _tmpNoteUpdateTime: Int? = entity.noteUpdateTime
        if (_tmpNoteUpdateTime == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpNoteUpdateTime.toLong())
        }
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPendingAction)
        }
        // Position is a non-null Int, so it is bound without a null branch. The readers also take
        // it without an isNull check.
        statement.bindLong(13, entity.position.toLong())
        val _tmp_1: Int? = entity.isCallBack?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_1.toLong())
        }
        // The embedded TaskRef is spread over two columns. A null relation writes NULL to both,
        // and a relation that has only one of its fields set writes NULL to the other column only.
        val _tmpRelation: TaskRef? = entity.relation
        if (_tmpRelation != null) {
          val _tmpRelationId: String? = _tmpRelation.relationId
          if (_tmpRelationId == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpRelationId)
          }
          val _tmpRelationType: String? = _tmpRelation.relationType
          if (_tmpRelationType == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpRelationType)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
        }
      }
    }
    this.__insertAdapterOfOldReminderLocalDTO = object : EntityInsertAdapter<OldReminderLocalDTO>() {
      // nullif(?, 0) turns a bound id of 0 into NULL. When id is an integer primary key, SQLite
      // then picks a fresh key, so a new reminder can be passed with id 0.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `reminder` (`id`,`task_id`,`date`,`pending_action`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OldReminderLocalDTO) {
        // The reminder id is bound as a plain number. The value 0 is the case that the nullif in
        // the query turns into NULL.
        statement.bindLong(1, entity.id.toLong())
        // Task id and date are non-null and bound directly. Only pending_action may be NULL.
        statement.bindText(2, entity.taskId)
        statement.bindLong(3, entity.date.toLong())
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPendingAction)
        }
      }
    }
    this.__updateAdapterOfOldTaskLocalDTO = object : EntityDeleteOrUpdateAdapter<OldTaskLocalDTO>() {
      // The seventeenth placeholder is the WHERE key. UPDATE OR ABORT undoes this statement's
      // changes and fails the call if a constraint is violated. If no row has the id, nothing
      // changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `task` SET `id` = ?,`server_id` = ?,`title` = ?,`status` = ?,`important` = ?,`due_date` = ?,`repeat` = ?,`created_at` = ?,`updated_at` = ?,`note` = ?,`noteUpdateTime` = ?,`pending_action` = ?,`position` = ?,`is_call_back` = ?,`relation_id` = ?,`relation_type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OldTaskLocalDTO) {
        // The id fills both SET id (index 1) and the WHERE clause (index 17). The row is therefore
        // found and rewritten under the same key, so this adapter cannot change a task's id.
        statement.bindText(1, entity.id)
        val _tmpServerId: String? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpServerId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpStatus)
        }
        val _tmp: Int? = entity.important?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        val _tmpDueDate: Int? = entity.dueDate
        if (_tmpDueDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDueDate.toLong())
        }
        val _tmpRepeat: String? = entity.repeat
        if (_tmpRepeat == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRepeat)
        }
        val _tmpCreatedAt: Int? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpCreatedAt.toLong())
        }
        val _tmpUpdatedAt: Int? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpUpdatedAt.toLong())
        }
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpNote)
        }
        val _tmpNoteUpdateTime: Int? = entity.noteUpdateTime
        if (_tmpNoteUpdateTime == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpNoteUpdateTime.toLong())
        }
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPendingAction)
        }
        statement.bindLong(13, entity.position.toLong())
        val _tmp_1: Int? = entity.isCallBack?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_1.toLong())
        }
        val _tmpRelation: TaskRef? = entity.relation
        if (_tmpRelation != null) {
          val _tmpRelationId: String? = _tmpRelation.relationId
          if (_tmpRelationId == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpRelationId)
          }
          val _tmpRelationType: String? = _tmpRelation.relationType
          if (_tmpRelationType == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpRelationType)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
        }
        // This must bind the same value as index 1. Binding a different id would move the row to a
        // new key instead of updating it in place.
        statement.bindText(17, entity.id)
      }
    }
  }

  /**
   * Removes the task row with the given id. The statement only touches the task table; reminders
   * with a matching task_id are not deleted by this code. An unknown id deletes nothing and raises
   * no error.
   */
  public override fun deleteTask(taskId: String) {
    // The flags request a writable connection (read-only false) run inside a transaction (true).
    // The call blocks the calling thread until the delete finishes.
    performBlocking(this.__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM task WHERE id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, taskId)
        _stmt.step()
      }
    }
  }

  /**
   * Emits every task whose pending_action is set, each with its reminders attached. The block
   * always returns a list, so the Maybe emits one list, which is empty when no task is pending.
   */
  public override fun getPendingTasks(): Maybe<List<OldTaskWithReminders>> = RxRoom.createMaybe(this.__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM task WHERE pending_action IS NOT NULL"
      // This statement is read twice. The first pass collects keys, reset rewinds it, and the
      // second pass builds the rows, so both passes see the same rows from one prepared query.
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfImportant: Int = getColumnIndexOrThrow(_stmt, "important")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "due_date")
        val _columnIndexOfRepeat: Int = getColumnIndexOrThrow(_stmt, "repeat")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfNoteUpdateTime: Int = getColumnIndexOrThrow(_stmt, "noteUpdateTime")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsCallBack: Int = getColumnIndexOrThrow(_stmt, "is_call_back")
        val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relation_type")
        // Keys are task ids and values start as empty lists. The helper below fills these lists in
        // place, and the second pass hands them to the results.
        val _collectionTaskReminderListDTO: ArrayMap<String, MutableList<OldReminderLocalDTO>> = ArrayMap<String, MutableList<OldReminderLocalDTO>>()
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          // The containsKey check stops a repeated id from replacing a list that was already
          // registered. Rows with the same id share one list.
          if (!_collectionTaskReminderListDTO.containsKey(_tmpKey)) {
            _collectionTaskReminderListDTO.put(_tmpKey, mutableListOf<OldReminderLocalDTO>())
          }
        }
        // Rewinds the statement to its first row. Without this the second loop would step past the
        // end at once and return an empty list.
        _stmt.reset()
        // Loads the reminders for every collected id with one IN query, or with several when there
        // are many ids. This runs on the same connection, between the two passes.
        __fetchRelationshipReminders(_connection, _collectionTaskReminderListDTO)
        val _result: MutableList<OldTaskWithReminders> = mutableListOf<OldTaskWithReminders>()
        while (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpImportant: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfImportant)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfImportant).toInt()
          }
          // For example, a stored 1 or 2 reads back as true, a 0 as false, and NULL as null.
          _tmpImportant = _tmp?.let { it != 0 }
          val _tmpDueDate: Int?
          if (_stmt.isNull(_columnIndexOfDueDate)) {
            _tmpDueDate = null
          } else {
            _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate).toInt()
          }
          val _tmpRepeat: String?
          if (_stmt.isNull(_columnIndexOfRepeat)) {
            _tmpRepeat = null
          } else {
            _tmpRepeat = _stmt.getText(_columnIndexOfRepeat)
          }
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
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpNoteUpdateTime: Int?
          if (_stmt.isNull(_columnIndexOfNoteUpdateTime)) {
            _tmpNoteUpdateTime = null
          } else {
            _tmpNoteUpdateTime = _stmt.getLong(_columnIndexOfNoteUpdateTime).toInt()
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpPosition: Int
          // Position is read with no isNull check. A NULL here would read as 0 rather than null.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpIsCallBack: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsCallBack)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsCallBack).toInt()
          }
          _tmpIsCallBack = _tmp_1?.let { it != 0 }
          val _tmpRelation: TaskRef?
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
          // A TaskRef is built when at least one of the two columns is set. For example,
          // relation_id "x" with relation_type NULL gives TaskRef("x", null). Both NULL gives no
          // relation at all, so a stored TaskRef(null, null) reads back as null.
          if (_tmpRelationId != null || _tmpRelationType != null) {
            _tmpRelation = TaskRef(_tmpRelationId,_tmpRelationType)
          } else {
            _tmpRelation = null
          }
          // The constructor takes relation before pendingAction, an order that differs from the
          // column order. Arguments are matched by position, so this order must follow the
          // OldTaskLocalDTO constructor.
          val _tmpRelation_1: OldTaskLocalDTO = OldTaskLocalDTO(_tmpId,_tmpServerId,_tmpTitle,_tmpStatus,_tmpImportant,_tmpDueDate,_tmpRepeat,_tmpCreatedAt,_tmpUpdatedAt,_tmpNote,_tmpNoteUpdateTime,_tmpRelation,_tmpPendingAction,_tmpPosition,_tmpIsCallBack)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss here, because the first pass added every id that this pass reads
          // again. A task with no reminders gets the empty list created for it.
          val _tmpRelationCollection: MutableList<OldReminderLocalDTO> = _collectionTaskReminderListDTO.getValue(_tmpKey_1)
          val _item: OldTaskWithReminders = OldTaskWithReminders(_tmpRelation_1)
          // Reminders are attached after construction by assigning the shared list from the map,
          // not a copy of it.
          _item.reminders = _tmpRelationCollection
          _result.add(_item)
        }
        _result
      }
    }

  /**
   * Returns tasks whose updated_at is strictly below timeSeconds. With timeSeconds 1000, a row at
   * 999 is included and one at 1000 is not. Rows with NULL updated_at never match, because
   * comparing NULL with < gives NULL. Reminders are not loaded.
   */
  public override fun getTasksOlderThan(timeSeconds: Int): Single<List<OldTaskLocalDTO>> = RxRoom.createSingle(this.__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM task WHERE updated_at < ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The only placeholder is the cutoff, so the argument index stays 1.
        _stmt.bindLong(_argIndex, timeSeconds.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfImportant: Int = getColumnIndexOrThrow(_stmt, "important")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "due_date")
        val _columnIndexOfRepeat: Int = getColumnIndexOrThrow(_stmt, "repeat")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfNoteUpdateTime: Int = getColumnIndexOrThrow(_stmt, "noteUpdateTime")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsCallBack: Int = getColumnIndexOrThrow(_stmt, "is_call_back")
        val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relation_type")
        val _result: MutableList<OldTaskLocalDTO> = mutableListOf<OldTaskLocalDTO>()
        // Makes one pass over the rows and builds each DTO with the same column rules as
        // getPendingTasks. The list is empty when nothing matches.
        while (_stmt.step()) {
          val _item: OldTaskLocalDTO
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpImportant: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfImportant)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfImportant).toInt()
          }
          _tmpImportant = _tmp?.let { it != 0 }
          val _tmpDueDate: Int?
          if (_stmt.isNull(_columnIndexOfDueDate)) {
            _tmpDueDate = null
          } else {
            _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate).toInt()
          }
          val _tmpRepeat: String?
          if (_stmt.isNull(_columnIndexOfRepeat)) {
            _tmpRepeat = null
          } else {
            _tmpRepeat = _stmt.getText(_columnIndexOfRepeat)
          }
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
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpNoteUpdateTime: Int?
          if (_stmt.isNull(_columnIndexOfNoteUpdateTime)) {
            _tmpNoteUpdateTime = null
          } else {
            _tmpNoteUpdateTime = _stmt.getLong(_columnIndexOfNoteUpdateTime).toInt()
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpIsCallBack: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsCallBack)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsCallBack).toInt()
          }
          _tmpIsCallBack = _tmp_1?.let { it != 0 }
          val _tmpRelation: TaskRef?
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
          if (_tmpRelationId != null || _tmpRelationType != null) {
            _tmpRelation = TaskRef(_tmpRelationId,_tmpRelationType)
          } else {
            _tmpRelation = null
          }
          _item = OldTaskLocalDTO(_tmpId,_tmpServerId,_tmpTitle,_tmpStatus,_tmpImportant,_tmpDueDate,_tmpRepeat,_tmpCreatedAt,_tmpUpdatedAt,_tmpNote,_tmpNoteUpdateTime,_tmpRelation,_tmpPendingAction,_tmpPosition,_tmpIsCallBack)
          _result.add(_item)
        }
        _result
      }
    }

  /**
   * Returns tasks that have a relation_id and whose pending_action is not 'remove'. IS NOT treats
   * NULL as an ordinary value, so a row with pending_action NULL is kept. A plain != would drop
   * that row. Tasks with only relation_type set are excluded.
   */
  public override fun getAllTasks(): Single<List<OldTaskLocalDTO>> = RxRoom.createSingle(this.__db, true, false) { _connection ->
      val _sql: String = "Select * FROM task where relation_id is not null and pending_action is not 'remove' "
      // The query has no arguments, so nothing is bound before the rows are read.
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfImportant: Int = getColumnIndexOrThrow(_stmt, "important")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "due_date")
        val _columnIndexOfRepeat: Int = getColumnIndexOrThrow(_stmt, "repeat")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfNoteUpdateTime: Int = getColumnIndexOrThrow(_stmt, "noteUpdateTime")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfIsCallBack: Int = getColumnIndexOrThrow(_stmt, "is_call_back")
        val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relation_type")
        val _result: MutableList<OldTaskLocalDTO> = mutableListOf<OldTaskLocalDTO>()
        while (_stmt.step()) {
          val _item: OldTaskLocalDTO
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpImportant: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfImportant)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfImportant).toInt()
          }
          _tmpImportant = _tmp?.let { it != 0 }
          val _tmpDueDate: Int?
          if (_stmt.isNull(_columnIndexOfDueDate)) {
            _tmpDueDate = null
          } else {
            _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate).toInt()
          }
          val _tmpRepeat: String?
          if (_stmt.isNull(_columnIndexOfRepeat)) {
            _tmpRepeat = null
          } else {
            _tmpRepeat = _stmt.getText(_columnIndexOfRepeat)
          }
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
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpNoteUpdateTime: Int?
          if (_stmt.isNull(_columnIndexOfNoteUpdateTime)) {
            _tmpNoteUpdateTime = null
          } else {
            _tmpNoteUpdateTime = _stmt.getLong(_columnIndexOfNoteUpdateTime).toInt()
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpIsCallBack: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsCallBack)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsCallBack).toInt()
          }
          _tmpIsCallBack = _tmp_1?.let { it != 0 }
          val _tmpRelation: TaskRef?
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
          if (_tmpRelationId != null || _tmpRelationType != null) {
            _tmpRelation = TaskRef(_tmpRelationId,_tmpRelationType)
          } else {
            _tmpRelation = null
          }
          _item = OldTaskLocalDTO(_tmpId,_tmpServerId,_tmpTitle,_tmpStatus,_tmpImportant,_tmpDueDate,_tmpRepeat,_tmpCreatedAt,_tmpUpdatedAt,_tmpNote,_tmpNoteUpdateTime,_tmpRelation,_tmpPendingAction,_tmpPosition,_tmpIsCallBack)
          _result.add(_item)
        }
        _result
      }
    }

  /**
   * Writes the given status string into pending_action and sets updated_at to updateAt for every
   * listed id. Ids that do not exist are ignored.
   */
  public override fun updateTasksStatus(
    taskIds: List<String>,
    status: String,
    updateAt: Int
  ) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column set here is pending_action, not the status column, so these tasks are what
    // getPendingTasks later returns.
    _stringBuilder.append("UPDATE task SET pending_action = ?, updated_at = ? WHERE id in (")
    val _inputSize: Int = taskIds.size
    // Adds one placeholder per id. For ["a","b"] the SQL ends in "in (?,?)". An empty list gives
    // "in ()", which SQLite accepts and which matches no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The SQL is built before the blocking call, because its shape depends only on the list size.
    val _sql: String = _stringBuilder.toString()
    // A writable connection inside a transaction, the same flags as deleteTask.
    performBlocking(this.__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updateAt.toLong())
        _argIndex = 3
        // The ids start at index 3, after status at 1 and updateAt at 2. For ["a","b"], "a" is
        // bound at 3 and "b" at 4.
        for (_item: String in taskIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the UPDATE. A write returns no rows, so its result is not checked.
        _stmt.step()
      }
    }
  }

  /**
   * Keeps the task row and only clears its pending_action. This drops the task from
   * getPendingTasks, and getAllTasks still returns it when relation_id is set.
   */
  public override fun removeTask(taskId: String) {
    performBlocking(this.__db, false, true) { _connection ->
      val _sql: String = "UPDATE task SET pending_action = NULL WHERE id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, taskId)
        _stmt.step()
      }
    }
  }

  /**
   * Fills the lists in _map with reminders whose task_id is a key of the map. Lists are mutated in
   * place and nothing is returned, so callers must pre-register every key they want filled.
   */
  private fun __fetchRelationshipReminders(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<OldReminderLocalDTO>>) {
    val __mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to look up. Returning here also avoids building an empty IN
    // list.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Larger key sets are loaded in chunks to stay within SQLite's bind argument limit
    if (_map.size > 999) {
      // recursiveFetchArrayMap passes smaller maps that keep the same list objects, so the
      // reminders found through each part land in the caller's lists.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipReminders(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are named explicitly, so their positions are fixed. The hard-coded indices below
    // depend on this order.
    _stringBuilder.append("SELECT `id`,`task_id`,`date`,`pending_action` FROM `reminder` WHERE `task_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    // One placeholder per key. For example, three task ids give "IN (?,?,?)", bound at 1 to 3 in
    // the key set's order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String in __mapKeySet) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // The key column is found by name. If it is missing, the method returns and leaves every
      // list as it is, instead of failing.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "task_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Indices 0 to 3 follow the SELECT list above. Changing that list means renumbering these.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTaskId: Int = 1
      val _columnIndexOfDate: Int = 2
      val _columnIndexOfPendingAction: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A row whose task_id has no list in the map is skipped rather than added.
        val _tmpRelation: MutableList<OldReminderLocalDTO>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: OldReminderLocalDTO
          val _tmpId: Int
          // The id and date are read as Long and narrowed to Int to fit OldReminderLocalDTO.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTaskId: String
          _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
          val _tmpDate: Int
          _tmpDate = _stmt.getLong(_columnIndexOfDate).toInt()
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          _item_1 = OldReminderLocalDTO(_tmpId,_tmpTaskId,_tmpDate,_tmpPendingAction)
          _tmpRelation.add(_item_1)
        }
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column conversion in this class, including the Boolean
     * and TaskRef ones, is done inline while binding and reading.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
