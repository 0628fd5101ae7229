/*
 * Binds a CollabTagBoardColumnLocalDTO into an UPDATE OR ABORT that rewrites all 15 columns of the
 * collab_tag_board_column row whose uuid matches. With OR ABORT, a constraint conflict fails the
 * statement and undoes its changes, whereas the sync adapter replaces the conflicting row. An
 * entity with no stored row matches nothing and changes no rows.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class CollabTagBoardColumnUpdateAdapter : EntityDeleteOrUpdateAdapter<CollabTagBoardColumnLocalDTO>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `collab_tag_board_column` SET `uuid` = ?,`next_uuid` = ?,`title` = ?,`color` = ?,`sort_type` = ?,`is_auto_save` = ?,`board_id` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ?,`order_created_at` = ?,`order_updated_at` = ?,`order_sync_status` = ?,`order_is_synced` = ? WHERE `uuid` = ?"

  /**
   * Binds 16 placeholders: the 15 SET values in createQuery column order, then the WHERE key at
   * index 16.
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
    // A null sort type is written as SQL NULL rather than skipped, so it clears any stored value.
    val _tmpSortType: String? = entity.sortType
    if (_tmpSortType == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpSortType)
    }
    // The boolean autoSave is stored in is_auto_save as 1 for true and 0 for false.
    val _tmp: Int = if (entity.autoSave) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    // The version field fills the board_id column at index 7.
    statement.bindLong(7, entity.version.toLong())
    // _syncStatus fills indices 8-11, and stateHolder fills the order_* indices 12-14 and 15.
    val _tmpSyncStatus6: SyncStatusDTO = entity._syncStatus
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
    // The WHERE key is the same uuid bound at index 1.
    statement.bindText(16, entity.uuid)
  }
}
