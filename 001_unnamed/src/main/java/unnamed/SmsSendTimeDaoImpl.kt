/*
 * Gives Room-backed access to the sms_send_time table. Rows are written through
 * AssistantSmsSendTimeInsertAdapter. insert and findByPhoneNumber return Rx types run by RxRoom,
 * while deleteAll and insertAll block the calling thread through performBlocking. Each query
 * prepares its own statement and closes it in a finally block, even when reading fails.
 */
package unnamed

import ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

public class SmsSendTimeDaoImpl(
  __db: RoomDatabase,
) : SmsSendTimeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSmsSendTimeLocalDTO: EntityInsertAdapter<SmsSendTimeLocalDTO>
  init {
    this.__db = __db
    this.__insertAdapterOfSmsSendTimeLocalDTO = AssistantSmsSendTimeInsertAdapter()
  }

  public override fun insert(smsTime: SmsSendTimeLocalDTO): Completable {
    // The flags mark a write run inside a transaction.
    return RxRoom.createCompletable(__db, false, true) { __connection ->
      __insertAdapterOfSmsSendTimeLocalDTO.insert(__connection, smsTime)
    }
  }

  public override fun findByPhoneNumber(phoneNumber: String): Single<SmsSendTimeLocalDTO> {
    val _sql: String = "SELECT * FROM sms_send_time WHERE phone_number=?"
    // A read-only query run without a transaction.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Statement parameters are 1-based and fill the single placeholder in the query.
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _result: SmsSendTimeLocalDTO?
        if (_stmt.step()) {
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          _result = SmsSendTimeLocalDTO(_tmpPhoneNumber,_tmpTime)
        } else {
          // With no matching row the result is null, which RxRoom reports as an error instead of
          // an emitted value.
          _result = null
        }
        return@createSingle _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM sms_send_time"
    // Deletes every row in one write transaction and blocks until it is done.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertAll(smsSendTime: List<SmsSendTimeLocalDTO>) {
    // The whole list is inserted in one transaction, so a failure leaves none of it written.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSmsSendTimeLocalDTO.insert(_connection, smsSendTime)
    }
  }

  public companion object {
    /**
     * The DAO reports no table dependencies.
     */
    public fun getTableDependencies(): List<KClass<*>> = emptyList()
  }
}
