/*
 * Binds a CollabTagBoardItemLocalDTO into an INSERT OR IGNORE statement for the
 * collab_tag_board_item table, one value per placeholder in the order the query lists the columns.
 * The creation and update times, sync status and synced flag come from the entity's
 * requestContext.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class CollabTagBoardItemInsertAdapter : EntityInsertAdapter<CollabTagBoardItemLocalDTO>() {
  /**
   * OR IGNORE means a row that breaks a uniqueness or other constraint is skipped without raising
   * an error.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `collab_tag_board_item` (`uuid`,`next_uuid`,`contact_uuid`,`column_uuid`,`created_at`,`updated_at`,`sync_status`,`is_synced`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CollabTagBoardItemLocalDTO) {
    statement.bindText(1, entity.uuid)
    val _tmpNextUuid: String? = entity.nextUuid
    // Only nextUuid may be null and is bound as SQL NULL; the other text columns are bound
    // directly.
    if (_tmpNextUuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpNextUuid)
    }
    // The contact_uuid column is filled from contactUuid.
    statement.bindText(3, entity.contactUuid)
    statement.bindText(4, entity.columnUuid)
    val _requestContext: SyncMetadata = entity.requestContext
    statement.bindLong(5, _requestContext.createdAt)
    statement.bindLong(6, _requestContext.updatedAt)
    statement.bindLong(7, _requestContext.syncStatusCode.toLong())
    // SQLite has no boolean type, so isSynced is stored as 1 or 0.
    val _tmp: Int = if (_requestContext.isSynced) 1 else 0
    statement.bindLong(8, _tmp.toLong())
  }
}
