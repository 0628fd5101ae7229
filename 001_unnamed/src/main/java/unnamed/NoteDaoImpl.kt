/*
 * Implements NoteDao over Room's SQLiteConnection API for three tables: note, personal_note and
 * contact_note. Reads go through RxRoom.createSingle as read-only Singles with no transaction.
 * Deletes and updates run synchronously through performBlocking, in a writable transaction on the
 * calling thread. Each public method holds only its SQL text and passes it to a private helper,
 * which prepares the statement, binds arguments by 1-based index, steps it and closes it in a
 * finally block. Row-mapping helpers look up column indices by name once and then build one DTO
 * per row, while the delete helpers return the connection's changed-row count.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalDTO
import ai.sync.calls.stream.migration.database.dao.note.local.PersonalNoteDTO

import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

/**
 * The database is used only to obtain connections, and the class keeps no other state, so its
 * calls need no particular order.
 */
public class NoteDaoImpl(__db: RoomDatabase) : NoteDao {
  @JvmField
  public val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Deletes the personal_note rows whose uuid matches and returns how many rows the delete
   * removed, for example 1 for one match and 0 when none match.
   */
  override fun countByUuid(uuid: String): Int {
    return performBlocking(__db, false, true) { _connection ->
      val _sql = "DELETE FROM personal_note WHERE uuid=?"
      deletePersonalNoteRow(_connection, _sql, uuid)
    }
  }

