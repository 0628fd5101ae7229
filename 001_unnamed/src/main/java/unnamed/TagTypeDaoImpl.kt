/*
 * Reads and writes TagTypeDTO rows of the tag_type table through Room's connection and statement
 * API. Three entity adapters bind all ten columns in one fixed order for insert-or-replace,
 * insert-or-abort and update-by-id. Two queries map rows back into DTOs column by column and
 * return them as RxJava Singles: one for rows not marked for removal, one for rows with any
 * pending action. Two blocking writes delete by name or clear a row's pending state and set its
 * timestamp. Every statement is closed in a finally block, whether or not it throws.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.tag_type.dao.TagTypeDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

class TagTypeDaoImpl(
  private val __db: RoomDatabase,
) : TagTypeRepository {
  /**
   * On a uniqueness conflict the existing row is replaced, not rejected. In VALUES, nullif(?, 0)
   * turns an id of 0 into NULL, so a DTO with id 0 is written without an explicit id.
   */
  private val insertOrReplaceAdapter: EntityInsertAdapter<TagTypeDTO> = object :
      EntityInsertAdapter<TagTypeDTO>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `tag_type` (`id`,`name`,`color`,`priority`,`pending_action`,`updated_at`,`prev_name`,`prev_color`,`is_auto_save`,`sort_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    // Parameter indexes 1 to 10 must match the column order in the query above. Nullable fields
    // are bound as SQL NULL rather than as text.
    protected override fun bind(statement: SQLiteStatement, entity: TagTypeDTO) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.color)
      statement.bindLong(4, entity.priority.toLong())
      val _tmpPendingAction: String? = entity.pendingAction
      if (_tmpPendingAction == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpPendingAction)
      }
      statement.bindLong(6, entity.updatedAt)
      val _tmpPrevName: String? = entity.prevName
      if (_tmpPrevName == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPrevName)
      }
      val _tmpPrevColor: String? = entity.prevColor
      if (_tmpPrevColor == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpPrevColor)
      }
      // is_auto_save is stored as an integer: true becomes 1 and false becomes 0.
      val _tmp: Int = if (entity.autoSave) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmpSortType: String? = entity.sortType
      if (_tmpSortType == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpSortType)
      }
    }
  }

  /**
   * Same columns and bindings as the replace adapter, but a constraint conflict aborts the
   * statement with an error instead of overwriting the row.
   */
  private val insertAbortAdapter: EntityInsertAdapter<TagTypeDTO> = object :
      EntityInsertAdapter<TagTypeDTO>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `tag_type` (`id`,`name`,`color`,`priority`,`pending_action`,`updated_at`,`prev_name`,`prev_color`,`is_auto_save`,`sort_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TagTypeDTO) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.color)
      statement.bindLong(4, entity.priority.toLong())
      val _tmpPendingAction: String? = entity.pendingAction
      if (_tmpPendingAction == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpPendingAction)
      }
      statement.bindLong(6, entity.updatedAt)
      val _tmpPrevName: String? = entity.prevName
      if (_tmpPrevName == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPrevName)
      }
      val _tmpPrevColor: String? = entity.prevColor
      if (_tmpPrevColor == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpPrevColor)
      }
      val _tmp: Int = if (entity.autoSave) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmpSortType: String? = entity.sortType
      if (_tmpSortType == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpSortType)
      }
    }
  }

  /**
   * Updates the row whose id equals the DTO's id. If no row has that id, nothing changes. A
   * conflict, for example on the new values, aborts the statement.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<TagTypeDTO> = object :
      EntityDeleteOrUpdateAdapter<TagTypeDTO>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `tag_type` SET `id` = ?,`name` = ?,`color` = ?,`priority` = ?,`pending_action` = ?,`updated_at` = ?,`prev_name` = ?,`prev_color` = ?,`is_auto_save` = ?,`sort_type` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TagTypeDTO) {
      // The id is bound twice: here as the new value for the SET clause, and at index 11 for the
      // WHERE match.
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.color)
      statement.bindLong(4, entity.priority.toLong())
      val _tmpPendingAction: String? = entity.pendingAction
      if (_tmpPendingAction == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpPendingAction)
      }
      statement.bindLong(6, entity.updatedAt)
      val _tmpPrevName: String? = entity.prevName
      if (_tmpPrevName == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPrevName)
      }
      val _tmpPrevColor: String? = entity.prevColor
      if (_tmpPrevColor == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpPrevColor)
      }
      val _tmp: Int = if (entity.autoSave) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmpSortType: String? = entity.sortType
      if (_tmpSortType == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpSortType)
      }
      statement.bindLong(11, entity.id.toLong())
    }
  }

  /**
   * The IS NULL test is needed because pending_action != 'remove' is NULL, not true, for a NULL
   * column, so rows without a pending action would otherwise be dropped. For example, rows marked
   * NULL or 'add' are returned, and a row marked 'remove' is not.
   */
  override fun fetchTagTypes(): Single<List<TagTypeDTO>> {
    val _sql: String =
        "SELECT * FROM tag_type WHERE (pending_action IS NULL OR pending_action != 'remove')"
    // The first flag marks the query read-only and the second runs it outside a transaction. The
    // block's result becomes the Single's value.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once by name before stepping. A missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfPrevName: Int = getColumnIndexOrThrow(_stmt, "prev_name")
        val _columnIndexOfPrevColor: Int = getColumnIndexOrThrow(_stmt, "prev_color")
        val _columnIndexOfAutoSave: Int = getColumnIndexOrThrow(_stmt, "is_auto_save")
        val _columnIndexOfSortType: Int = getColumnIndexOrThrow(_stmt, "sort_type")
        val _result: MutableList<TagTypeDTO> = mutableListOf()
        // step() returns false after the last row, so an empty result gives an empty list, not an
        // error.
        while (_stmt.step()) {
          val _item: TagTypeDTO
          val _tmpId: Int
          // The 64-bit value is narrowed to Int, so ids or priorities beyond Int range wrap
          // around.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpPriority: Int
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPrevName: String?
          if (_stmt.isNull(_columnIndexOfPrevName)) {
            _tmpPrevName = null
          } else {
            _tmpPrevName = _stmt.getText(_columnIndexOfPrevName)
          }
          val _tmpPrevColor: String?
          if (_stmt.isNull(_columnIndexOfPrevColor)) {
            _tmpPrevColor = null
          } else {
            _tmpPrevColor = _stmt.getText(_columnIndexOfPrevColor)
          }
          val _tmpAutoSave: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAutoSave).toInt()
          // Any nonzero stored value reads as true, not only 1.
          _tmpAutoSave = _tmp != 0
          val _tmpSortType: String?
          if (_stmt.isNull(_columnIndexOfSortType)) {
            _tmpSortType = null
          } else {
            _tmpSortType = _stmt.getText(_columnIndexOfSortType)
          }
          _item =
              TagTypeDTO(_tmpId, _tmpName, _tmpColor, _tmpPriority, _tmpPendingAction,
                  _tmpUpdatedAt, _tmpPrevName, _tmpPrevColor, _tmpAutoSave, _tmpSortType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun deleteTagType(name: String) {
    val _sql: String = "DELETE FROM tag_type WHERE name=?"
    // A write (not read-only) run inside a transaction on the calling thread, which blocks until
    // it finishes.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Removes every row with this name whatever its pending_action. If no name matches, the
        // statement changes nothing and raises no error.
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun observeTagTypes(): Single<List<TagTypeDTO>> {
    // Returns every row with a non-null pending_action, including 'remove'. A row marked 'remove'
    // appears only here, a NULL row only in fetchTagTypes, and any other marker in both.
    val _sql: String = "SELECT * FROM tag_type WHERE pending_action IS NOT NULL"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfPrevName: Int = getColumnIndexOrThrow(_stmt, "prev_name")
        val _columnIndexOfPrevColor: Int = getColumnIndexOrThrow(_stmt, "prev_color")
        val _columnIndexOfAutoSave: Int = getColumnIndexOrThrow(_stmt, "is_auto_save")
        val _columnIndexOfSortType: Int = getColumnIndexOrThrow(_stmt, "sort_type")
        val _result: MutableList<TagTypeDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: TagTypeDTO
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpPriority: Int
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPrevName: String?
          if (_stmt.isNull(_columnIndexOfPrevName)) {
            _tmpPrevName = null
          } else {
            _tmpPrevName = _stmt.getText(_columnIndexOfPrevName)
          }
          val _tmpPrevColor: String?
          if (_stmt.isNull(_columnIndexOfPrevColor)) {
            _tmpPrevColor = null
          } else {
            _tmpPrevColor = _stmt.getText(_columnIndexOfPrevColor)
          }
          val _tmpAutoSave: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAutoSave).toInt()
          // Same decoding as fetchTagTypes: nonzero means true.
          _tmpAutoSave = _tmp != 0
          val _tmpSortType: String?
          if (_stmt.isNull(_columnIndexOfSortType)) {
            _tmpSortType = null
          } else {
            _tmpSortType = _stmt.getText(_columnIndexOfSortType)
          }
          _item =
              TagTypeDTO(_tmpId, _tmpName, _tmpColor, _tmpPriority, _tmpPendingAction,
                  _tmpUpdatedAt, _tmpPrevName, _tmpPrevColor, _tmpAutoSave, _tmpSortType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the pending marker and the saved previous name and colour for every row with this name,
   * then writes updateAt into updated_at.
   */
  override fun setTagTypeUpdatedAt(name: String, updateAt: Long) {
    val _sql: String =
        "UPDATE tag_type SET \n" +
            "            pending_action=null,\n" +
            "            prev_name=null,\n" +
            "            prev_color=null,\n" +
            "            updated_at=?\n" +
            "        WHERE name=?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order follows the placeholders: updated_at first, then the name in WHERE.
        _stmt.bindLong(_argIndex, updateAt)
        _argIndex = 2
        _stmt.bindText(_argIndex, name)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list.
     */
    public fun getRoomTableClasses(): List<KClass<out kotlin.Any>> = emptyList<KClass<out
        kotlin.Any>>()
  }
}
