/*
 * Rewrites every column, including sort_type, of the collab_board_column row whose uuid matches a
 * CollabBoardColumnLocalDTO. The SET list and bind order match the insert adapter's 14 columns,
 * and the uuid is bound a fifteenth time for the WHERE. With UPDATE OR ABORT, a constraint
 * conflict fails the statement and undoes its changes instead of replacing rows.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION")
class CollabBoardColumnUpdateAdapter : EntityDeleteOrUpdateAdapter<CollabBoardColumnLocalDTO>() {
  override fun createQuery(): String {
    return "UPDATE OR ABORT `collab_board_column` SET `uuid` = ?,`next_uuid` = ?,`title` = ?,`color` = ?,`sort_type` = ?,`board_id` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ?,`order_created_at` = ?,`order_updated_at` = ?,`order_sync_status` = ?,`order_is_synced` = ? WHERE `uuid` = ?"
  }

  override fun bind(statement: SQLiteStatement, entity: CollabBoardColumnLocalDTO) {
    // Indices 1 to 14 follow the same column order as the insert adapter.
    statement.bindText(1, entity.uuid)
    val _tmpNextUuid: String? = entity.nextUuid
    if (_tmpNextUuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpNextUuid)
    }
    statement.bindText(3, entity.title)
    statement.bindText(4, entity.color)
    // A null sort type is written as NULL and clears any stored value; the sync adapter never
    // touches this column.
    val _tmpSortType: String? = entity.sortType
    if (_tmpSortType == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpSortType)
    }
    statement.bindLong(6, entity.boardId.toLong())
    // Row sync metadata takes indices 7 to 10, and booleans bind as 1 or 0.
    val _tmpSyncInfo: SyncMetadata = entity._syncStatus
    statement.bindLong(7, _tmpSyncInfo.createdAt)
    statement.bindLong(8, _tmpSyncInfo.updatedAt)
    statement.bindLong(9, _tmpSyncInfo.syncStatusCode.toLong())
    val _tmp: Int = if (_tmpSyncInfo.isSynced) 1 else 0
    statement.bindLong(10, _tmp.toLong())
    // Order sync metadata takes indices 11 to 14 in the same layout.
    val _tmpOrderSyncStatus: OrderSyncStatus = entity._orderSyncStatus
    statement.bindLong(11, _tmpOrderSyncStatus.createdAt)
    statement.bindLong(12, _tmpOrderSyncStatus.updatedAt)
    statement.bindLong(13, _tmpOrderSyncStatus.syncStatusCode.toLong())
    val _tmp_1: Int = if (_tmpOrderSyncStatus.isSynced) 1 else 0
    statement.bindLong(14, _tmp_1.toLong())
    // Index 15 is the WHERE key; if no row has this uuid, the statement changes zero rows.
    statement.bindText(15, entity.uuid)
  }
}
