/*
 * Room entity for the enrichment table: one row per id, payload held as one text column.
 */
package ai.sync.calls.stream.migration.database.dao.report.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "enrichment"
)
data class EnrichmentDTO(
    @PrimaryKey var id: String,
    @ColumnInfo(name = "data") var data: String
)