  /**
   * Emits only personal notes that still carry a pending_action, so rows with a NULL
   * pending_action are left out, and an empty table yields an empty list.
   */
  override fun getPersonalNotes(): Single<List<PersonalNoteDTO>> {
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _sql = "SELECT * FROM personal_note WHERE pending_action IS NOT NULL"
      queryPendingPersonalNotes(_connection, _sql)
    }
  }

  /**
   * Setting pending_action to NULL is what drops the row from getPersonalNotes, and an unknown
   * uuid updates nothing and raises no error.
   */
  override fun markNoteSynced(uuid: String) {
    performBlocking(__db, false, true) { _connection ->
      val _sql = "UPDATE personal_note SET pending_action=null WHERE uuid=?"
      clearPersonalPendingRow(_connection, _sql, uuid)
    }
  }

  /**
   * Clears pending_action on contact_note, not on personal_note or note, so the matching row drops
   * out of getContactNotes; no row is deleted.
   */
  override fun markNoteDeleted(uuid: String) {
    performBlocking(__db, false, true) { _connection ->
      val _sql = "UPDATE contact_note SET pending_action=null WHERE uuid=?"
      clearContactPendingRow(_connection, _sql, uuid)
    }
  }

  /**
   * Unlike the other two reads, returns every note row with no pending_action filter.
   */
  override fun getNotes(): Single<List<NoteLocalDTO>> {
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _sql = "SELECT * FROM note"
      queryAllNotes(_connection, _sql)
    }
  }

  /**
   * Sets the same pending_action and updated_at on every contact_note whose uuid is in noteIds.
   * The SQL is built before the transaction because the placeholder count depends on the list
   * size. For example, three ids give WHERE uuid in (?,?,?), with parameters 1 and 2 taking update
   * and updateAt and parameters 3 to 5 taking the ids.
   */
  override fun updateNotes(noteIds: List<String>, update: String, updateAt: Int) {
    val _sb = StringBuilder()
    _sb.append("UPDATE contact_note SET pending_action = ?, updated_at = ? WHERE uuid in (")
    val _inputSize = noteIds.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql = _sb.toString()
    performBlocking(__db, false, true) { _connection ->
      updatePendingContactNotes(_connection, _sql, update, updateAt, noteIds)
    }
  }

  /**
   * Applies the same pending filter as getPersonalNotes, but to contact_note.
   */
  override fun getContactNotes(): Single<List<ContactNoteDTO>> {
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _sql = "SELECT * FROM contact_note WHERE pending_action IS NOT NULL"
      queryPendingContactNotes(_connection, _sql)
    }
  }

  /**
   * Deletes the matching contact_note rows and returns the number removed; it does not count
   * pending rows.
   */
  override fun countPendingByUuid(uuid: String): Int {
    return performBlocking(__db, false, true) { _connection ->
      val _sql = "DELETE FROM contact_note WHERE uuid=?"
      deleteContactNoteRow(_connection, _sql, uuid)
    }
  }

  /**
   * Deletes from the note table and returns the removed-row count, which is 0 when the uuid is
   * absent.
   */
  override fun remove(uuid: String): Int {
    return performBlocking(__db, false, true) { _connection ->
      val _sql = "DELETE FROM note WHERE uuid=?"
      deleteNoteRow(_connection, _sql, uuid)
    }
  }

  /**
   * Maps each result row to a PersonalNoteDTO. uuid, text and order are read without a null check,
   * so they are expected to be non-NULL. created_at, updated_at and pending_action are checked
   * with isNull first, so SQL NULL becomes Kotlin null.
   */
  private fun queryPendingPersonalNotes(_connection: SQLiteConnection,
      _sql: String): List<PersonalNoteDTO> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: MutableList<PersonalNoteDTO> = ArrayList()
      // Indices are resolved by name once, before stepping, and getColumnIndexOrThrow fails if the
      // result lacks a column, so the mapping follows column names rather than their order in the
      // table.
      val _stmtOrd_uuid = getColumnIndexOrThrow(_stmt, "uuid")
      val _stmtOrd_text = getColumnIndexOrThrow(_stmt, "text")
      val _stmtOrd_order = getColumnIndexOrThrow(_stmt, "order")
      val _stmtOrd_createdAt = getColumnIndexOrThrow(_stmt, "created_at")
      val _stmtOrd_updatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
      val _stmtOrd_pendingAction = getColumnIndexOrThrow(_stmt, "pending_action")
      while (_stmt.step()) {
        val _item: PersonalNoteDTO
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_stmtOrd_uuid)
        val _tmpText: String
        _tmpText = _stmt.getText(_stmtOrd_text)
        val _tmpOrder: Int
        // Integers are read as Long and narrowed with toInt, which keeps only the low 32 bits, so
        // values outside the Int range come back changed.
        _tmpOrder = _stmt.getLong(_stmtOrd_order).toInt()
        val _tmpCreatedAt: Int?
        if (_stmt.isNull(_stmtOrd_createdAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getLong(_stmtOrd_createdAt).toInt()
        }
        val _tmpUpdatedAt: Int?
        if (_stmt.isNull(_stmtOrd_updatedAt)) {
          _tmpUpdatedAt = null
        } else {
          _tmpUpdatedAt = _stmt.getLong(_stmtOrd_updatedAt).toInt()
        }
        val _tmpPendingAction: String?
        if (_stmt.isNull(_stmtOrd_pendingAction)) {
          _tmpPendingAction = null
        } else {
          _tmpPendingAction = _stmt.getText(_stmtOrd_pendingAction)
        }
        _item = PersonalNoteDTO(_tmpUuid,_tmpText,_tmpOrder,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when a read or a DTO constructor throws.
      _stmt.close()
    }
  }

  /**
   * Binds uuid as parameter 1, runs the delete with a single step, and then reads the changed-row
   * count from the same connection. The count must be read before any other statement runs on that
   * connection.
   */
  private fun deleteNoteRow(_connection: SQLiteConnection, _sql: String,
      uuid: String): Int {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
      return getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  private fun deletePersonalNoteRow(_connection: SQLiteConnection, _sql: String,
      uuid: String): Int {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
      return getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Follows the same mapping pattern as queryPendingPersonalNotes: uuid and contact_uuid are
   * required text, while subject, content, both timestamps and pending_action may be NULL.
   */
  private fun queryPendingContactNotes(_connection: SQLiteConnection,
      _sql: String): List<ContactNoteDTO> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: MutableList<ContactNoteDTO> = ArrayList()
      val _stmtOrd_uuid = getColumnIndexOrThrow(_stmt, "uuid")
      val _stmtOrd_contactUuid = getColumnIndexOrThrow(_stmt, "contact_uuid")
      val _stmtOrd_subject = getColumnIndexOrThrow(_stmt, "subject")
      val _stmtOrd_content = getColumnIndexOrThrow(_stmt, "content")
      val _stmtOrd_createdAt = getColumnIndexOrThrow(_stmt, "created_at")
      val _stmtOrd_updatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
      val _stmtOrd_pendingAction = getColumnIndexOrThrow(_stmt, "pending_action")
      while (_stmt.step()) {
        val _item: ContactNoteDTO
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_stmtOrd_uuid)
        val _tmpContactUuid: String
        _tmpContactUuid = _stmt.getText(_stmtOrd_contactUuid)
        val _tmpSubject: String?
        if (_stmt.isNull(_stmtOrd_subject)) {
          _tmpSubject = null
        } else {
          _tmpSubject = _stmt.getText(_stmtOrd_subject)
        }
        val _tmpContent: String?
        if (_stmt.isNull(_stmtOrd_content)) {
          _tmpContent = null
        } else {
          _tmpContent = _stmt.getText(_stmtOrd_content)
        }
        val _tmpCreatedAt: Int?
        if (_stmt.isNull(_stmtOrd_createdAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getLong(_stmtOrd_createdAt).toInt()
        }
        val _tmpUpdatedAt: Int?
        if (_stmt.isNull(_stmtOrd_updatedAt)) {
          _tmpUpdatedAt = null
        } else {
          _tmpUpdatedAt = _stmt.getLong(_stmtOrd_updatedAt).toInt()
        }
        val _tmpPendingAction: String?
        if (_stmt.isNull(_stmtOrd_pendingAction)) {
          _tmpPendingAction = null
        } else {
          _tmpPendingAction = _stmt.getText(_stmtOrd_pendingAction)
        }
        _item = ContactNoteDTO(_tmpUuid,_tmpContactUuid,_tmpSubject,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Steps the update once and returns nothing, so callers cannot tell whether the uuid matched a
   * row.
   */
  private fun clearContactPendingRow(_connection: SQLiteConnection, _sql: String,
      uuid: String) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun clearPersonalPendingRow(_connection: SQLiteConnection, _sql: String,
      uuid: String) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binding order must mirror the SQL text: pending_action first, then updated_at, then each id in
   * list order starting at index 3. An empty noteIds list binds only the first two parameters.
   */
  private fun updatePendingContactNotes(_connection: SQLiteConnection, _sql: String,
      update: String, updateAt: Int, noteIds: List<String>) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindText(_argIndex, update)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateAt.toLong())
      // note ids fill the IN (...) placeholders after the two leading parameters
      var _argIndex_2 = 3
      for (_item in noteIds) {
        _stmt.bindText(_argIndex_2, _item)
        _argIndex_2++
      }
      // One step runs the whole update, and no changed-row count is read here.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteContactNoteRow(_connection: SQLiteConnection, _sql: String,
      uuid: String): Int {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
      return getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds NoteLocalDTOs in which uuid, call_uuid and phone are required and every other column
   * may be NULL.
   */
  private fun queryAllNotes(_connection: SQLiteConnection, _sql: String): List<NoteLocalDTO> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: MutableList<NoteLocalDTO> = ArrayList()
      val _stmtOrd_uuid = getColumnIndexOrThrow(_stmt, "uuid")
      val _stmtOrd_callUuid = getColumnIndexOrThrow(_stmt, "call_uuid")
      val _stmtOrd_phone = getColumnIndexOrThrow(_stmt, "phone")
      val _stmtOrd_subject = getColumnIndexOrThrow(_stmt, "subject")
      val _stmtOrd_content = getColumnIndexOrThrow(_stmt, "content")
      val _stmtOrd_createdAt = getColumnIndexOrThrow(_stmt, "created_at")
      val _stmtOrd_updatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
      val _stmtOrd_pendingAction = getColumnIndexOrThrow(_stmt, "pending_action")
      while (_stmt.step()) {
        val _item: NoteLocalDTO
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_stmtOrd_uuid)
        val _tmpCallUuid: String
        _tmpCallUuid = _stmt.getText(_stmtOrd_callUuid)
        val _tmpPhone: String
        _tmpPhone = _stmt.getText(_stmtOrd_phone)
        val _tmpSubject: String?
        if (_stmt.isNull(_stmtOrd_subject)) {
          _tmpSubject = null
        } else {
          _tmpSubject = _stmt.getText(_stmtOrd_subject)
        }
        val _tmpContent: String?
        if (_stmt.isNull(_stmtOrd_content)) {
          _tmpContent = null
        } else {
          _tmpContent = _stmt.getText(_stmtOrd_content)
        }
        val _tmpCreatedAt: Int?
        if (_stmt.isNull(_stmtOrd_createdAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getLong(_stmtOrd_createdAt).toInt()
        }
        val _tmpUpdatedAt: Int?
        if (_stmt.isNull(_stmtOrd_updatedAt)) {
          _tmpUpdatedAt = null
        } else {
          _tmpUpdatedAt = _stmt.getLong(_stmtOrd_updatedAt).toInt()
        }
        val _tmpPendingAction: String?
        if (_stmt.isNull(_stmtOrd_pendingAction)) {
          _tmpPendingAction = null
        } else {
          _tmpPendingAction = _stmt.getText(_stmtOrd_pendingAction)
        }
        _item = NoteLocalDTO(_tmpUuid,_tmpCallUuid,_tmpPhone,_tmpSubject,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * No type converters are registered, so each column maps straight to String or Int.
   */
  public companion object {
    public fun getTypeConverters(): List<KClass<*>> = emptyList()
  }
}
