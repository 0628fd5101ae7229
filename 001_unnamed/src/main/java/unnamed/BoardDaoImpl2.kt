package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Room implementation of CollabTagBoardDao on the collab_tag_board table (one tag board per workspace, with
 * its columns' order state); a TagBoardItem is the board with its collab_tag_board_column rows.
 */
class BoardDaoImpl2(
    private val __db: RoomDatabase,
) : CollabTagBoardDao {

    private val __insertAdapter = object : EntityInsertAdapter<CollabTagBoardLocalDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `collab_tag_board` (`id`,`workspace_id`,`order_created_at`,`order_updated_at`,`order_sync_status`,`order_is_synced`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CollabTagBoardLocalDTO) {
            statement.bindLong(1, entity.id.toLong())
            bindBoard(statement, entity, 2)
        }
    }

    private val __updateAdapter = object : EntityDeleteOrUpdateAdapter<CollabTagBoardLocalDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `collab_tag_board` SET `workspace_id` = ?,`order_created_at` = ?,`order_updated_at` = ?,`order_sync_status` = ?,`order_is_synced` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: CollabTagBoardLocalDTO) {
            bindBoard(statement, entity, 1)
            statement.bindLong(6, entity.id.toLong())
        }
    }

    private fun bindBoard(statement: SQLiteStatement, entity: CollabTagBoardLocalDTO, first: Int) {
        val order = entity.boardColumnsOrderSyncStatus
        statement.bindText(first, entity.workspaceId)
        statement.bindLong(first + 1, order.createdAt)
        statement.bindLong(first + 2, order.updatedAt)
        statement.bindLong(first + 3, order.syncStatusCode.toLong())
        statement.bindBoolean(first + 4, order.isSynced)
    }

    private fun queryBoards(connection: SQLiteConnection, sql: String, vararg args: Any): List<CollabTagBoardLocalDTO> {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg ->
                if (arg is Int) statement.bindLong(index + 1, arg.toLong()) else statement.bindText(index + 1, arg as String)
            }
            val id = getColumnIndexOrThrow(statement, "id")
            val workspaceId = getColumnIndexOrThrow(statement, "workspace_id")
            val createdAt = getColumnIndexOrThrow(statement, "order_created_at")
            val updatedAt = getColumnIndexOrThrow(statement, "order_updated_at")
            val syncStatus = getColumnIndexOrThrow(statement, "order_sync_status")
            val isSynced = getColumnIndexOrThrow(statement, "order_is_synced")
            val result = mutableListOf<CollabTagBoardLocalDTO>()
            while (statement.step()) {
                result.add(
                    CollabTagBoardLocalDTO(
                        statement.getLong(id).toInt(),
                        statement.getText(workspaceId),
                        OrderSyncStatus(
                            statement.getLong(createdAt),
                            statement.getLong(updatedAt),
                            statement.getLong(syncStatus).toInt(),
                            statement.getBoolean(isSynced)
                        )
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    private fun queryColumns(connection: SQLiteConnection, boardId: Int): List<CollabTagBoardColumnLocalDTO> {
        val statement = connection.prepare("SELECT * FROM collab_tag_board_column WHERE board_id = ?")
        try {
            statement.bindLong(1, boardId.toLong())
            fun index(name: String) = getColumnIndexOrThrow(statement, name)
            val uuid = index("uuid")
            val nextUuid = index("next_uuid")
            val title = index("title")
            val color = index("color")
            val sortType = index("sort_type")
            val autoSave = index("is_auto_save")
            val board = index("board_id")
            val createdAt = index("created_at")
            val updatedAt = index("updated_at")
            val syncStatus = index("sync_status")
            val isSynced = index("is_synced")
            val orderCreatedAt = index("order_created_at")
            val orderUpdatedAt = index("order_updated_at")
            val orderSyncStatus = index("order_sync_status")
            val orderIsSynced = index("order_is_synced")
            val result = mutableListOf<CollabTagBoardColumnLocalDTO>()
            while (statement.step()) {
                result.add(
                    CollabTagBoardColumnLocalDTO(
                        uuid = statement.getText(uuid),
                        nextUuid = if (statement.isNull(nextUuid)) null else statement.getText(nextUuid),
                        title = statement.getText(title),
                        color = statement.getText(color),
                        sortType = if (statement.isNull(sortType)) null else statement.getText(sortType),
                        autoSave = statement.getBoolean(autoSave),
                        boardId = statement.getLong(board).toInt(),
                        _syncStatus = SyncStatusDTO(
                            statement.getLong(createdAt),
                            statement.getLong(updatedAt),
                            statement.getLong(syncStatus).toInt(),
                            statement.getBoolean(isSynced)
                        ),
                        _orderSyncStatus = OrderSyncStatus(
                            statement.getLong(orderCreatedAt),
                            statement.getLong(orderUpdatedAt),
                            statement.getLong(orderSyncStatus).toInt(),
                            statement.getBoolean(orderIsSynced)
                        )
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    private fun write(sql: String, vararg args: Any): Completable = RxRoom.createCompletable(__db, false, true) { connection ->
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg ->
                when (arg) {
                    is Long -> statement.bindLong(index + 1, arg)
                    is Int -> statement.bindLong(index + 1, arg.toLong())
                    else -> statement.bindText(index + 1, arg as String)
                }
            }
            statement.step()
        } finally {
            statement.close()
        }
    }

    override fun insert(obj: CollabTagBoardLocalDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<CollabTagBoardLocalDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: CollabTagBoardLocalDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<CollabTagBoardLocalDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun setOrderUpdated(id: Int, updatedAt: Long): Completable =
        write("UPDATE collab_tag_board SET order_updated_at = ? WHERE id = ?", updatedAt, id)

    override fun getBoard(boardId: Int): Single<TagBoardItem> = RxRoom.createSingle(__db, true, true) { connection ->
        queryBoards(connection, "SELECT * FROM collab_tag_board WHERE id = ? LIMIT 1", boardId).firstOrNull()
            ?.let { TagBoardItem(it, queryColumns(connection, it.id)) }
    }

    override fun getBoardsByWorkspace(workspaceId: String): Single<List<TagBoardItem>> =
        RxRoom.createSingle(__db, true, true) { connection ->
            queryBoards(connection, "SELECT * FROM collab_tag_board WHERE workspace_id = ? ORDER BY id", workspaceId)
                .map { TagBoardItem(it, queryColumns(connection, it.id)) }
        }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM collab_tag_board") }
    }

    override fun deleteByWorkspace(workspaceId: String): Completable =
        write("DELETE FROM collab_tag_board WHERE workspace_id = ?", workspaceId)

    override fun getFirstByWorkspace(workspaceId: String): CollabTagBoardLocalDTO? = performBlocking(__db, true, false) {
        queryBoards(it, "SELECT * FROM collab_tag_board WHERE workspace_id = ? ORDER BY id LIMIT 1", workspaceId).firstOrNull()
    }

    override fun getAll(): Single<List<CollabTagBoardLocalDTO>> =
        RxRoom.createSingle(__db, true, false) { queryBoards(it, "SELECT * FROM collab_tag_board") }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
