/*
 * Binds a CollabTagBoardColumnSyncDTO into an UPDATE OR REPLACE on collab_tag_board_column,
 * matched by uuid. Unlike the full update adapter, it does not set sort_type or is_auto_save, so
 * those columns keep their stored values. With OR REPLACE, a uniqueness conflict during the update
 * deletes the conflicting row instead of aborting.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnSyncDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class CollabTagBoardColumnSyncReplaceAdapter : EntityDeleteOrUpdateAdapter<CollabTagBoardColumnSyncDTO>() {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `collab_tag_board_column` SET `uuid` = ?,`next_uuid` = ?,`title` = ?,`color` = ?,`board_id` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ?,`order_created_at` = ?,`order_updated_at` = ?,`order_sync_status` = ?,`order_is_synced` = ? WHERE `uuid` = ?"

  /**
   * Fills 14 placeholders: the 13 SET values, then the WHERE key. Indices 1 and 14 both take
   * entity.uuid, so the key is rewritten to itself.
   */
  protected override fun bind(statement: SQLiteStatement, entity: CollabTagBoardColumnSyncDTO) {
    statement.bindText(1, entity.uuid)
    val _tmpNextUuid: String? = entity.nextUuid
    if (_tmpNextUuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpNextUuid)
    }
    statement.bindText(3, entity.title)
    statement.bindText(4, entity.color)
    // The version field fills the board_id column at index 5.
    statement.bindLong(5, entity.version.toLong())
    // _syncStatus fills indices 6-9, and stateHolder fills the order_* indices 10-13; booleans are
    // stored as 0 or 1.
    val _tmpSyncStatus7: SyncStatusDTO = entity._syncStatus
    statement.bindLong(6, _tmpSyncStatus7.createdAt.toLong())
    statement.bindLong(7, _tmpSyncStatus7.updatedAt.toLong())
    statement.bindLong(8, _tmpSyncStatus7.syncStatusCode.toLong())
    val _tmp: Int = if (_tmpSyncStatus7.isSynced) 1 else 0
    statement.bindLong(9, _tmp.toLong())
    val _tmpStateHolder: OrderSyncStatus = entity.stateHolder
    statement.bindLong(10, _tmpStateHolder.createdAt.toLong())
    statement.bindLong(11, _tmpStateHolder.updatedAt.toLong())
    statement.bindLong(12, _tmpStateHolder.syncStatusCode.toLong())
    val _tmp_1: Int = if (_tmpStateHolder.isSynced) 1 else 0
    statement.bindLong(13, _tmp_1.toLong())
    // This is the WHERE uuid value. A DTO whose uuid matches no stored row updates nothing.
    statement.bindText(14, entity.uuid)
  }
}
