/*
 * Room DAO implementation for the contact_number table, mapping each row's contact_uuid and phone
 * columns to a ContactNumberDTO. Writes go through the two entity adapters built in init or
 * through raw SQL statements, while reads prepare a statement, resolve the column indices once and
 * step through the rows. Methods returning Single or Completable hand their block to RxRoom, so
 * the work runs on subscription; the rest run at once on the calling thread via performBlocking.
 * Every hand-prepared statement is closed in a finally block, so an exception while binding or
 * stepping still releases it.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

@Suppress("unchecked_cast", "NAME_SHADOWING", "LocalVariableName")
public class ContactNumberDaoImpl(
  __db: RoomDatabase,
) : ContactNumberDao {
  private val __db: RoomDatabase

  /**
   * Shared by insertAll, saveAll and insertNumber; its INSERT OR REPLACE statement replaces a row
   * that conflicts on a key rather than failing.
   */
  private val __insertAdapterOfContactNumberDTO: EntityInsertAdapter<ContactNumberDTO>

  private val __deleteAdapterOfContactNumberDTO: EntityDeleteOrUpdateAdapter<ContactNumberDTO>

  init {
    this.__db = __db
    this.__insertAdapterOfContactNumberDTO = ContactNumberInsertAdapter()
    this.__deleteAdapterOfContactNumberDTO = ContactNumberDeleteAdapter()
  }

  /**
   * The flags mark this as a write run inside a transaction; the Single emits one row id per input
   * DTO, in input order.
   */
  public override fun insertAll(numbers: List<ContactNumberDTO>): Single<List<Long>> =
      RxRoom.createSingle(__db, false, true) { _connection ->
    __insertAdapterOfContactNumberDTO.insertAndReturnIdsList(_connection, numbers)
  }

  public override fun getAllNumbers(): List<ContactNumberDTO> {
    val _sql: String = "SELECT * FROM contact_number"
    // Blocks the calling thread until the whole table has been read; an empty table yields an
    // empty list.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _result: MutableList<ContactNumberDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactNumberDTO
          val _tmpContactUuid: String
          // getText is read without a null check, so both columns are taken to be non-null for
          // every row.
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          _item = ContactNumberDTO(_tmpContactUuid,_tmpPhone)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as getAllNumbers, but deferred: nothing is read until the Single is
   * subscribed, and each subscription reads the table again.
   */
  public override fun loadAllNumbers(): Single<List<ContactNumberDTO>> {
    val _sql: String = "SELECT * FROM contact_number"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _result: MutableList<ContactNumberDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactNumberDTO
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          _item = ContactNumberDTO(_tmpContactUuid,_tmpPhone)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like insertAll, but synchronous and discarding the row ids.
   */
  public override fun saveAll(numbers: List<ContactNumberDTO>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfContactNumberDTO.insert(_connection, numbers)
    }
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM contact_number"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE; it produces no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking counterpart of deleteForContact, removing every number row of one contact.
   */
  public override fun deleteByContact(contactUuid: String) {
    val _sql: String = "DELETE FROM contact_number WHERE contact_uuid = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun countByPhone(phone: String): Single<Int> {
    // count(*) yields one row, read as a Long and narrowed to Int; for example, three rows with
    // that phone emit 3.
    val _sql: String = "SELECT count(*) FROM contact_number WHERE phone=?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phone)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateAll(contactNumbers: List<ContactNumberDTO>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfContactNumberDTO.handleMultiple(_connection, contactNumbers)
    }
  }

  /**
   * Inserts one DTO with the same replace-on-conflict statement and completes without returning
   * its row id.
   */
  public override fun insertNumber(numbers: ContactNumberDTO): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfContactNumberDTO.insert(_connection, numbers)
  }

  public override fun deleteForContact(contactUuid: String): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM contact_number WHERE contact_uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, contactUuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun findByPhonesList(phones: List<String>): Single<List<ContactNumberDTO>> {
    // The IN list gets one placeholder per phone, so the SQL is fixed when this method is called;
    // for example, two phones give "phone in (?,?)" with the phones bound to indices 1 and 2.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM contact_number WHERE phone in (")
    val _inputSize: Int = phones.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are 1-based and bound in list order, matching the order appendPlaceholders
        // wrote them.
        for (_item: String in phones) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _result: MutableList<ContactNumberDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ContactNumberDTO
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          _item_1 = ContactNumberDTO(_tmpContactUuid,_tmpPhone)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getEntityClasses(): List<KClass<*>> = emptyList()
  }
}
