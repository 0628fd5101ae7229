package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO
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
 * The collab_board table (one board per workspace); a board read with its columns
 * (collab_board_column rows of that board_id) is a CollabBoardItem2.
 */
public class CollabBoardDaoImpl(
  private val __db: RoomDatabase,
) : CollabBoardDao {

  private val __insertAdapter: EntityInsertAdapter<CollabBoardLocalDTO> =
      object : EntityInsertAdapter<CollabBoardLocalDTO>() {
    // id 0 becomes NULL, so SQLite assigns the next id.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `collab_board` (`id`,`workspace_id`,`order_created_at`,`order_updated_at`,`order_sync_status`,`order_is_synced`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CollabBoardLocalDTO) {
      statement.bindLong(1, entity.id.toLong())
      bindBoard(statement, entity, 2)
    }
  }

  private val __updateAdapter: EntityDeleteOrUpdateAdapter<CollabBoardLocalDTO> =
      object : EntityDeleteOrUpdateAdapter<CollabBoardLocalDTO>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `collab_board` SET `workspace_id` = ?,`order_created_at` = ?,`order_updated_at` = ?,`order_sync_status` = ?,`order_is_synced` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CollabBoardLocalDTO) {
      bindBoard(statement, entity, 1)
      statement.bindLong(6, entity.id.toLong())
    }
  }

  /** Binds workspace_id and the order sync columns from [first] on. */
  private fun bindBoard(statement: SQLiteStatement, entity: CollabBoardLocalDTO, first: Int) {
    val order = entity.boardColumnsOrderSyncStatus
    statement.bindText(first, entity.workspaceId)
    statement.bindLong(first + 1, order.createdAt)
    statement.bindLong(first + 2, order.updatedAt)
    statement.bindLong(first + 3, order.syncStatusCode.toLong())
    statement.bindLong(first + 4, if (order.isSynced) 1L else 0L)
  }

  public override fun insert(obj: CollabBoardLocalDTO): Long =
      performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

  public override fun insertAll(obj: List<CollabBoardLocalDTO>): List<Long> =
      performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

  public override fun update(obj: CollabBoardLocalDTO) {
    performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
  }

  public override fun updateAll(obj: List<CollabBoardLocalDTO>) {
    performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
  }

  public override fun getAllBoards(): Single<List<CollabBoardLocalDTO>> =
      RxRoom.createSingle(__db, true, false) { readBoards(it, "SELECT * FROM collab_board", null) }

  public override fun getBoardsForWorkspace(workspaceId: String): Single<List<CollabBoardItem2>> =
      RxRoom.createSingle(__db, true, true) { connection ->
        readBoards(connection, "SELECT * FROM collab_board WHERE workspace_id = ?", workspaceId)
            .map { CollabBoardItem2(it, readColumns(connection, it.id)) }
      }

  public override fun getBoardById(boardId: Int): Single<CollabBoardItem2> =
      RxRoom.createSingle(__db, true, true) { connection ->
        readBoards(connection, "SELECT * FROM collab_board WHERE id = ?", boardId)
            .firstOrNull()?.let { CollabBoardItem2(it, readColumns(connection, it.id)) }
      }

  public override fun getFirstBoardForWorkspace(workspaceId: String): CollabBoardLocalDTO? =
      performBlocking(__db, true, false) {
        readBoards(it, "SELECT * FROM collab_board WHERE workspace_id = ? ORDER BY id LIMIT 1", workspaceId)
            .firstOrNull()
      }

  public override fun deleteByWorkspace(workspaceId: String): Completable =
      RxRoom.createCompletable(__db, false, true) { execute(it, "DELETE FROM collab_board WHERE workspace_id = ?", workspaceId) }

  public override fun deleteAll() {
    performBlocking(__db, false, true) { execute(it, "DELETE FROM collab_board", null) }
  }

  /**
   * Like SyncStatusDTO.touch: a board still new (status 0, never synced) keeps its status; any
   * other becomes UPDATE. Either way it waits for the next sync.
   */
  public override fun setOrderUpdated(id: Int, updatedAt: Long): Completable =
      RxRoom.createCompletable(__db, false, true) { connection ->
        val stmt = connection.prepare(
            "UPDATE collab_board SET order_updated_at = ?, order_sync_status = CASE WHEN order_is_synced = 1 OR order_sync_status != 0 THEN 1 ELSE order_sync_status END, order_is_synced = 0 WHERE id = ?"
        )
        try {
          stmt.bindLong(1, updatedAt)
          stmt.bindLong(2, id.toLong())
          stmt.step()
        } finally {
          stmt.close()
        }
      }

  private fun execute(connection: SQLiteConnection, sql: String, arg: String?) {
    val stmt = connection.prepare(sql)
    try {
      if (arg != null) stmt.bindText(1, arg)
      stmt.step()
    } finally {
      stmt.close()
    }
  }

  private fun readBoards(connection: SQLiteConnection, sql: String, arg: Any?): List<CollabBoardLocalDTO> {
    val stmt = connection.prepare(sql)
    try {
      if (arg is String) stmt.bindText(1, arg)
      if (arg is Int) stmt.bindLong(1, arg.toLong())
      val id = getColumnIndexOrThrow(stmt, "id")
      val workspaceId = getColumnIndexOrThrow(stmt, "workspace_id")
      val createdAt = getColumnIndexOrThrow(stmt, "order_created_at")
      val updatedAt = getColumnIndexOrThrow(stmt, "order_updated_at")
      val status = getColumnIndexOrThrow(stmt, "order_sync_status")
      val synced = getColumnIndexOrThrow(stmt, "order_is_synced")
      val result = mutableListOf<CollabBoardLocalDTO>()
      while (stmt.step()) {
        result.add(
            CollabBoardLocalDTO(
                stmt.getLong(id).toInt(),
                stmt.getText(workspaceId),
                OrderSyncStatus(stmt.getLong(createdAt), stmt.getLong(updatedAt), stmt.getLong(status).toInt(), stmt.getLong(synced) != 0L),
            )
        )
      }
      return result
    } finally {
      stmt.close()
    }
  }

  private fun readColumns(connection: SQLiteConnection, boardId: Int): List<CollabBoardColumnLocalDTO> {
    val stmt = connection.prepare("SELECT * FROM collab_board_column WHERE board_id = ?")
    try {
      stmt.bindLong(1, boardId.toLong())
      val uuid = getColumnIndexOrThrow(stmt, "uuid")
      val nextUuid = getColumnIndexOrThrow(stmt, "next_uuid")
      val title = getColumnIndexOrThrow(stmt, "title")
      val color = getColumnIndexOrThrow(stmt, "color")
      val sortType = getColumnIndexOrThrow(stmt, "sort_type")
      val createdAt = getColumnIndexOrThrow(stmt, "created_at")
      val updatedAt = getColumnIndexOrThrow(stmt, "updated_at")
      val status = getColumnIndexOrThrow(stmt, "sync_status")
      val synced = getColumnIndexOrThrow(stmt, "is_synced")
      val orderCreatedAt = getColumnIndexOrThrow(stmt, "order_created_at")
      val orderUpdatedAt = getColumnIndexOrThrow(stmt, "order_updated_at")
      val orderStatus = getColumnIndexOrThrow(stmt, "order_sync_status")
      val orderSynced = getColumnIndexOrThrow(stmt, "order_is_synced")
      val result = mutableListOf<CollabBoardColumnLocalDTO>()
      while (stmt.step()) {
        result.add(
            CollabBoardColumnLocalDTO(
                uuid = stmt.getText(uuid),
                nextUuid = if (stmt.isNull(nextUuid)) null else stmt.getText(nextUuid),
                title = stmt.getText(title),
                color = stmt.getText(color),
                sortType = if (stmt.isNull(sortType)) null else stmt.getText(sortType),
                boardId = boardId,
                _syncStatus = SyncStatusDTO(stmt.getLong(createdAt), stmt.getLong(updatedAt), stmt.getLong(status).toInt(), stmt.getLong(synced) != 0L),
                _orderSyncStatus = OrderSyncStatus(stmt.getLong(orderCreatedAt), stmt.getLong(orderUpdatedAt), stmt.getLong(orderStatus).toInt(), stmt.getLong(orderSynced) != 0L),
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
