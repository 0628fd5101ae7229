/*
 * Writes one CollabBoardColumnLocalDTO as a row of collab_board_column for Room's insert path.
 * createQuery supplies the statement, and bind fills its 14 placeholders in column order,
 * flattening the two nested sync records into four columns each. Because of INSERT OR IGNORE, a
 * row that conflicts with an existing one is skipped without an error.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION")
class CollabBoardColumnInsertAdapter : EntityInsertAdapter<CollabBoardColumnLocalDTO>() {
  protected override fun createQuery(): String {
    return "INSERT OR IGNORE INTO `collab_board_column` (`uuid`,`next_uuid`,`title`,`color`,`sort_type`,`board_id`,`created_at`,`updated_at`,`sync_status`,`is_synced`,`order_created_at`,`order_updated_at`,`order_sync_status`,`order_is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }

  protected override fun bind(statement: SQLiteStatement, entity: CollabBoardColumnLocalDTO) {
    statement.bindText(1, entity.uuid)
    val _tmpNextUuid: String? = entity.nextUuid
    // Nullable values get an explicit NULL bind; next_uuid and sort_type are the only nullable
    // columns here.
    if (_tmpNextUuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpNextUuid)
    }
    statement.bindText(3, entity.title)
    statement.bindText(4, entity.color)
    val _tmpSortType: String? = entity.sortType
    if (_tmpSortType == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpSortType)
    }
    // boardId is widened to Long because bindLong is the only integer binder.
    statement.bindLong(6, entity.boardId.toLong())
    // Row-level sync metadata fills indices 7 to 10.
    val _tmpSyncInfo: SyncMetadata = entity._syncStatus
    statement.bindLong(7, _tmpSyncInfo.createdAt)
    statement.bindLong(8, _tmpSyncInfo.updatedAt)
    statement.bindLong(9, _tmpSyncInfo.syncStatusCode.toLong())
    // Booleans are stored as integers, so isSynced true binds 1 and false binds 0.
    val _tmp: Int = if (_tmpSyncInfo.isSynced) 1 else 0
    statement.bindLong(10, _tmp.toLong())
    // The order sync status repeats the same four fields into the order_* columns at indices 11 to
    // 14.
    val _tmpOrderSyncStatus: OrderSyncStatus = entity._orderSyncStatus
    statement.bindLong(11, _tmpOrderSyncStatus.createdAt)
    statement.bindLong(12, _tmpOrderSyncStatus.updatedAt)
    statement.bindLong(13, _tmpOrderSyncStatus.syncStatusCode.toLong())
    val _tmp_1: Int = if (_tmpOrderSyncStatus.isSynced) 1 else 0
    statement.bindLong(14, _tmp_1.toLong())
  }
}
