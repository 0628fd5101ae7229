/*
 * Room data access for the tag table. Two statement adapters bind every TagLocalDTO field for
 * insert and update, and the other methods run raw SQL over a connection. Writes go through
 * performBlocking as non-read-only transactions on the calling thread, while loadAllTags defers
 * its read-only query to a Single. getTagCount deletes the rows matching a contact and name and
 * returns how many were removed. addTag clears pending_action on matching rows, and loadAllTags
 * returns only rows whose pending_action is still set.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

class TagDaoImpl(
  __db: RoomDatabase,
) : TagDao2 {
  private val __db: RoomDatabase

  private val __insertAdapterOfTagLocalDTO: EntityInsertAdapter<TagLocalDTO>

  private val __deleteOrUpdateAdapterOfTagLocalDTO: EntityDeleteOrUpdateAdapter<TagLocalDTO>

  init {
    this.__db = __db
    // Because of INSERT OR IGNORE, rows that hit a constraint conflict are skipped rather than
    // failing the call.
    this.__insertAdapterOfTagLocalDTO = object : EntityInsertAdapter<TagLocalDTO>() {
      // nullif turns a bound id of 0 into NULL, so a zero id is written as NULL while any other id
      // is kept.
      override fun createQuery(): String =
          "INSERT OR IGNORE INTO `tag` (`id`,`contact_uuid`,`phone`,`name`,`color`,`priority`,`pending_action`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Parameter indexes are 1-based and follow the column list; the two nullable fields bind
      // NULL when absent, and the rest are bound directly.
      override fun bind(statement: SQLiteStatement, entity: TagLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.contactUuid)
        statement.bindText(3, entity.phone)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.color)
        statement.bindLong(6, entity.priority.toLong())
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPendingAction)
        }
        val _tmpUpdatedAt: Int? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpUpdatedAt.toLong())
        }
      }
    }
    this.__deleteOrUpdateAdapterOfTagLocalDTO = object : EntityDeleteOrUpdateAdapter<TagLocalDTO>()
        {
      // OR ABORT makes a constraint conflict fail the statement; the id is bound again as
      // parameter 9 for the WHERE clause, so the entity's current id selects the row it rewrites.
      override fun createQuery(): String =
          "UPDATE OR ABORT `tag` SET `id` = ?,`contact_uuid` = ?,`phone` = ?,`name` = ?,`color` = ?,`priority` = ?,`pending_action` = ?,`updated_at` = ? WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: TagLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.contactUuid)
        statement.bindText(3, entity.phone)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.color)
        statement.bindLong(6, entity.priority.toLong())
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPendingAction)
        }
        val _tmpUpdatedAt: Int? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpUpdatedAt.toLong())
        }
        statement.bindLong(9, entity.id.toLong())
      }
    }
  }

  /**
   * Deletes every tag row with this contact and name inside a transaction and returns the number
   * of rows the delete changed, e.g. 2 when two rows matched, 0 when none.
   */
  override fun getTagCount(contactUuid: String, tag: String): Int = performBlocking(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM tag WHERE contact_uuid == ? AND name == ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, contactUuid)
      _argIndex = 2
      _stmt.bindText(_argIndex, tag)
      _stmt.step()
      // Read right after step, so the count reflects only this delete.
      getTotalChangedRows(_connection)
    }
  }

  override fun loadAllTags(): Single<List<TagLocalDTO>> {
    val _sql: String = "SELECT * FROM tag WHERE pending_action IS NOT NULL"
    // Read-only and outside a transaction; the query runs on each subscription, not when
    // loadAllTags is called.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<TagLocalDTO> = mutableListOf<TagLocalDTO>()
        while (_stmt.step()) {
          val _item: TagLocalDTO
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpContactUuid: String
          // These text columns are read without a null check, so they are expected to be non-null
          // in every row.
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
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
          val _tmpUpdatedAt: Int?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt).toInt()
          }
          _item =
              TagLocalDTO(_tmpId,_tmpContactUuid,_tmpPhone,_tmpName,_tmpColor,_tmpPriority,_tmpPendingAction,_tmpUpdatedAt)
          _result.add(_item)
        }
        // An empty table or no pending rows yields an empty list, not an error.
        _result
      }
    }
  }

  /**
   * Returns one row id per input, in input order.
   */
  override fun insertAll(obj: List<TagLocalDTO>): List<Long> = performBlocking(__db, false, true) {
      _connection -> __insertAdapterOfTagLocalDTO.insertAndReturnIdsList(_connection, obj)
  }

  override fun insert(obj: TagLocalDTO): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTagLocalDTO.insertAndReturnId(_connection, obj)
  }

  /**
   * Updates the row whose id equals obj.id; if no row has that id, nothing changes and no error is
   * raised.
   */
  override fun update(obj: TagLocalDTO): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteOrUpdateAdapterOfTagLocalDTO.handle(_connection, obj)
  }

  override fun updateAll(obj: List<TagLocalDTO>): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteOrUpdateAdapterOfTagLocalDTO.handleMultiple(_connection, obj)
  }

  /**
   * Clears pending_action on the matching rows, which drops them from loadAllTags results; if
   * nothing matches, nothing changes.
   */
  override fun addTag(contactUuid: String, tag: String): Unit = performBlocking(__db, false, true)
      { _connection ->
    val _sql: String = "UPDATE tag SET pending_action = NULL WHERE contact_uuid == ? AND name == ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, contactUuid)
      _argIndex = 2
      _stmt.bindText(_argIndex, tag)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are needed because every field is a plain string or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
