/*
 * Binds a CollabBoardItemLocalDTO to an UPDATE OR ABORT on collab_board_item that rewrites every
 * column of the row matched by uuid; a constraint violation aborts the statement and undoes its
 * changes.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class CollabBoardItemUpdateAdapter : EntityDeleteOrUpdateAdapter<CollabBoardItemLocalDTO>() {

    override fun createQuery(): String =
        "UPDATE OR ABORT `collab_board_item` SET `uuid` = ?,`next_uuid` = ?,`contact_uuid` = ?,`column_uuid` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ? WHERE `uuid` = ?"

    @Suppress("ktlint:standard:argument-list-wrapping")
    override fun bind(statement: SQLiteStatement, entity: CollabBoardItemLocalDTO) {
        // Indexes 1 to 8 mirror the SET list and bind the same values as the insert adapter.
        statement.bindText(1, entity.uuid)
        val _tmpNextUuid: String? = entity.nextUuid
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
        // isSynced is written as 1 or 0 because SQLite stores booleans as integers.
        val _tmpIsSynced: Int = if (_tmpSyncInfo.isSynced) 1 else 0
        statement.bindLong(8, _tmpIsSynced.toLong())
        // The WHERE parameter reuses entity.uuid, so the uuid column is rewritten with its own
        // value, and an entity whose uuid has no row updates nothing.
        statement.bindText(9, entity.uuid)
    }
}
