package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * The collab_board_item table: a contact's place in a board column, chained by next_uuid.
 */
public class CollabBoardItemDaoImpl(
  private val __db: RoomDatabase,
) : CollabBoardItemDao {

  private val __insertAdapter: EntityInsertAdapter<CollabBoardItemLocalDTO> =
      object : EntityInsertAdapter<CollabBoardItemLocalDTO>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `collab_board_item` (`uuid`,`next_uuid`,`contact_uuid`,`column_uuid`,`created_at`,`updated_at`,`sync_status`,`is_synced`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CollabBoardItemLocalDTO) {
      statement.bindText(1, entity.uuid)
      val next = entity.nextUuid
      if (next == null) statement.bindNull(2) else statement.bindText(2, next)
      statement.bindText(3, entity.contactUuid)
      statement.bindText(4, entity.columnUuid)
      val sync = entity._syncStatus
      statement.bindLong(5, sync.createdAt)
      statement.bindLong(6, sync.updatedAt)
      statement.bindLong(7, sync.syncStatusCode.toLong())
      statement.bindLong(8, if (sync.isSynced) 1L else 0L)
    }
  }

  private val __updateAdapter: EntityDeleteOrUpdateAdapter<CollabBoardItemLocalDTO> = CollabBoardItemUpdateAdapter()

  public override fun insert(obj: CollabBoardItemLocalDTO): Long =
      performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

  public override fun insertAll(obj: List<CollabBoardItemLocalDTO>): List<Long> =
      performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

  public override fun update(obj: CollabBoardItemLocalDTO) {
    performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
  }

  public override fun updateAll(obj: List<CollabBoardItemLocalDTO>) {
    performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
  }

  public override fun getByContactUuids(contactUuids: List<String>): List<CollabBoardItemLocalDTO> =
      performBlocking(__db, true, false) { read(it, "SELECT * FROM collab_board_item WHERE contact_uuid IN (${marks(contactUuids)})", contactUuids) }

  public override fun delete(uuid: String) {
    performBlocking(__db, false, true) { write(it, "DELETE FROM collab_board_item WHERE uuid = ?", listOf(uuid)) }
  }

  public override fun deleteByContactUuids(contactUuids: List<String>): Completable =
      RxRoom.createCompletable(__db, false, true) {
        write(it, "DELETE FROM collab_board_item WHERE contact_uuid IN (${marks(contactUuids)})", contactUuids)
      }

  /** Fails (as Room does for a non-null result) when no item has this uuid. */
  public override fun getByUuid(uuid: String): CollabBoardItemLocalDTO =
      findByUuid(uuid) ?: error("No collab_board_item with uuid $uuid")

  public override fun getByColumnUuid(columnUuid: String): List<CollabBoardItemLocalDTO> =
      performBlocking(__db, true, false) { read(it, "SELECT * FROM collab_board_item WHERE column_uuid = ?", listOf(columnUuid)) }

  public override fun deleteByUuids(uuids: List<String>): Completable =
      RxRoom.createCompletable(__db, false, true) {
        write(it, "DELETE FROM collab_board_item WHERE uuid IN (${marks(uuids)})", uuids)
      }

  public override fun deleteAll() {
    performBlocking(__db, false, true) { write(it, "DELETE FROM collab_board_item", emptyList()) }
  }

  public override fun getByUuids(uuids: List<String>): Single<List<CollabBoardItemLocalDTO>> =
      RxRoom.createSingle(__db, true, false) { read(it, "SELECT * FROM collab_board_item WHERE uuid IN (${marks(uuids)})", uuids) }

  public override fun deleteByContactUuid(contactUuid: String): Completable =
      RxRoom.createCompletable(__db, false, true) { write(it, "DELETE FROM collab_board_item WHERE contact_uuid = ?", listOf(contactUuid)) }

  /** The rows stay, marked as deleted (status 2) and waiting for sync. */
  public override fun softDeleteByUuids(uuids: List<String>): Completable =
      RxRoom.createCompletable(__db, false, true) {
        write(
            it,
            "UPDATE collab_board_item SET sync_status = ${SyncAction.DELETE.code}, is_synced = 0, updated_at = ? WHERE uuid IN (${marks(uuids)})",
            listOf<Any>(nowMillis()) + uuids,
        )
      }

  public override fun findByContactUuids(contactUuids: List<String>): List<CollabBoardItemLocalDTO> = getByContactUuids(contactUuids)

  public override fun findByUuid(uuid: String): CollabBoardItemLocalDTO? =
      performBlocking(__db, true, false) { read(it, "SELECT * FROM collab_board_item WHERE uuid = ?", listOf(uuid)).firstOrNull() }

  public override fun findByContactUuid(contactUuid: String): CollabBoardItemLocalDTO? =
      performBlocking(__db, true, false) { read(it, "SELECT * FROM collab_board_item WHERE contact_uuid = ?", listOf(contactUuid)).firstOrNull() }

  public override fun findPrevious(uuid: String): CollabBoardItemLocalDTO? =
      performBlocking(__db, true, false) { read(it, "SELECT * FROM collab_board_item WHERE next_uuid = ?", listOf(uuid)).firstOrNull() }

  public override fun findPreviousItems(uuids: List<String>): List<CollabBoardItemLocalDTO> =
      performBlocking(__db, true, false) { read(it, "SELECT * FROM collab_board_item WHERE next_uuid IN (${marks(uuids)})", uuids) }

  private fun marks(args: List<String>): String = args.joinToString(",") { "?" }

  private fun write(connection: SQLiteConnection, sql: String, args: List<Any>) {
    val stmt = connection.prepare(sql)
    try {
      args.forEachIndexed { i, arg -> if (arg is Long) stmt.bindLong(i + 1, arg) else stmt.bindText(i + 1, arg.toString()) }
      stmt.step()
    } finally {
      stmt.close()
    }
  }

  private fun read(connection: SQLiteConnection, sql: String, args: List<String>): List<CollabBoardItemLocalDTO> {
    val stmt = connection.prepare(sql)
    try {
      args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg) }
      val uuid = getColumnIndexOrThrow(stmt, "uuid")
      val nextUuid = getColumnIndexOrThrow(stmt, "next_uuid")
      val contactUuid = getColumnIndexOrThrow(stmt, "contact_uuid")
      val columnUuid = getColumnIndexOrThrow(stmt, "column_uuid")
      val createdAt = getColumnIndexOrThrow(stmt, "created_at")
      val updatedAt = getColumnIndexOrThrow(stmt, "updated_at")
      val status = getColumnIndexOrThrow(stmt, "sync_status")
      val synced = getColumnIndexOrThrow(stmt, "is_synced")
      val result = mutableListOf<CollabBoardItemLocalDTO>()
      while (stmt.step()) {
        result.add(
            CollabBoardItemLocalDTO(
                stmt.getText(uuid),
                if (stmt.isNull(nextUuid)) null else stmt.getText(nextUuid),
                stmt.getText(contactUuid),
                stmt.getText(columnUuid),
                SyncStatusDTO(stmt.getLong(createdAt), stmt.getLong(updatedAt), stmt.getLong(status).toInt(), stmt.getLong(synced) != 0L),
            )
        )
      }
      return result
    } finally {
      stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
