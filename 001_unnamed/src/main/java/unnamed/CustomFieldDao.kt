/*
 * Stores and reads custom field rows in the custom_field table through Room, flattening each DTO's
 * SyncMetadata into four columns: created_at, updated_at, sync_status and is_synced. Writes go
 * through two adapters built once in init, or through raw statements, and run in a transaction.
 * Reads build the DTO again column by column. One-shot reads return Single values and run
 * read-only without a transaction. observeByWorkspaceId re-runs its query whenever the table is
 * invalidated. Both workspace queries skip rows whose sync_status is 2, while getAll and
 * getByUuids return them.
 */
package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.createCompletable
import androidx.room.rxjava3.createObservable
import androidx.room.rxjava3.createSingle
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

@Suppress("unused", "DEPRECATION")
internal class CustomFieldDao(
  __db: RoomDatabase,
) : CustomFieldDao2 {
  /**
   * The database that every method here prepares its statements on; the adapters never hold a
   * connection and are handed one on each call.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfCustomFieldDTO: EntityInsertAdapter<CustomFieldDTO>

  private val __updateAdapterOfCustomFieldDTO: EntityDeleteOrUpdateAdapter<CustomFieldDTO>
    init {
    this.__db = __db

    // OR IGNORE makes a row that hits a table constraint get skipped silently instead of failing
    // the call, so inserting an existing uuid leaves the stored row as it was.
    this.__insertAdapterOfCustomFieldDTO = object : EntityInsertAdapter<CustomFieldDTO>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `custom_field` (`uuid`,`name`,`field_type`,`workspace_id`,`created_at`,`updated_at`,`sync_status`,`is_synced`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind positions are 1-based and must follow the column list of createQuery in order.
      // Reordering one side without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: CustomFieldDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.fieldType)
        statement.bindText(4, entity.workspaceId)
        val _tmpSyncStatus: SyncMetadata = entity._syncStatus
        statement.bindLong(5, _tmpSyncStatus.createdAt)
        statement.bindLong(6, _tmpSyncStatus.updatedAt)
        statement.bindLong(7, _tmpSyncStatus.syncStatusCode.toLong())
        // The boolean is stored as 1 or 0, and the read paths below turn any non-zero value back
        // into true.
        statement.bindLong(8, if (_tmpSyncStatus.isSynced) 1L else 0L)
      }
    }
    // Rows are matched by uuid alone. An entity whose uuid is not stored changes nothing and
    // raises no error. OR ABORT makes a constraint violation throw and undo this statement.
    this.__updateAdapterOfCustomFieldDTO = object : EntityDeleteOrUpdateAdapter<CustomFieldDTO>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `custom_field` SET `uuid` = ?,`name` = ?,`field_type` = ?,`workspace_id` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ? WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CustomFieldDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.fieldType)
        statement.bindText(4, entity.workspaceId)
        val _tmpSyncStatus: SyncMetadata = entity._syncStatus
        statement.bindLong(5, _tmpSyncStatus.createdAt)
        statement.bindLong(6, _tmpSyncStatus.updatedAt)
        statement.bindLong(7, _tmpSyncStatus.syncStatusCode.toLong())
        statement.bindLong(8, if (_tmpSyncStatus.isSynced) 1L else 0L)
        // The ninth placeholder is the WHERE clause, bound to the same uuid as the first. Because
        // of this, the uuid column cannot be renamed through update, only rewritten with its
        // current value.
        statement.bindText(9, entity.uuid)
      }
    }
  }

  /**
   * Runs the default body that CustomFieldDao2 supplies, not one of the adapters here directly.
   */
  public override fun insertItem(customField: CustomFieldDTO): Unit {
    super<CustomFieldDao2>.insertItem(customField)
  }

  public override fun insertItems(customField: List<CustomFieldDTO>): Unit {
    super<CustomFieldDao2>.insertItems(customField)
  }

  /**
   * The SQL is assembled eagerly with one placeholder per uuid. The delete itself runs only when
   * the returned Completable is subscribed, inside a write transaction.
   */
  public override fun deleteByUuids(uuids: List<String>): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM custom_field WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    // For three uuids this appends "?,?,?", giving "uuid IN (?,?,?)". An empty list gives "IN ()",
    // which SQLite treats as matching no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createCompletable(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Values are bound in list order to positions 1..n, matching the placeholders appended
        // above. A duplicated uuid just binds the same value twice.
        for (_item: String in uuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      }
    }
  }

  /**
   * Returns the new row id from Room's adapter. A row skipped by OR IGNORE does not produce a
   * fresh id.
   */
  public override fun insert(customField: CustomFieldDTO): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCustomFieldDTO.insertAndReturnId(_connection, customField)
  }

  /**
   * Produces one id per input entity, in input order, inside a single transaction, so ignored rows
   * still take their slot in the result.
   */
  public override fun insertAll(customFields: List<CustomFieldDTO>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCustomFieldDTO.insertAndReturnIdsList(_connection, customFields)
  }

  /**
   * Blocks the calling thread until the UPDATE finishes. The affected-row count is discarded, so
   * callers cannot tell a matched uuid from an unmatched one.
   */
  public override fun update(customField: CustomFieldDTO): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfCustomFieldDTO.handle(_connection, customField)
  }

  /**
   * Updates every entity in one transaction. If one of them aborts on a constraint, the
   * transaction is not committed.
   */
  public override fun updateAll(customField: List<CustomFieldDTO>): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfCustomFieldDTO.handleMultiple(_connection, customField)
  }

  /**
   * Removes every row of every workspace and sync status, and does not filter by sync_status as
   * the reads do.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM custom_field"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override fun getAll(): Single<List<CustomFieldDTO>> {
    val _sql: String = "SELECT * from custom_field"
    // Runs lazily on subscribe. When the table has no rows, the Single emits an empty list rather
    // than an error.
    return createSingle(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfFieldType: Int = getColumnIndexOrThrow(_stmt, "field_type")
        val _cursorIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _cursorIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        // Each column position is resolved once by name before the loop. getColumnIndexOrThrow
        // fails the Single if the table lacks any of these columns.
        val _cursorIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _result: MutableList<CustomFieldDTO> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one. The loop
        // therefore builds exactly one DTO per returned row.
        while (_stmt.step()) {
          val _item: CustomFieldDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpFieldType: String
          _tmpFieldType = _stmt.getText(_cursorIndexOfFieldType)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_cursorIndexOfWorkspaceId)
          val _tmpSyncStatus: SyncMetadata
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          // SQLite hands back a Long, which is narrowed with toInt(). Only values that fit in an
          // Int come back unchanged.
          _tmpSyncStatusCode = _stmt.getLong(_cursorIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsSynced).toInt()
          // Any non-zero stored value reads as synced, for example 1 or 5, and only 0 reads as
          // unsynced.
          _tmpIsSynced = _tmp != 0
          // The four flattened columns are rebuilt into SyncMetadata in the same argument order
          // the adapters read them from.
          _tmpSyncStatus = SyncMetadata(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatusCode, _tmpIsSynced)
          _item = CustomFieldDTO(_tmpUuid, _tmpName, _tmpFieldType, _tmpWorkspaceId, _tmpSyncStatus)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun getByWorkspaceId(workspaceId: String): Single<List<CustomFieldDTO>> {
    // Rows with sync_status 2 are left out here, unlike in getAll.
    val _sql: String = "SELECT * FROM custom_field WHERE workspace_id=? AND sync_status != 2"
    return createSingle(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The single placeholder takes the workspace id at position 1.
        _stmt.bindText(_argIndex, workspaceId)
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfFieldType: Int = getColumnIndexOrThrow(_stmt, "field_type")
        val _cursorIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _cursorIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _cursorIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _result: MutableList<CustomFieldDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomFieldDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpFieldType: String
          _tmpFieldType = _stmt.getText(_cursorIndexOfFieldType)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_cursorIndexOfWorkspaceId)
          val _tmpSyncStatus: SyncMetadata
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          _tmpSyncStatusCode = _stmt.getLong(_cursorIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          _tmpSyncStatus = SyncMetadata(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatusCode, _tmpIsSynced)
          _item = CustomFieldDTO(_tmpUuid, _tmpName, _tmpFieldType, _tmpWorkspaceId, _tmpSyncStatus)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns only the stored rows whose uuid is in the list. Unknown uuids are simply absent, and a
   * uuid repeated in the input still yields its row once.
   */
  public override fun getByUuids(uuids: List<String>): Single<List<CustomFieldDTO>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM custom_field WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createSingle(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Binds each uuid to the placeholder with the same position, 1 through the list size.
        for (_item: String in uuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfFieldType: Int = getColumnIndexOrThrow(_stmt, "field_type")
        val _cursorIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _cursorIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _cursorIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _result: MutableList<CustomFieldDTO> = mutableListOf()
        // Rows come back in the order SQLite scans them, not the order of the uuids argument, so
        // callers needing input order must sort themselves.
        while (_stmt.step()) {
          val _item_1: CustomFieldDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpFieldType: String
          _tmpFieldType = _stmt.getText(_cursorIndexOfFieldType)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_cursorIndexOfWorkspaceId)
          val _tmpSyncStatus: SyncMetadata
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          _tmpSyncStatusCode = _stmt.getLong(_cursorIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          _tmpSyncStatus = SyncMetadata(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatusCode, _tmpIsSynced)
          _item_1 = CustomFieldDTO(_tmpUuid, _tmpName, _tmpFieldType, _tmpWorkspaceId, _tmpSyncStatus)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * Emits the current list on subscribe and again after any write to custom_field, including
   * writes to other workspaces, since invalidation is tracked per table, not per row.
   */
  public override fun observeByWorkspaceId(workspaceId: String): Observable<List<CustomFieldDTO>> {
    val _sql: String = "SELECT * FROM custom_field WHERE workspace_id=? AND sync_status != 2"
    // The table list names the tables whose invalidation re-runs the query. A query touching more
    // tables would need them listed too.
    return createObservable(__db, false, arrayOf("custom_field")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfFieldType: Int = getColumnIndexOrThrow(_stmt, "field_type")
        val _cursorIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _cursorIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _cursorIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _result: MutableList<CustomFieldDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomFieldDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpFieldType: String
          _tmpFieldType = _stmt.getText(_cursorIndexOfFieldType)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_cursorIndexOfWorkspaceId)
          val _tmpSyncStatus: SyncMetadata
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          _tmpSyncStatusCode = _stmt.getLong(_cursorIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          _tmpSyncStatus = SyncMetadata(_tmpCreatedAt, _tmpUpdatedAt, _tmpSyncStatusCode, _tmpIsSynced)
          _item = CustomFieldDTO(_tmpUuid, _tmpName, _tmpFieldType, _tmpWorkspaceId, _tmpSyncStatus)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Lists no classes for this DAO.
   */
  public companion object {
    public fun getKClassList(): List<KClass<*>> = emptyList()
  }
}
