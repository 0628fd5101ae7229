/*
 * Maps rows of the `custom_field_value` SQLite table to and from `CustomFieldValueDTO` through
 * Room, exposing blocking writes and RxJava reads. The write methods bind entity properties into
 * INSERT/UPDATE statements held in two adapters, while each read method prepares a statement,
 * steps through its rows and rebuilds DTOs, folding the four sync columns into a nested
 * `SyncStatusDTO`. The contact queries also attach the matching `custom_field` row to every value:
 * they collect the referenced field uuids, load those fields with one shared helper, then pair
 * each value with its field as a `CustomFieldInfo`. Rows whose `sync_status` is 2, which
 * `deleteLocalByUuids` writes, are left out of every contact query.
 */
package unnamed

import ai.sync.calls.customfields.`data`.local.CustomFieldDTO
import ai.sync.calls.customfields.`data`.local.CustomFieldValueDTO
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class CustomFieldValueDaoImpl(
  `__db`: RoomDatabase,
) : CustomFieldValueDao {
  /**
   * Database handle used by every method, either through `performBlocking` or through the RxRoom
   * factories, which obtain the connection the statements are prepared on.
   */
  private val `__db`: RoomDatabase

  /**
   * Adapter behind `insert` and `insertAll`; its statement uses OR IGNORE, so a row that breaks a
   * uniqueness constraint is skipped rather than raising an error.
   */
  private val __insertAdapterOfCustomFieldValueDTO: EntityInsertAdapter<CustomFieldValueDTO>

  /**
   * Adapter behind `update` and `updateAll`; it matches rows by `uuid`, so an entity whose uuid is
   * not already stored changes nothing.
   */
  private val __updateAdapterOfCustomFieldValueDTO: EntityDeleteOrUpdateAdapter<CustomFieldValueDTO>
  init {
    this.__db = `__db`
    // The nine placeholders are filled in the same order as the column list in the SQL, so adding
    // or reordering a column means changing the SQL and the `bind` indexes together.
    this.__insertAdapterOfCustomFieldValueDTO = object : EntityInsertAdapter<CustomFieldValueDTO>() {
      // With OR IGNORE an existing uuid (or any other unique key) leaves the stored row untouched,
      // and Room reports -1 as the row id for that entity.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `custom_field_value` (`uuid`,`contact_uuid`,`custom_field_uuid`,`value`,`workspace_id`,`created_at`,`updated_at`,`sync_status`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CustomFieldValueDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.contactUuid)
        statement.bindText(3, entity.customFieldUuid)
        statement.bindText(4, entity.`value`)
        statement.bindText(5, entity.workspaceId)
        // The embedded sync status is flattened into four columns here; `getByUuids` and the other
        // readers rebuild it in the same field order.
        val _tmpSyncStatus: SyncStatusDTO = entity._syncStatus
        statement.bindLong(6, _tmpSyncStatus.createdAt)
        statement.bindLong(7, _tmpSyncStatus.updatedAt)
        statement.bindLong(8, _tmpSyncStatus.syncStatusCode.toLong())
        // SQLite has no boolean type, so the flag is written as 1 for true and 0 for false, and
        // readers treat any non-zero value as true.
        val _tmp: Int = if (_tmpSyncStatus.isSynced) 1 else 0
        statement.bindLong(9, _tmp.toLong())
      }
    }
    this.__updateAdapterOfCustomFieldValueDTO = object : EntityDeleteOrUpdateAdapter<CustomFieldValueDTO>() {
      // OR ABORT makes a constraint violation stop the statement and throw, rolling back only that
      // statement's change inside the surrounding transaction.
      protected override fun createQuery(): String = "UPDATE OR ABORT `custom_field_value` SET `uuid` = ?,`contact_uuid` = ?,`custom_field_uuid` = ?,`value` = ?,`workspace_id` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ? WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CustomFieldValueDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.contactUuid)
        statement.bindText(3, entity.customFieldUuid)
        statement.bindText(4, entity.`value`)
        statement.bindText(5, entity.workspaceId)
        val _tmpSyncStatus: SyncStatusDTO = entity._syncStatus
        statement.bindLong(6, _tmpSyncStatus.createdAt)
        statement.bindLong(7, _tmpSyncStatus.updatedAt)
        statement.bindLong(8, _tmpSyncStatus.syncStatusCode.toLong())
        val _tmp: Int = if (_tmpSyncStatus.isSynced) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        // Parameter 10 feeds the WHERE clause with the same uuid bound in parameter 1, so `update`
        // can rewrite every other column but never moves a row to a different uuid.
        statement.bindText(10, entity.uuid)
      }
    }
  }

  /**
   * Returns one row id per entity, in input order; an entity skipped by OR IGNORE shows up as -1
   * in the list.
   */
  public override fun insertAll(entities: List<CustomFieldValueDTO>): List<Long> {
    // The two flags ask for a writable connection and a transaction, so a failure partway through
    // the list rolls back every row already inserted in this call; the call blocks the calling
    // thread until it finishes.
    val _result: List<Long> = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfCustomFieldValueDTO.insertAndReturnIdsList(_connection, entities)
    }
    return _result
  }

  /**
   * Same path as `insertAll` for a single entity; a result of -1 means a row with that uuid or
   * unique key already existed and nothing was written.
   */
  public override fun insert(entity: CustomFieldValueDTO): Long {
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfCustomFieldValueDTO.insertAndReturnId(_connection, entity)
    }
    return _result
  }

  /**
   * Runs every update inside one transaction, so either all entities are applied or, if one aborts
   * on a constraint, none are; the count of changed rows is dropped.
   */
  public override fun updateAll(entities: List<CustomFieldValueDTO>): Unit {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfCustomFieldValueDTO.handleMultiple(_connection, entities)
    }
  }

  /**
   * A single-entity `updateAll`; an entity with no stored row is a silent no-op.
   */
  public override fun update(entity: CustomFieldValueDTO): Unit {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfCustomFieldValueDTO.handle(_connection, entity)
    }
  }

  /**
   * Loads values by uuid in no guaranteed order; uuids that match no row are simply missing from
   * the result, and an empty list yields an empty result because SQLite accepts an empty `IN ()`.
   */
  public override fun getByUuids(uuids: List<String>): Single<List<CustomFieldValueDTO>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM custom_field_value WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    // Writes one `?` per uuid, separated by commas, e.g. three uuids give `IN (?,?,?)`; the bind
    // loop below must therefore bind exactly `uuids.size` values starting at index 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL is built eagerly, but the query only runs when the Single is subscribed; the flags
    // request a read-only connection outside a transaction.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in uuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column positions are looked up by name because the query uses `SELECT *`; a missing
        // column throws here, before any row is read.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfCustomFieldUuid: Int = getColumnIndexOrThrow(_stmt, "custom_field_uuid")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _result: MutableList<CustomFieldValueDTO> = mutableListOf<CustomFieldValueDTO>()
        // Each `step()` moves to the next row and returns false after the last one, so a query
        // matching nothing leaves the result list empty.
        while (_stmt.step()) {
          val _item_1: CustomFieldValueDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpCustomFieldUuid: String
          _tmpCustomFieldUuid = _stmt.getText(_columnIndexOfCustomFieldUuid)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          // The status code is stored as a 64-bit integer and narrowed to Int; a value outside the
          // Int range would wrap instead of failing.
          _tmpSyncStatusCode = _stmt.getLong(_columnIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          // Mirrors the 1/0 encoding used when writing: 0 maps to false and anything else to true.
          _tmpIsSynced = _tmp != 0
          val _tmpSyncStatus: SyncStatusDTO = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt,
              _tmpSyncStatusCode, _tmpIsSynced)
          _item_1 = CustomFieldValueDTO(_tmpUuid, _tmpContactUuid, _tmpCustomFieldUuid, _tmpValue,
              _tmpWorkspaceId, _tmpSyncStatus)
          _result.add(_item_1)
        }
        // The list is the lambda's value and becomes the Single's single emission; the `finally`
        // below still closes the statement afterwards.
        _result
      } finally {
        // Closing in `finally` frees the native statement even when a read or the column lookup
        // throws, and that error then reaches the Single's subscriber.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every value of one contact, excluding rows with `sync_status` 2, each paired with its
   * `custom_field` row; the Single fails if any value points at a field uuid with no stored field.
   */
  public override fun getByContact(contactUuid: String): Single<List<CustomFieldInfo>> {
    val _sql: String = "SELECT * FROM custom_field_value WHERE contact_uuid=? AND sync_status != 2"
    // Outside a transaction the value rows and field rows are read by two separate statements, so
    // a write landing between them could leave a value without its field.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, contactUuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfCustomFieldUuid: Int = getColumnIndexOrThrow(_stmt, "custom_field_uuid")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        // Keys are the distinct field uuids referenced by this contact's values; all values start
        // as null and are replaced by the helper. Two values sharing a field, e.g. uuids A, A, B,
        // give a map of just A and B, so each field is loaded once.
        val _collectionField: ArrayMap<String, CustomFieldDTO?> =
            ArrayMap<String, CustomFieldDTO?>()
        // First pass over the result set: only the foreign key column is read, to learn which
        // fields must be loaded.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfCustomFieldUuid)
          _collectionField.put(_tmpKey, null)
        }
        // Rewinds the statement to before the first row while keeping the bound contact uuid, so
        // the second loop re-reads the same rows from the start.
        _stmt.reset()
        // Must run after the first pass and before the second, since the second pass reads field
        // objects out of the map this call fills.
        __fetchRelationshipcustomFieldAscustomAppsCallsMobileCustomFieldsDataLocalCustomFieldDTO(_connection,
            _collectionField)
        val _result: MutableList<CustomFieldInfo> = mutableListOf<CustomFieldInfo>()
        // Second pass: rebuilds each value exactly as `getByUuids` does and then looks up its
        // field by the same `custom_field_uuid` used as the map key.
        while (_stmt.step()) {
          val _item_1: CustomFieldInfo
          val _tmpValue: CustomFieldValueDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpCustomFieldUuid: String
          _tmpCustomFieldUuid = _stmt.getText(_columnIndexOfCustomFieldUuid)
          val _tmpValue_1: String
          _tmpValue_1 = _stmt.getText(_columnIndexOfValue)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          _tmpSyncStatusCode = _stmt.getLong(_columnIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpSyncStatus: SyncStatusDTO = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt,
              _tmpSyncStatusCode, _tmpIsSynced)
          _tmpValue = CustomFieldValueDTO(_tmpUuid, _tmpContactUuid, _tmpCustomFieldUuid,
              _tmpValue_1, _tmpWorkspaceId, _tmpSyncStatus)
          val _tmpFieldCollection: CustomFieldDTO?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfCustomFieldUuid)
          // A key still null here means the helper found no `custom_field` row with that uuid, or
          // skipped loading altogether when its query result had no `uuid` column.
          _tmpFieldCollection = _collectionField.get(_tmpKey_1)
          // A value without its field is treated as broken data: `error` throws
          // IllegalStateException, the partial list is discarded and the Single fails.
          if (_tmpFieldCollection == null) {
            error("Relationship item 'field' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'custom_field_uuid' and entityColumn named 'uuid'.")
          }
          _item_1 = CustomFieldInfo(_tmpValue, _tmpFieldCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same rows and pairing as `getByContact`, but as a stream that first emits the current list and
   * then a fresh one after each change Room reports.
   */
  public override fun observeByContact(contactUuid: String): Observable<List<CustomFieldInfo>> {
    val _sql: String = "SELECT * FROM custom_field_value WHERE contact_uuid=? AND sync_status != 2"
    // The table list decides when the query is re-run: writes to either `custom_field` or
    // `custom_field_value` trigger a new emission, including changes that do not touch this
    // contact.
    return RxRoom.createObservable(__db, false, arrayOf<String>("custom_field", "custom_field_value")) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, contactUuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfCustomFieldUuid: Int = getColumnIndexOrThrow(_stmt, "custom_field_uuid")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _collectionField: ArrayMap<String, CustomFieldDTO?> =
            ArrayMap<String, CustomFieldDTO?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfCustomFieldUuid)
          _collectionField.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipcustomFieldAscustomAppsCallsMobileCustomFieldsDataLocalCustomFieldDTO(_connection,
            _collectionField)
        val _result: MutableList<CustomFieldInfo> = mutableListOf<CustomFieldInfo>()
        while (_stmt.step()) {
          val _item_1: CustomFieldInfo
          val _tmpValue: CustomFieldValueDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpCustomFieldUuid: String
          _tmpCustomFieldUuid = _stmt.getText(_columnIndexOfCustomFieldUuid)
          val _tmpValue_1: String
          _tmpValue_1 = _stmt.getText(_columnIndexOfValue)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          _tmpSyncStatusCode = _stmt.getLong(_columnIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpSyncStatus: SyncStatusDTO = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt,
              _tmpSyncStatusCode, _tmpIsSynced)
          _tmpValue = CustomFieldValueDTO(_tmpUuid, _tmpContactUuid, _tmpCustomFieldUuid,
              _tmpValue_1, _tmpWorkspaceId, _tmpSyncStatus)
          val _tmpFieldCollection: CustomFieldDTO?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfCustomFieldUuid)
          _tmpFieldCollection = _collectionField.get(_tmpKey_1)
          if (_tmpFieldCollection == null) {
            error("Relationship item 'field' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'custom_field_uuid' and entityColumn named 'uuid'.")
          }
          _item_1 = CustomFieldInfo(_tmpValue, _tmpFieldCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Bulk form of `getByContact`: values for all given contacts come back in one flat list, each
   * paired with its field, and an empty input list yields an empty result.
   */
  public override fun getByContacts(contactUuids: List<String>): Single<List<CustomFieldInfo>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM custom_field_value WHERE contact_uuid IN (")
    val _inputSize: Int = contactUuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The sync filter follows the placeholder list, so the contact uuids are bound to parameters 1
    // through `contactUuids.size` and the filter needs no parameter.
    _stringBuilder.append(") AND sync_status != 2")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in contactUuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfCustomFieldUuid: Int = getColumnIndexOrThrow(_stmt, "custom_field_uuid")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _collectionField: ArrayMap<String, CustomFieldDTO?> =
            ArrayMap<String, CustomFieldDTO?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfCustomFieldUuid)
          _collectionField.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipcustomFieldAscustomAppsCallsMobileCustomFieldsDataLocalCustomFieldDTO(_connection,
            _collectionField)
        val _result: MutableList<CustomFieldInfo> = mutableListOf<CustomFieldInfo>()
        while (_stmt.step()) {
          val _item_1: CustomFieldInfo
          val _tmpValue: CustomFieldValueDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpCustomFieldUuid: String
          _tmpCustomFieldUuid = _stmt.getText(_columnIndexOfCustomFieldUuid)
          val _tmpValue_1: String
          _tmpValue_1 = _stmt.getText(_columnIndexOfValue)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          _tmpSyncStatusCode = _stmt.getLong(_columnIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpSyncStatus: SyncStatusDTO = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt,
              _tmpSyncStatusCode, _tmpIsSynced)
          _tmpValue = CustomFieldValueDTO(_tmpUuid, _tmpContactUuid, _tmpCustomFieldUuid,
              _tmpValue_1, _tmpWorkspaceId, _tmpSyncStatus)
          val _tmpFieldCollection: CustomFieldDTO?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfCustomFieldUuid)
          _tmpFieldCollection = _collectionField.get(_tmpKey_1)
          if (_tmpFieldCollection == null) {
            error("Relationship item 'field' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'custom_field_uuid' and entityColumn named 'uuid'.")
          }
          _item_1 = CustomFieldInfo(_tmpValue, _tmpFieldCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite taking only a workspace, this returns just the rows whose `is_synced` is 0 in that
   * workspace; rows with any `sync_status`, including 2, are included.
   */
  public override fun getByWorkspace(workspaceId: String): Single<List<CustomFieldValueDTO>> {
    // Here `is_synced` is compared with 0 directly, matching the 1/0 encoding used by the insert
    // and update adapters.
    val _sql: String = "SELECT * FROM custom_field_value WHERE is_synced = 0 AND workspace_id = ?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, workspaceId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfCustomFieldUuid: Int = getColumnIndexOrThrow(_stmt, "custom_field_uuid")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncStatusCode: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _result: MutableList<CustomFieldValueDTO> = mutableListOf<CustomFieldValueDTO>()
        while (_stmt.step()) {
          val _item: CustomFieldValueDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpCustomFieldUuid: String
          _tmpCustomFieldUuid = _stmt.getText(_columnIndexOfCustomFieldUuid)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          _tmpSyncStatusCode = _stmt.getLong(_columnIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpSyncStatus: SyncStatusDTO = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt,
              _tmpSyncStatusCode, _tmpIsSynced)
          _item = CustomFieldValueDTO(_tmpUuid, _tmpContactUuid, _tmpCustomFieldUuid, _tmpValue,
              _tmpWorkspaceId, _tmpSyncStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks rows instead of removing them: it sets `sync_status` to 2, which hides them from the
   * contact queries, and `is_synced` to 0, which makes them appear in `getByWorkspace`. Unknown
   * uuids are ignored.
   */
  public override fun deleteLocalByUuids(uuids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE custom_field_value SET is_synced = 0, sync_status = 2 WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in uuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single `step()` runs the UPDATE; there is no result set to iterate, and the
        // changed-row count is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the rows outright, with no marking; it runs when the Completable is subscribed, inside
   * a write transaction, and completes normally even if no uuid matched.
   */
  public override fun deleteByUuids(uuids: List<String>): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM custom_field_value WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Unlike the blocking writers, nothing happens until subscription, and any SQLite error is
    // delivered through the Completable's error path instead of being thrown to the caller.
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in uuids) {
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
   * Sets `sync_status` to 1 and `is_synced` to 1 on the given rows; as the value is not 2, these
   * rows stay visible to the contact queries, and they are left out of `getByWorkspace`.
   */
  public override fun softDeleteByUuids(uuids: List<String>): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE custom_field_value SET sync_status=1, is_synced = 1 WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in uuids) {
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
   * Empties the whole table in one statement inside a write transaction, blocking the caller;
   * `custom_field` rows are left untouched.
   */
  public override fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM custom_field_value"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Fills the map with the custom fields keyed by uuid; larger key sets are fetched in chunks.
  private fun __fetchRelationshipcustomFieldAscustomAppsCallsMobileCustomFieldsDataLocalCustomFieldDTO(_connection: SQLiteConnection, _map: ArrayMap<String, CustomFieldDTO?>) {
    // Nothing to load when the parent query returned no rows; returning early also avoids building
    // an `IN ()` query.
    if (_map.isEmpty()) {
      return
    }
    // Larger key sets are handed to `recursiveFetchArrayMap`, which splits the map into sub-maps
    // of at most 999 keys, calls this method on each and copies the results back; e.g. 2,500 keys
    // are loaded as 999, 999 and 502, which keeps each query within SQLite's default limit on
    // bound parameters.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipcustomFieldAscustomAppsCallsMobileCustomFieldsDataLocalCustomFieldDTO(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed explicitly, so their positions are known in advance and can be used
    // as the fixed indexes 0 to 7 set below.
    _stringBuilder.append("SELECT `uuid`,`name`,`field_type`,`workspace_id`,`created_at`,`updated_at`,`sync_status`,`is_synced` FROM `custom_field` WHERE `uuid` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Prepared before the `try`, so the statement also has to be closed on the early return for a
    // missing `uuid` column, which the `finally` handles.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Finds where the key column sits in the result; if it is absent, the method returns and
      // leaves every map value null, which the calling query then reports as a missing
      // relationship.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the order of the SELECT list above; changing that list without
      // updating them would read the wrong columns.
      val _columnIndexOfUuid: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfWorkspaceId: Int = 3
      val _columnIndexOfCreatedAt: Int = 4
      val _columnIndexOfUpdatedAt: Int = 5
      val _columnIndexOfSyncStatusCode: Int = 6
      val _columnIndexOfIsSynced: Int = 7
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only rows whose uuid was requested are stored; field uuids with no `custom_field` row
        // keep their null placeholder.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CustomFieldDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncStatusCode: Int
          _tmpSyncStatusCode = _stmt.getLong(_columnIndexOfSyncStatusCode).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpSyncStatus: SyncStatusDTO = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt,
              _tmpSyncStatusCode, _tmpIsSynced)
          _item_1 = CustomFieldDTO(_tmpUuid, _tmpName, _tmpType, _tmpWorkspaceId, _tmpSyncStatus)
          // Replaces the null placeholder for this key; as `uuid` is the key column, a later row
          // with the same uuid would overwrite the earlier one.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // Closes the statement on every exit, including the early return and any exception thrown
      // while reading rows.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports no entity classes: the returned list is empty.
     */
    public fun getEntityClasses(): List<KClass<*>> = emptyList()
  }
}
