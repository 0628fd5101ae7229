/*
 * Binds a CollabBoardItemLocalDTO to an INSERT OR IGNORE into collab_board_item, so a row that
 * breaks a table constraint is skipped without an error.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class CollabBoardItemInsertAdapter : EntityInsertAdapter<CollabBoardItemLocalDTO>() {

    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `collab_board_item` (`uuid`,`next_uuid`,`contact_uuid`,`column_uuid`,`created_at`,`updated_at`,`sync_status`,`is_synced`) VALUES (?,?,?,?,?,?,?,?)"

    @Suppress("ktlint:standard:argument-list-wrapping")
    override fun bind(statement: SQLiteStatement, entity: CollabBoardItemLocalDTO) {
        // Parameter indexes 1 to 8 follow the column list of the query, so changing one means
        // changing both.
        statement.bindText(1, entity.uuid)
        val _tmpNextUuid: String? = entity.nextUuid
        // A null nextUuid is stored as SQL NULL, since bindText does not take null.
        if (_tmpNextUuid == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpNextUuid)
        }
        statement.bindText(3, entity.contactUuid)
        statement.bindText(4, entity.columnUuid)
        val _tmpSyncInfo: SyncMetadata = entity._syncStatus
        statement.bindLong(5, _tmpSyncInfo.createdAt)
        statement.bindLong(6, _tmpSyncInfo.updatedAt)
        statement.bindLong(7, _tmpSyncInfo.syncStatusCode.toLong())
        // SQLite has no boolean type, so isSynced is stored as 1 for true and 0 for false.
        val _tmpIsSynced: Int = if (_tmpSyncInfo.isSynced) 1 else 0
        statement.bindLong(8, _tmpIsSynced.toLong())
    }
}
