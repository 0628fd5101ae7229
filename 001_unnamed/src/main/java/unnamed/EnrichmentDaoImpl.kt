/*
 * Reads the enrichment table into EnrichmentDTO objects through a blocking Room connection, and
 * defines an insert adapter that writes id and data pairs. A read prepares a SELECT and resolves
 * the column indexes once by name. It then steps through the rows and closes the statement whether
 * or not reading fails.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.report.data.local.EnrichmentDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class EnrichmentDaoImpl(
    private val database: RoomDatabase
) : EnrichmentProvider() {

    // --- INSERT ---
    private val insertAdapter = object : EntityInsertAdapter<EnrichmentDTO>() {
        // A row that conflicts with an existing key is replaced instead of raising an error.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `enrichment` (`id`,`data`) VALUES (?,?)"

        // Placeholders are 1-based, with 1 taking id and 2 taking data, matching the column order
        // in the query.
        override fun bind(statement: SQLiteStatement, entity: EnrichmentDTO) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.data)
        }
    }

    // --- SELECT ---
    override fun getEnrichments(): List<EnrichmentDTO> {
        val sql = "SELECT * FROM enrichment"

        // read-only, outside a transaction
        return performBlocking(database, true, false) { connection ->
            val rows = connection.prepare(sql)
            try {
                // A missing column throws here instead of reading the wrong field later.
                val idIdx = getColumnIndexOrThrow(rows, "id")
                val dataIdx = getColumnIndexOrThrow(rows, "data")
                val result = mutableListOf<EnrichmentDTO>()
                // step() returns false after the last row, so an empty table yields an empty list.
                while (rows.step()) {
                    result.add(
                        EnrichmentDTO(
                            id = rows.getText(idIdx),
                            data = rows.getText(dataIdx)
                        )
                    )
                }
                result
            } finally {
                // Runs on both the normal and the exception path, so the prepared statement is
                // never left open.
                rows.close()
            }
        }
    }

    companion object {
        val dependencies: List<KClass<*>>
            get() = emptyList()
    }
}
