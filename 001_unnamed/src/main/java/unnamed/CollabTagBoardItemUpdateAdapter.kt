/*
 * Binds a CollabTagBoardItemLocalDTO into an UPDATE that rewrites every column of the
 * collab_tag_board_item row whose uuid matches the entity. Bind indexes 1 to 8 follow the same
 * column order as the insert adapter, and index 9 is the WHERE key.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class CollabTagBoardItemUpdateAdapter : EntityDeleteOrUpdateAdapter<CollabTagBoardItemLocalDTO>() {
  /**
   * OR ABORT undoes this statement on a constraint violation, and if no row has the uuid, nothing
   * is changed.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `collab_tag_board_item` SET `uuid` = ?,`next_uuid` = ?,`contact_uuid` = ?,`column_uuid` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ? WHERE `uuid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: CollabTagBoardItemLocalDTO) {
    statement.bindText(1, entity.uuid)
    val _tmpNextUuid: String? = entity.nextUuid
    if (_tmpNextUuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpNextUuid)
    }
    // As on insert, contact_uuid is filled from contactUuid.
    statement.bindText(3, entity.contactUuid)
    statement.bindText(4, entity.columnUuid)
    val _requestContext: SyncMetadata = entity.requestContext
    statement.bindLong(5, _requestContext.createdAt)
    statement.bindLong(6, _requestContext.updatedAt)
    statement.bindLong(7, _requestContext.syncStatusCode.toLong())
    val _tmp: Int = if (_requestContext.isSynced) 1 else 0
    statement.bindLong(8, _tmp.toLong())
    // The uuid is bound twice, once as the new value and once to pick the row, so the key of the
    // row stays the same.
    statement.bindText(9, entity.uuid)
  }
}
