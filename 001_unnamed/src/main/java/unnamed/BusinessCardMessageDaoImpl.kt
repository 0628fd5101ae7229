/*
 * Stores and reads rows of the business_card_message table through a Room database. Four entity
 * adapters are built once in init: ignore-insert, replace-insert, update by id and delete by id.
 * Each holds its SQL and binds the ten columns in one fixed order. The blocking methods use the
 * ignore-insert, update and delete adapters inside a write transaction on the calling thread. The
 * uuid-keyed methods and the pending query prepare their own statements inside RxJava Completable
 * and Single wrappers, so their SQL runs only on subscribe. A row counts as pending while
 * pending_action is non-null, and updateServerId clears that column.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardMessageLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

class BusinessCardMessageDaoImpl(
  database: RoomDatabase
) : BusinessCardDAO {
  /**
   * Database handle shared by every adapter call and query in this class.
   */
  private val __db: RoomDatabase

  /**
   * Skips a row that would break a constraint instead of failing; insertOne and insertAll go
   * through it.
   */
  private val insertIgnoreAdapter: EntityInsertAdapter<BusinessCardMessageLocalDTO>

  /**
   * Same columns and binding as the ignore adapter, but a conflicting existing row is deleted and
   * replaced by the new one.
   */
  private val insertReplaceAdapter: EntityInsertAdapter<BusinessCardMessageLocalDTO>

  /**
   * Rewrites every column of the row whose id matches the entity id; a constraint conflict aborts
   * the statement and throws.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<BusinessCardMessageLocalDTO>

  /**
   * Only the entity id is bound, so the other fields play no part in which row is deleted.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<BusinessCardMessageLocalDTO>

  init {
    this.__db = database
    this.insertIgnoreAdapter = object : EntityInsertAdapter<BusinessCardMessageLocalDTO>() {
      protected override fun createQuery(): String {
        // nullif turns an id of 0 into NULL, so SQLite picks a fresh rowid when id is an integer
        // primary key; id 0 inserts as NULL, while id 5 inserts as 5.
        return "INSERT OR IGNORE INTO `business_card_message` (`id`,`uuid`,`server_id`,`message`,`phone`,`received_at`,`contact_id`,`seen`,`attr_not_show`,`pending_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SQLiteStatement, entity: BusinessCardMessageLocalDTO) {
        // Parameter indexes 1 to 10 follow the column list in createQuery, so both must change
        // together.
        statement.bindLong(1, entity.id.toLong())
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUuid)
        }
        val _tmpServerId: String? = entity.server_id
        if (_tmpServerId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpServerId)
        }
        statement.bindText(4, entity.message)
        statement.bindText(5, entity.phone)
        statement.bindLong(6, entity.receivedAt)
        statement.bindText(7, entity.contactId)
        // The nullable seen flag is stored as 1, 0 or NULL, for example true becomes 1 and null
        // stays NULL.
        val _tmp: Int? = entity.seen?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp.toLong())
        }
        // attrNotShow is not nullable, so column 9 always gets 0 or 1.
        statement.bindLong(9, if (entity.attrNotShow) 1L else 0L)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPendingAction)
        }
      }
    }
    this.insertReplaceAdapter = object : EntityInsertAdapter<BusinessCardMessageLocalDTO>() {
      protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `business_card_message` (`id`,`uuid`,`server_id`,`message`,`phone`,`received_at`,`contact_id`,`seen`,`attr_not_show`,`pending_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SQLiteStatement, entity: BusinessCardMessageLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUuid)
        }
        val _tmpServerId: String? = entity.server_id
        if (_tmpServerId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpServerId)
        }
        statement.bindText(4, entity.message)
        statement.bindText(5, entity.phone)
        statement.bindLong(6, entity.receivedAt)
        statement.bindText(7, entity.contactId)
        val _tmp: Int? = entity.seen?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp.toLong())
        }
        statement.bindLong(9, if (entity.attrNotShow) 1L else 0L)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPendingAction)
        }
      }
    }
    this.updateAdapter = object :
        EntityDeleteOrUpdateAdapter<BusinessCardMessageLocalDTO>() {
      protected override fun createQuery(): String {
        // id appears both in SET and WHERE, so eleven parameters are bound rather than ten.
        return "UPDATE OR ABORT `business_card_message` SET `id` = ?,`uuid` = ?,`server_id` = ?,`message` = ?,`phone` = ?,`received_at` = ?,`contact_id` = ?,`seen` = ?,`attr_not_show` = ?,`pending_action` = ? WHERE `id` = ?"
      }

      protected override fun bind(statement: SQLiteStatement, entity: BusinessCardMessageLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUuid)
        }
        val _tmpServerId: String? = entity.server_id
        if (_tmpServerId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpServerId)
        }
        statement.bindText(4, entity.message)
        statement.bindText(5, entity.phone)
        statement.bindLong(6, entity.receivedAt)
        statement.bindText(7, entity.contactId)
        val _tmp: Int? = entity.seen?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp.toLong())
        }
        statement.bindLong(9, if (entity.attrNotShow) 1L else 0L)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPendingAction)
        }
        // The WHERE id comes from the same entity id, so the row is matched by the id it already
        // has and its id is left unchanged.
        statement.bindLong(11, entity.id.toLong())
      }
    }
    this.deleteAdapter = object :
        EntityDeleteOrUpdateAdapter<BusinessCardMessageLocalDTO>() {
      protected override fun createQuery(): String =
          "DELETE FROM `business_card_message` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BusinessCardMessageLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * All deletions run in one transaction, so an exception part way through rolls back the ones
   * before it.
   */
  public override fun deleteAll(obj: List<BusinessCardMessageLocalDTO?>) {
    performBlocking(__db, false, true, { _connection ->
      deleteAdapter.handleMultiple(_connection, obj)
    })
  }

  /**
   * Returns the new rowid, or -1 when a conflict caused the row to be skipped.
   */
  public override fun insertOne(obj: BusinessCardMessageLocalDTO): Long {
    return performBlocking(__db, false, true, { _connection ->
      return@performBlocking insertIgnoreAdapter.insertAndReturnId(_connection, obj)
    })
  }

  /**
   * Returns ids in list order, with -1 for each entity skipped by a conflict, all written in one
   * transaction.
   */
  public override fun insertAll(obj: List<BusinessCardMessageLocalDTO?>): List<Long> =
      performBlocking(__db, false, true, { _connection ->
      return@performBlocking insertIgnoreAdapter.insertAndReturnIdsList(_connection, obj)
    })

  /**
   * If no row has the entity id, nothing changes and no error is raised.
   */
  public override fun update(obj: BusinessCardMessageLocalDTO) {
    performBlocking(__db, false, true, { _connection ->
      updateAdapter.handle(_connection, obj)
    })
  }

  /**
   * Rows are matched by the uuid column using messageId. Clearing pending_action removes the row
   * from getPendingMessages. A null serverId is stored as NULL, and a uuid with no row completes
   * without error.
   */
  public override fun updateServerId(messageId: String, serverId: String?): Completable {
    val _sql: String = "UPDATE business_card_message SET server_id = ?, pending_action = NULL WHERE uuid = ?"
    return RxRoom.createCompletable(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (serverId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, serverId)
        }
        _stmt.bindText(2, messageId)
        // A single step runs the UPDATE; its row count is not read.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close()
      }
    })
  }

  /**
   * Runs on subscribe in a write transaction; it removes every row with that uuid and completes
   * normally when none match.
   */
  public override fun deleteByUuid(messageId: String): Completable {
    val _sql: String = "DELETE FROM business_card_message WHERE uuid = ?"
    return RxRoom.createCompletable(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, messageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  public override fun getPendingMessages(): Single<List<BusinessCardMessageLocalDTO>> {
    // Oldest received messages come first, so pending actions are returned in the order they
    // arrived.
    val _sql: String = "SELECT * FROM business_card_message WHERE pending_action IS NOT NULL ORDER BY received_at ASC"
    // Read-only and outside a transaction; the query runs again on each subscription.
    return RxRoom.createSingle(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once by name before the loop, and any missing column
        // throws before a row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfReceivedAt: Int = getColumnIndexOrThrow(_stmt, "received_at")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contact_id")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfAttrNotShow: Int = getColumnIndexOrThrow(_stmt, "attr_not_show")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _result: MutableList<BusinessCardMessageLocalDTO> = mutableListOf<BusinessCardMessageLocalDTO>()
        while (_stmt.step()) {
          val _item: BusinessCardMessageLocalDTO
          val _tmpId: Int
          // The id column is read as a Long and narrowed to the DTO's Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfContactId)
          val _tmpSeen: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSeen)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
          }
          // Any nonzero stored value becomes true, for example 2 gives true, 0 gives false and
          // NULL stays null.
          _tmpSeen = _tmp?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
          // attr_not_show is read without a null check, matching the non-null Boolean in the DTO.
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          // Arguments follow the DTO constructor order, which differs from nothing else here but
          // must be kept in step with it.
          _item = BusinessCardMessageLocalDTO(_tmpId, _tmpUuid, _tmpServerId, _tmpMessage,
              _tmpPhone, _tmpReceivedAt, _tmpContactId, _tmpSeen, _tmpAttrNotShow,
              _tmpPendingAction)
          _result.add(_item)
        }
        // With no pending rows the Single succeeds with an empty list.
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public companion object {
    /**
     * Returns an empty list, so no entity classes are reported through this companion.
     */
    public fun getEntityClasses(): List<KClass<*>> = emptyList()
  }
}
