package unnamed

import ai.sync.calls.report.data.local.EnrichmentDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** Room access to the enrichment table for [EnrichmentDao], on the connection-based SQLite API. */
class EnrichmentDao_Impl(
    private val __db: RoomDatabase
) : EnrichmentDao {

    /** A row with the same id is replaced. */
    private val __insertAdapterOfEnrichmentDTO: EntityInsertAdapter<EnrichmentDTO> =
        object : EntityInsertAdapter<EnrichmentDTO>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `enrichment` (`id`,`data`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: EnrichmentDTO) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.data)
            }
        }

    override fun getEnrichmentById(id: String): Observable<List<EnrichmentDTO>> =
        RxRoom.createObservable(__db, false, arrayOf("enrichment")) { _connection ->
            readRows(_connection, "SELECT * FROM enrichment WHERE id = ?", listOf(id))
        }

    override fun getByPersonId(personId: String): Single<List<EnrichmentDTO>> =
        RxRoom.createSingle(__db, true, false) { _connection ->
            readRows(_connection, "SELECT * FROM enrichment WHERE id = ?", listOf(personId))
        }

    override fun findByPersonId(personId: String): Observable<List<EnrichmentDTO>> =
        RxRoom.createObservable(__db, false, arrayOf("enrichment")) { _connection ->
            readRows(_connection, "SELECT * FROM enrichment WHERE id = ?", listOf(personId))
        }

    override fun getByPersonIds(personIds: List<String>): Single<List<EnrichmentDTO>> {
        // One placeholder per id, as Room expands a list parameter.
        val _sql = "SELECT * FROM enrichment WHERE id IN (" +
            personIds.joinToString(",") { "?" } + ")"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            readRows(_connection, _sql, personIds)
        }
    }

    override fun upsert(enrichment: EnrichmentDTO) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfEnrichmentDTO.insert(_connection, enrichment)
        }
    }

    override fun insertAll(enrichments: List<EnrichmentDTO>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfEnrichmentDTO.insert(_connection, enrichments)
        }
    }

    override fun delete(id: String) {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM enrichment WHERE id = ?")
            try {
                _stmt.bindText(1, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun clear() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM enrichment")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    private fun readRows(
        _connection: SQLiteConnection,
        _sql: String,
        args: List<String>
    ): List<EnrichmentDTO> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            args.forEachIndexed { index, arg -> _stmt.bindText(index + 1, arg) }
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
            val _result: MutableList<EnrichmentDTO> = mutableListOf()
            while (_stmt.step()) {
                _result.add(
                    EnrichmentDTO(_stmt.getText(_columnIndexOfId), _stmt.getText(_columnIndexOfData))
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
