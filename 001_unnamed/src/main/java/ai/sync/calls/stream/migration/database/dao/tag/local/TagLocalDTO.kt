/*
 * Room entity linking a tag to a contact in contacts_tags, keyed by uuid plus phone.
 */
package ai.sync.calls.stream.migration.database.dao.tag.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key permits only one row per uuid and phone pair.
 */
@Entity(
    tableName = "contacts_tags",
    primaryKeys = ["uuid", "phone"],
    indices = [Index("phone")]
)
data class TagLocalDTO(
    var id: Int,
    @ColumnInfo(name = "uuid") var contactUuid: String,
    var phone: String,
    var name: String,
    var color: String,
    var priority: Int,
    var pendingAction: String?,
    var updatedAt: Int?,
)
