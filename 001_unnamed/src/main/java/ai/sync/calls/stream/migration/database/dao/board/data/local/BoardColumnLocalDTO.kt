package ai.sync.calls.stream.migration.database.dao.board.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with id 0 lets SQLite assign the next id; sortType may be null.
 */
@Entity(tableName = "board_columns")
data class BoardColumnLocalDTO(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "column_name")
    val columnName: String,
    val position: Int,
    @ColumnInfo("sort_type") val sortType: String?
)
