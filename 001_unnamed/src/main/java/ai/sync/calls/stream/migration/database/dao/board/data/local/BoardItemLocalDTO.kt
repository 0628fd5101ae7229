/*
 * Room entity for board_items, which places a contact in a board column. The primary key is the
 * pair contact_uuid and column_id, so a contact appears at most once per column.
 */
package ai.sync.calls.stream.migration.database.dao.board.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Deleting a board_columns row also deletes its items. The separate column_id index serves
 * foreign-key lookups, which the composite index cannot serve because it starts with contact_uuid.
 */
@Entity(
    tableName = "board_items",
    primaryKeys = ["contact_uuid", "column_id"],
    foreignKeys = [
        ForeignKey(
            entity = BoardColumnLocalDTO::class,
            parentColumns = ["id"],
            childColumns = ["column_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["contact_uuid", "column_id"], unique = true),
        Index("column_id")
    ]
)
data class BoardItemLocalDTO(
    @ColumnInfo(name = "contact_uuid")
    val contactUuid: String,
    @ColumnInfo(name = "column_id")
    val columnId: Int,
    @ColumnInfo(name = "previous_contact_uuid")
    val previousContactUuid: String?,
    @ColumnInfo(name = "created_at")
    val createdAt: Long?
)
