/*
 * Binds a CollabTagBoardColumnLocalDTO into a Room INSERT OR IGNORE on collab_tag_board_column. A
 * row that would break a table constraint is skipped instead of failing the insert. Room takes the
 * SQL from createQuery and calls bind for each entity, filling the 15 placeholders in the column
 * order of the query.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class CollabTagBoardColumnInsertAdapter : EntityInsertAdapter<CollabTagBoardColumnLocalDTO>() {
  /**
   * The column list and the 15 placeholders must stay in the same order as the indices used in
   * bind.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `collab_tag_board_column` (`uuid`,`next_uuid`,`title`,`color`,`sort_type`,`is_auto_save`,`board_id`,`created_at`,`updated_at`,`sync_status`,`is_synced`,`order_created_at`,`order_updated_at`,`order_sync_status`,`order_is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indices are 1-based and follow the createQuery column order. The nullable next_uuid and
   * sort_type values bind SQL NULL, and booleans are stored as 1 or 0.
   */
  protected override fun bind(statement: SQLiteStatement, entity: CollabTagBoardColumnLocalDTO) {
    statement.bindText(1, entity.uuid)
    val _tmpNextUuid: String? = entity.nextUuid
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
    val _tmp: Int = if (entity.autoSave) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    // The version field fills the board_id column at index 7.
    statement.bindLong(7, entity.version.toLong())
    val _tmpSyncStatus6: SyncStatusDTO = entity._syncStatus
    // _syncStatus fills created_at through is_synced (8-11), and stateHolder fills the order_*
    // columns (12-15).
    statement.bindLong(8, _tmpSyncStatus6.createdAt.toLong())
    statement.bindLong(9, _tmpSyncStatus6.updatedAt.toLong())
    statement.bindLong(10, _tmpSyncStatus6.syncStatusCode.toLong())
    val _tmp_1: Int = if (_tmpSyncStatus6.isSynced) 1 else 0
    statement.bindLong(11, _tmp_1.toLong())
    val _tmpStateHolder: OrderSyncStatus = entity.stateHolder
    statement.bindLong(12, _tmpStateHolder.createdAt.toLong())
    statement.bindLong(13, _tmpStateHolder.updatedAt.toLong())
    statement.bindLong(14, _tmpStateHolder.syncStatusCode.toLong())
    val _tmp_2: Int = if (_tmpStateHolder.isSynced) 1 else 0
    statement.bindLong(15, _tmp_2.toLong())
  }
}
