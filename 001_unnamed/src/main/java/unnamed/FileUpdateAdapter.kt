/*
 * Binds a FileDTO into Room's update statement for the file table. Placeholders 1 to 15 follow the
 * SET list in createQuery: absent optional fields bind NULL and the sync info is split over the
 * last four. Placeholder 16 feeds the WHERE clause.
 */
package unnamed

import ai.sync.calls.file.data.local.FileDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class FileUpdateAdapter : EntityDeleteOrUpdateAdapter<FileDTO>() {
    override fun bind(statement: SQLiteStatement, entity: FileDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.itemUuid)
        val itemType = entity.itemType
        if (itemType == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, itemType)
        }
        statement.bindText(4, entity.link)
        val thumbnail = entity.thumbnail
        if (thumbnail == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, thumbnail)
        }
        val name = entity.name
        if (name == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, name)
        }
        val mimeType = entity.mimeType
        if (mimeType == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, mimeType)
        }
        val sizeInBytes = entity.sizeInBytes
        if (sizeInBytes == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, sizeInBytes)
        }
        statement.bindText(9, entity.workspaceId)
        statement.bindText(10, entity.createdBy)
        statement.bindText(11, entity.updatedBy)
        val syncInfo = entity._syncStatus
        statement.bindLong(12, syncInfo.createdAt)
        statement.bindLong(13, syncInfo.updatedAt)
        statement.bindLong(14, syncInfo.syncStatusCode.toLong())
        statement.bindLong(15, if (syncInfo.isSynced) 1L else 0L)
        // The sixteenth value is the uuid again, this time for WHERE. Because SET writes the same
        // uuid, the row keeps its key and only the other columns change.
        statement.bindText(16, entity.uuid)
    }

    protected override fun createQuery(): String {
        // On a constraint conflict, OR ABORT stops the statement, backs out its changes and raises
        // an error. A uuid with no matching row updates zero rows.
        return "UPDATE OR ABORT `file` SET `uuid` = ?,`item_uuid` = ?,`item_type` = ?,`link` = ?,`thumbnail` = ?,`name` = ?,`mime_type` = ?,`size_bytes` = ?,`workspace_id` = ?,`created_by` = ?,`updated_by` = ?,`created_at` = ?,`updated_at` = ?,`sync_status` = ?,`is_synced` = ? WHERE `uuid` = ?"
    }
}
