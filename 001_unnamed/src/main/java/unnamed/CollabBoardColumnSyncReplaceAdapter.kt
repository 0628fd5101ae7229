/*
 * Updates the collab_board_column row whose uuid matches a CollabBoardColumnSyncDTO. Unlike the
 * local update, the statement leaves out sort_type, so a sync write keeps whatever sort type is
 * already stored. With UPDATE OR REPLACE, a constraint conflict removes the conflicting row
 * instead of failing the statement.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnSyncDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION")
class CollabBoardColumnSyncReplaceAdapter : EntityDeleteOrUpdateAdapter<CollabBoardColumnSyncDTO>() {
  protected override fun createQuery(): String {
    return "UPDATE OR REPLACE `collab_board_column` SET `uuid` = ?,`next_uuid` = ?,`title` = ?,`color` = ?,`board_id` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ?,`order_created_at` = ?,`order_updated_at` = ?,`order_sync_status` = ?,`order_is_synced` = ? WHERE `uuid` = ?"
  }

  protected override fun bind(statement: SQLiteStatement, entity: CollabBoardColumnSyncDTO) {
    // Placeholders 1 to 13 are the SET values, and 14 is the WHERE key.
    statement.bindText(1, entity.uuid)
    val _tmpNextUuid: String? = entity.nextUuid
    if (_tmpNextUuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpNextUuid)
    }
    statement.bindText(3, entity.title)
    statement.bindText(4, entity.color)
    // Index 5 is board_id here because sort_type has no slot, so from this point each index is one
    // lower than in the insert adapter.
    statement.bindLong(5, entity.boardId.toLong())
    val _tmpSyncInfo: SyncMetadata = entity._syncStatus
    statement.bindLong(6, _tmpSyncInfo.createdAt)
    statement.bindLong(7, _tmpSyncInfo.updatedAt)
    statement.bindLong(8, _tmpSyncInfo.syncStatusCode.toLong())
    val _tmp: Int = if (_tmpSyncInfo.isSynced) 1 else 0
    statement.bindLong(9, _tmp.toLong())
    val _tmpOrderSyncStatus: OrderSyncStatus = entity._orderSyncStatus
    statement.bindLong(10, _tmpOrderSyncStatus.createdAt)
    statement.bindLong(11, _tmpOrderSyncStatus.updatedAt)
    statement.bindLong(12, _tmpOrderSyncStatus.syncStatusCode.toLong())
    val _tmp_1: Int = if (_tmpOrderSyncStatus.isSynced) 1 else 0
    statement.bindLong(13, _tmp_1.toLong())
    // The same uuid is bound again for the WHERE clause, so SET writes back the key it matched on.
    statement.bindText(14, entity.uuid)
  }
}
