/*
 * Binds a FileDTO into Room's insert statement for the file table, one value per placeholder. bind
 * fills placeholders 1 to 15 in the same order as the column list in createQuery, so the two must
 * change together. Nullable fields bind SQL NULL, and the sync info is flattened into the last
 * four columns.
 */
package unnamed

import ai.sync.calls.file.data.local.FileDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class FileInsertAdapter : EntityInsertAdapter<FileDTO>() {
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
        // SQLite has no boolean type, so isSynced is stored as 1 or 0.
        statement.bindLong(15, if (syncInfo.isSynced) 1L else 0L)
    }

    /**
     * OR IGNORE makes SQLite skip, without error, a row that would break a uniqueness or NOT NULL
     * constraint, so an existing row is left unchanged.
     */
    protected override fun createQuery(): String {
        return "INSERT OR IGNORE INTO `file` (`uuid`,`item_uuid`,`item_type`,`link`,`thumbnail`,`name`,`mime_type`,`size_bytes`,`workspace_id`,`created_by`,`updated_by`,`created_at`,`updated_at`,`sync_status`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
