/*
 * Room data access for the file_download_link table, mapping FileDownloadLinkDTO fields to the
 * columns id, item_uuid, link and expires. Two adapters built once in init hold the insert and
 * update SQL and bind entity fields by position. Each write method runs one adapter, or a raw
 * DELETE, through performBlocking on the shared database. findByUuid wraps a single-row SELECT in
 * an RxJava Maybe.
 */
package unnamed

import ai.sync.calls.file.data.local.download.FileDownloadLinkDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Maybe
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class FileDownloadLinkDao2 public constructor(
  database: RoomDatabase,
) : FileDownloadLinkDao {
  private val __db: RoomDatabase

  /**
   * Inserts use OR IGNORE, so a row whose id already exists is skipped, neither replaced nor
   * raising an error.
   */
  private val __insertAdapterOfFileDownloadLinkDTO: EntityInsertAdapter<FileDownloadLinkDTO>

  private val __updateAdapterOfFileDownloadLinkDTO: EntityDeleteOrUpdateAdapter<FileDownloadLinkDTO>
  init {
    this.__db = database
    this.__insertAdapterOfFileDownloadLinkDTO = object : EntityInsertAdapter<FileDownloadLinkDTO>()
        {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `file_download_link` (`id`,`item_uuid`,`link`,`expires`) VALUES (?,?,?,?)"

      // Binding follows the column list: uuid goes into id, and a null expires is stored as SQL
      // NULL rather than a number.
      protected override fun bind(statement: SQLiteStatement, entity: FileDownloadLinkDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.itemUuid)
        statement.bindText(3, entity.link)
        val _tmpExpires: Long? = entity.expires
        if (_tmpExpires == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpExpires)
        }
      }
    }
    this.__updateAdapterOfFileDownloadLinkDTO = object : EntityDeleteOrUpdateAdapter<FileDownloadLinkDTO>()
        {
      // OR ABORT makes a constraint violation fail the statement instead of being skipped.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `file_download_link` SET `id` = ?,`item_uuid` = ?,`link` = ?,`expires` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FileDownloadLinkDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.itemUuid)
        statement.bindText(3, entity.link)
        val _tmpExpires: Long? = entity.expires
        if (_tmpExpires == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpExpires)
        }
        // The fifth parameter is the WHERE key, so the row is found by its uuid; an entity whose
        // uuid matches no row changes nothing.
        statement.bindText(5, entity.uuid)
      }
    }
  }

  /**
   * The flags run the block as a write inside one transaction, so the list is inserted as one
   * unit, and ids come back in list order.
   */
  override fun insertAllAndReturnIds(dtos: List<FileDownloadLinkDTO>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFileDownloadLinkDTO.insertAndReturnIdsList(_connection, dtos)
  }

  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM file_download_link"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override fun updateAll(dtos: List<FileDownloadLinkDTO>) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfFileDownloadLinkDTO.handleMultiple(_connection, dtos)
    }
  }

  override fun insertAndReturnId(dto: FileDownloadLinkDTO): Long = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfFileDownloadLinkDTO.insertAndReturnId(_connection, dto)
  }

  override fun update(obj: FileDownloadLinkDTO): Unit = performBlocking(__db, false, true) { _connection
      ->
    __updateAdapterOfFileDownloadLinkDTO.handle(_connection, obj)
  }

  /**
   * Despite the parameter name, the match is on item_uuid, not id. Only the first matching row is
   * read, and no match gives an empty Maybe.
   */
  override fun findByUuid(uuid: String): Maybe<FileDownloadLinkDTO> {
    val _sql: String = "SELECT * FROM file_download_link where item_uuid=?"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Column positions are looked up by name, and a missing column throws instead of reading
        // the wrong field.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemUuid: Int = getColumnIndexOrThrow(_stmt, "item_uuid")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfExpires: Int = getColumnIndexOrThrow(_stmt, "expires")
        val _result: FileDownloadLinkDTO?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpItemUuid: String
          _tmpItemUuid = _stmt.getText(_columnIndexOfItemUuid)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpExpires: Long?
          if (_stmt.isNull(_columnIndexOfExpires)) {
            _tmpExpires = null
          } else {
            _tmpExpires = _stmt.getLong(_columnIndexOfExpires)
          }
          _result = FileDownloadLinkDTO(_tmpUuid,_tmpItemUuid,_tmpLink,_tmpExpires)
        } else {
          _result = null
        }
        return@use _result
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
