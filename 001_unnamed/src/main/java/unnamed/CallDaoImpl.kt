/*
 * Reads and writes rows of the SQLite `call` table through a Room database, turning each row into
 * a CallInfoLocalDTO. Write methods build their SQL, then run it through performBlocking on a
 * writable connection inside a transaction, handing off to a private helper that prepares, binds,
 * steps and closes the statement. Read methods wrap the query in RxRoom.createSingle on a
 * read-only connection without a transaction. Statements that take a uuid list get one '?' per
 * uuid, and the helpers bind the uuids in list order starting at index 1.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.calls.data.CallInfoLocalDTO
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Silences the unchecked warning from casting performBlocking's result with `as Int` in
 * deleteByUuids.
 */
@Suppress("UNCHECKED_CAST")
class CallDaoImpl(
  private val database: RoomDatabase
) : CallInfoLocalDao {

  /**
   * Binds each uuid to the next positional parameter, runs the statement once and returns the
   * count that getTotalChangedRows reads from the same connection right after the step. For uuids
   * ["a","b"] and "... IN (?,?)", "a" binds to index 1 and "b" to index 2.
   */
  private fun executeDeleteWithUuids(
    query: String,
    uuids: List<String>,
    connection: SQLiteConnection
  ): Int {
    val statement = connection.prepare(query)
    return try {
      var titleIndex = 1
      for (uuid in uuids) {
        statement.bindText(titleIndex, uuid)
        titleIndex++
      }
      // A DELETE produces no result rows, so one step executes it completely.
      statement.step()
      getTotalChangedRows(connection)
    } finally {
      // Closing in finally releases the prepared statement even when binding or stepping throws.
      statement.close()
    }
  }

  /**
   * Turns every row of the given query into a CallInfoLocalDTO. Column positions are looked up by
   * name once, before the loop, so the query must return all fifteen named columns;
   * getColumnIndexOrThrow throws if any one is missing.
   */
  private fun queryDeletedCalls(query: String, connection: SQLiteConnection): List<CallInfoLocalDTO> {
    val statement = connection.prepare(query)
    return try {
      val columnIndex = getColumnIndexOrThrow(statement, "uuid")

      val _columnIndexOfThumbnail = getColumnIndexOrThrow(statement, "thumbnail")

      val _columnIndexOfJobTitle = getColumnIndexOrThrow(statement, "job_title")

      val _columnIndexOfDuration = getColumnIndexOrThrow(statement, "duration")

      val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")

      val _columnIndexOfFormattePhone = getColumnIndexOrThrow(statement, "formatte_phone")

      val _columnIndexOfNormalizedPhone = getColumnIndexOrThrow(statement, "normalized_phone")

      val _columnIndexOfPhoneNumber = getColumnIndexOrThrow(statement, "phone_number")

      val _columnIndexOfType = getColumnIndexOrThrow(statement, "type")

      val _columnIndexOfCallDate = getColumnIndexOrThrow(statement, "call_date")

      val _columnIndexOfAttrNotShow = getColumnIndexOrThrow(statement, "attr_not_show")

      val _columnIndexOfDeleted = getColumnIndexOrThrow(statement, "deleted")

      val _columnIndexOfIsSynced = getColumnIndexOrThrow(statement, "is_synced")

      val _columnIndexOfSimSubscriptionId = getColumnIndexOrThrow(statement, "sim_subscription_id")

      val _columnIndexOfSimNumber = getColumnIndexOrThrow(statement, "sim_number")
      val _result = mutableListOf<CallInfoLocalDTO>()
      // step returns true while a row is available, so the loop ends after the last row and a
      // query with no matches gives an empty list.
      while (statement.step()) {
        var _tmpUuid: String
        _tmpUuid = statement.getText(columnIndex)
        var _tmpThumbnail: String
        _tmpThumbnail = statement.getText(_columnIndexOfThumbnail)
        var _tmpJobTitle: String
        _tmpJobTitle = statement.getText(_columnIndexOfJobTitle)
        val _tmpDuration: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits.
        _tmpDuration = statement.getLong(_columnIndexOfDuration).toInt()
        var _tmpName: String
        _tmpName = statement.getText(_columnIndexOfName)
        var _tmpFormattePhone: String
        _tmpFormattePhone = statement.getText(_columnIndexOfFormattePhone)
        var _tmpNormalizedPhone: String
        _tmpNormalizedPhone = statement.getText(_columnIndexOfNormalizedPhone)
        var _tmpPhoneNumber: String
        _tmpPhoneNumber = statement.getText(_columnIndexOfPhoneNumber)
        var _tmpType: String
        _tmpType = statement.getText(_columnIndexOfType)
        val _tmpCallDate: Int
        _tmpCallDate = statement.getLong(_columnIndexOfCallDate).toInt()
        var _tmpAttrNotShow: Boolean
        val _tmp: Int
        _tmp = statement.getLong(_columnIndexOfAttrNotShow).toInt()
        // Booleans are stored as integers: any nonzero value reads as true and 0 as false.
        _tmpAttrNotShow = _tmp != 0
        var _tmpDeleted: Boolean
        val _tmp_1: Int
        _tmp_1 = statement.getLong(_columnIndexOfDeleted).toInt()
        _tmpDeleted = _tmp_1 != 0
        var _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = statement.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        // Nullable columns are checked with isNull first, because reading a NULL as a number or
        // text would not give null.
        var _tmpSimSubscriptionId: Int?
        if (statement.isNull(_columnIndexOfSimSubscriptionId)) {
          _tmpSimSubscriptionId = null
        } else {
          _tmpSimSubscriptionId = statement.getLong(_columnIndexOfSimSubscriptionId).toInt()
        }
        var _tmpSimNumber: String?
        if (statement.isNull(_columnIndexOfSimNumber)) {
          _tmpSimNumber = null
        } else {
          _tmpSimNumber = statement.getText(_columnIndexOfSimNumber)
        }
        _result += CallInfoLocalDTO(
            uuid = _tmpUuid,
            thumbnail = _tmpThumbnail,
            jobTitle = _tmpJobTitle,
            duration = _tmpDuration,
            name = _tmpName,
            formattedPhone = _tmpFormattePhone,
            normalizedPhone = _tmpNormalizedPhone,
            phoneNumber = _tmpPhoneNumber,
            type = _tmpType,
            callDate = _tmpCallDate,
            attrNotShow = _tmpAttrNotShow,
            deleted = _tmpDeleted,
            isSynced = _tmpIsSynced,
            simSubscriptionId = _tmpSimSubscriptionId,
            simNumber = _tmpSimNumber,
        )
      }
      _result
    } finally {
      statement.close()
    }
  }

  /**
   * Runs a statement that has no parameters once and returns nothing. The bulk UPDATE and DELETE
   * methods use it.
   */
  private fun executeUpdate(query: String, connection: SQLiteConnection) {
    val statement = connection.prepare(query)
    try {
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Builds "DELETE FROM call WHERE uuid IN (?,?,...)" with one placeholder per uuid and returns
   * the changed-row count. For example, three uuids give "IN (?,?,?)".
   */
  override fun deleteByUuids(uuids: List<String>): Int {
    val stringBuilder = StringBuilder()
    stringBuilder.append("DELETE FROM call WHERE uuid IN (")
    appendPlaceholders(stringBuilder, uuids.size)
    stringBuilder.append(")")
    val _sql = stringBuilder.toString()
    return performBlocking(
        database,
        false,
        true
    ) { _connection ->
      this.executeDeleteWithUuids(query = _sql, uuids = uuids, connection = _connection)
    } as Int
  }

  /**
   * Resets is_synced to 0 for the listed uuids. It builds the placeholders the same way as
   * deleteByUuids but ignores the row count.
   */
  fun markUnsynced(uuids: List<String>) {
    val stringBuilder = StringBuilder()
    stringBuilder.append("UPDATE call SET is_synced = 0 where uuid in (")
    appendPlaceholders(stringBuilder, uuids.size)
    stringBuilder.append(")")
    val _sql = stringBuilder.toString()
    performBlocking(database, false, true) { _connection ->
      this.executeUpdateWithUuids(query = _sql, uuids = uuids, connection = _connection)
    }
  }

  /**
   * Returns up to limit unsynced calls, newest call_date first. The limit is bound to the query's
   * single parameter.
   */
  override fun getAllNotSyncedCalls(limit: Int): Single<List<CallInfoLocalDTO>> {
    return RxRoom.createSingle(database, true, false) { _connection ->
      queryCallsWithLimit(
        query = "SELECT * from call WHERE is_synced = 0 ORDER BY call_date DESC LIMIT ?",
        limit = limit,
        connection = _connection
      )
    }
  }

  /**
   * SQLite treats a negative LIMIT as no limit, so -1 returns every unsynced call.
   */
  override fun getNotSyncedCalls(): Single<List<CallInfoLocalDTO>> = getAllNotSyncedCalls(-1)

  /**
   * Deletes only rows already marked synced; unsynced rows remain.
   */
  override fun clearSyncedCalls() {
    performBlocking(database, false, true) { _connection ->
      this.executeUpdate(query = "DELETE FROM call WHERE is_synced = 1", connection = _connection)
    }
  }

  /**
   * Sets is_synced to 1 for the listed uuids; a uuid with no matching row changes nothing.
   */
  override fun markAsSynced(uuids: List<String>) {
    val stringBuilder = StringBuilder()
    stringBuilder.append("UPDATE call SET is_synced = 1 where uuid in (")
    appendPlaceholders(stringBuilder, uuids.size)
    stringBuilder.append(")")
    val _sql = stringBuilder.toString()
    performBlocking(database, false, true) { _connection ->
      this.executeUpdateWithUuids(query = _sql, uuids = uuids, connection = _connection)
    }
  }

  /**
   * Returns every row with deleted = 1, read through queryDeletedCalls.
   */
  fun getDeletedCalls(): Single<List<CallInfoLocalDTO>> {
    return RxRoom.createSingle(database, true, false) { _connection ->
      queryDeletedCalls("SELECT * from call WHERE deleted = 1", _connection)
    }
  }

  /**
   * Has no WHERE clause, so every row in the table is marked synced.
   */
  fun markAllSynced() {
    performBlocking(database, false, true) { _connection ->
      this.executeUpdate(query = "UPDATE call SET is_synced = 1", connection = _connection)
    }
  }

  /**
   * Reads rows the same way as queryDeletedCalls, but binds limit to parameter 1 before the first
   * step.
   */
  private fun queryCallsWithLimit(query: String, limit: Int, connection: SQLiteConnection): List<CallInfoLocalDTO> {
    val _statement = connection.prepare(query)
    try {
      _statement.bindLong(1, limit.toLong())
      val _columnIndexOfUuid = getColumnIndexOrThrow(_statement, "uuid")
      val _columnIndexOfThumbnail = getColumnIndexOrThrow(_statement,
          "thumbnail")
      val _columnIndexOfJobTitle = getColumnIndexOrThrow(_statement, "job_title")
      val _columnIndexOfDuration = getColumnIndexOrThrow(_statement, "duration")
      val _columnIndexOfName = getColumnIndexOrThrow(_statement, "name")
      val _columnIndexOfFormattePhone = getColumnIndexOrThrow(_statement,
          "formatte_phone")
      val _columnIndexOfNormalizedPhone = getColumnIndexOrThrow(_statement,
          "normalized_phone")
      val _columnIndexOfPhoneNumber = getColumnIndexOrThrow(_statement,
          "phone_number")
      val _columnIndexOfType = getColumnIndexOrThrow(_statement, "type")
      val _columnIndexOfCallDate = getColumnIndexOrThrow(_statement, "call_date")
      val _columnIndexOfAttrNotShow = getColumnIndexOrThrow(_statement,
          "attr_not_show")
      val _columnIndexOfDeleted = getColumnIndexOrThrow(_statement, "deleted")
      val _columnIndexOfIsSynced = getColumnIndexOrThrow(_statement, "is_synced")
      val _columnIndexOfSimSubscriptionId = getColumnIndexOrThrow(_statement,
          "sim_subscription_id")
      val _columnIndexOfSimNumber = getColumnIndexOrThrow(_statement,
          "sim_number")
      val _result = mutableListOf<CallInfoLocalDTO>()
      while (_statement.step()) {
        val _item: CallInfoLocalDTO
        val _tmpUuid: String
        _tmpUuid = _statement.getText(_columnIndexOfUuid)
        val _tmpThumbnail: String
        _tmpThumbnail = _statement.getText(_columnIndexOfThumbnail)
        val _tmpJobTitle: String
        _tmpJobTitle = _statement.getText(_columnIndexOfJobTitle)
        val _tmpDuration: Int
        _tmpDuration = _statement.getLong(_columnIndexOfDuration).toInt()
        val _tmpName: String
        _tmpName = _statement.getText(_columnIndexOfName)
        val _tmpFormattePhone: String
        _tmpFormattePhone = _statement.getText(_columnIndexOfFormattePhone)
        val _tmpNormalizedPhone: String
        _tmpNormalizedPhone = _statement.getText(_columnIndexOfNormalizedPhone)
        val _tmpPhoneNumber: String
        _tmpPhoneNumber = _statement.getText(_columnIndexOfPhoneNumber)
        val _tmpType: String
        _tmpType = _statement.getText(_columnIndexOfType)
        val _tmpCallDate: Int
        _tmpCallDate = _statement.getLong(_columnIndexOfCallDate).toInt()
        val _tmpAttrNotShow: Boolean
        val _tmp: Int
        _tmp = _statement.getLong(_columnIndexOfAttrNotShow).toInt()
        _tmpAttrNotShow = _tmp != 0
        val _tmpDeleted: Boolean
        val _tmp_1: Int
        _tmp_1 = _statement.getLong(_columnIndexOfDeleted).toInt()
        _tmpDeleted = _tmp_1 != 0
        val _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = _statement.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        val _tmpSimSubscriptionId: Int?
        if (_statement.isNull(_columnIndexOfSimSubscriptionId)) {
          _tmpSimSubscriptionId = null
        } else {
          _tmpSimSubscriptionId = _statement.getLong(_columnIndexOfSimSubscriptionId).toInt()
        }
        val _tmpSimNumber: String?
        if (_statement.isNull(_columnIndexOfSimNumber)) {
          _tmpSimNumber = null
        } else {
          _tmpSimNumber = _statement.getText(_columnIndexOfSimNumber)
        }
        // The DTO is built from positional arguments, so their order must match CallInfoLocalDTO's
        // constructor parameters.
        _item =
            CallInfoLocalDTO(_tmpUuid,_tmpThumbnail,_tmpJobTitle,_tmpDuration,_tmpName,_tmpFormattePhone,_tmpNormalizedPhone,_tmpPhoneNumber,_tmpType,_tmpCallDate,_tmpAttrNotShow,_tmpDeleted,_tmpIsSynced,_tmpSimSubscriptionId,_tmpSimNumber,)

        _result.add(_item)
      }
      return _result
    } finally {
      _statement.close()
    }
  }

  /**
   * Uses the same binding loop as executeDeleteWithUuids but does not read the changed-row count.
   */
  private fun executeUpdateWithUuids(
    query: String,
    uuids: List<String>,
    connection: SQLiteConnection
  ) {
    val statement = connection.prepare(query)
    try {
      var titleIndex = 1
      for (uuid in uuids) {
        statement.bindText(titleIndex, uuid)
        titleIndex++
      }
      statement.step()
    } finally {
      statement.close()
    }
  }

  companion object {
    /**
     * Lists no type converter classes; every column here is read directly as text or an integer.
     */
    fun getRequiredConverters(): List<KClass<*>> {
      return emptyList()
    }
  }
}
