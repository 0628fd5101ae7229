/*
 * Reads and writes rows of the assistant_disable_caller table through Room, mapping each row to
 * and from an AssistantDisableCallerLocalDTO built from its phone_number column. insertAll, getAll
 * and deleteAll run on the calling thread through performBlocking. insert, observeAll and
 * findByNumber instead return RxJava types whose query runs only when subscribed. Inserts go
 * through the insert adapter's INSERT OR REPLACE statement, and every write here runs inside a
 * transaction.
 */
package unnamed

import ai.sync.calls.assistant.data.disable_caller.AssistantDisableCallerLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "SimplifyNestedEachInScopeFunction", "SimplifyNestedEachInScopeFunction", "SimplifyNestedEachInScopeFunction", "RemoveRedundantQualifierName", "USELESS_CAST", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
class AssistantDisableCallerDao3(
  __db: RoomDatabase,
) : AssistantDisableCallerDao2 {
  private val __db: RoomDatabase

  private val __insertAdapterOfAssistantDisableCallerLocalDTO: EntityInsertAdapter<AssistantDisableCallerLocalDTO>

  private val __deleteAdapterOfAssistantDisableCallerLocalDTO: EntityDeleteOrUpdateAdapter<AssistantDisableCallerLocalDTO>

  init {
    this.__db = __db
    // Built once per DAO. The adapters hold no fields, and the connection is handed to them on
    // each call.
    this.__insertAdapterOfAssistantDisableCallerLocalDTO = DisableCallerInsertAdapter()
    this.__deleteAdapterOfAssistantDisableCallerLocalDTO = DisableCallerDeleteAdapter()
  }

  public override fun insertAll(disableCallers: List<AssistantDisableCallerLocalDTO>): List<Long> {
    // The flags mean "not read-only, in a transaction", so the whole list is inserted or none of
    // it is. Ids come back in input order: two DTOs give two row ids, and an empty list gives an
    // empty list.
    val _result: List<Long> = performBlocking(__db, false, true) { _connection ->
      val _resultBlockingLambdaResult: List<Long> = Unit
          .let { __insertAdapterOfAssistantDisableCallerLocalDTO.insertAndReturnIdsList(_connection, disableCallers) }
      _resultBlockingLambdaResult
    }
    return _result
  }

  public override fun insert(disableCaller: AssistantDisableCallerLocalDTO): Completable {
    // Nothing touches the database until the Completable is subscribed. Each subscription inserts
    // again, and a replaced duplicate still completes normally.
    val _result: Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
      run {
        __insertAdapterOfAssistantDisableCallerLocalDTO.insert(_connection, disableCaller).let {
        }
      }
      Unit
    }
    return _result
  }

  public override fun getAll(): MutableList<AssistantDisableCallerLocalDTO> {
    val _sql: String = "SELECT * FROM assistant_disable_caller"
    // Read-only and outside a transaction. Columns other than phone_number are ignored, and an
    // empty table yields an empty list.
    val _result: MutableList<AssistantDisableCallerLocalDTO> = performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // If phone_number is missing from the result set, the query fails rather than reading some
        // other column.
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _result_1: MutableList<AssistantDisableCallerLocalDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: AssistantDisableCallerLocalDTO
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          _item = AssistantDisableCallerLocalDTO(_tmpPhoneNumber)
          _result_1.add(_item)
        }
        _result_1
      } finally {
        _stmt.close()
      }
    }
    return _result
  }

  public override fun observeAll(): Observable<List<AssistantDisableCallerLocalDTO>> {
    val _sql: String = "SELECT * FROM assistant_disable_caller"
    // The Observable reruns the query and emits a fresh list whenever Room reports a change to
    // assistant_disable_caller. Its second argument turns the transaction off.
    val _result: Observable<List<AssistantDisableCallerLocalDTO>> = RxRoom.createObservable(__db, false, arrayOf<String>("assistant_disable_caller"))
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _result_1: MutableList<AssistantDisableCallerLocalDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: AssistantDisableCallerLocalDTO
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          _item = AssistantDisableCallerLocalDTO(_tmpPhoneNumber)
          _result_1.add(_item)
        }
        _result_1
      } finally {
        _stmt.close()
      }
    }
    return _result
  }

  public override fun findByNumber(phoneNumber: String): Single<AssistantDisableCallerLocalDTO> {
    val _sql: String = "SELECT * FROM assistant_disable_caller where phone_number=?"
    // When no row matches, _result_1 is null and the returned Single signals an error instead of
    // emitting a value. With several matching rows, only the first is used.
    val _result: Single<AssistantDisableCallerLocalDTO> = RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _result_1: AssistantDisableCallerLocalDTO?
        if (_stmt.step()) {
          val _item: AssistantDisableCallerLocalDTO
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          _item = AssistantDisableCallerLocalDTO(_tmpPhoneNumber)
          _result_1 = _item
        } else {
          _result_1 = null
        }
        _result_1
      } finally {
        _stmt.close()
      }
    }
    return _result
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM assistant_disable_caller"
    // Runs once per call inside a write transaction. step() executes the DELETE, and an empty
    // table is simply left empty.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so this DAO reports no annotation classes.
     */
    public fun getKnownAnnotationClasses(): List<KClass<*>> = emptyList()
  }
}
