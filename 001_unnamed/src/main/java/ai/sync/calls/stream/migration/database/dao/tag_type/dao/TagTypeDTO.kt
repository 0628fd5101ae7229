/*
 * Room entity for tags_list rows, one per id, holding tag name, color, priority, sync fields and
 * previous name and color.
 */
package ai.sync.calls.stream.migration.database.dao.tag_type.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index rejects a second row with the same name.
 */
@Entity(
    tableName = "tags_list",
    indices = [Index(value = ["name"], unique = true)]
)
data class TagTypeDTO(
    @PrimaryKey val id: Int,
    val name: String,
    val color: String,
    val priority: Int,
    val pendingAction: String?,
    val updatedAt: Long,
    @ColumnInfo(name = "prev_name") val prevName: String?,
    @ColumnInfo(name = "prev_color") val prevColor: String?,
    @ColumnInfo (name = "auto_save") val autoSave: Boolean,
    @ColumnInfo(name = "sort_type") val sortType: String?,
)
