package unnamed

import ai.sync.calls.report.data.local.EnrichmentDTO
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The cached enrichment of people and organizations, as JSON keyed by their id. */
@Dao
interface EnrichmentDao {

    /** Emits the rows of [id] now and after every change of the table. */
    @Query("SELECT * FROM enrichment WHERE id = :id")
    fun getEnrichmentById(id: String): Observable<List<EnrichmentDTO>>

    @Query("SELECT * FROM enrichment WHERE id = :personId")
    fun getByPersonId(personId: String): Single<List<EnrichmentDTO>>

    /** Emits the rows of [personId] now and after every change of the table. */
    @Query("SELECT * FROM enrichment WHERE id = :personId")
    fun findByPersonId(personId: String): Observable<List<EnrichmentDTO>>

    @Query("SELECT * FROM enrichment WHERE id IN (:personIds)")
    fun getByPersonIds(personIds: List<String>): Single<List<EnrichmentDTO>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(enrichment: EnrichmentDTO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(enrichments: List<EnrichmentDTO>)

    @Query("DELETE FROM enrichment WHERE id = :id")
    fun delete(id: String)

    @Query("DELETE FROM enrichment")
    fun clear()
}
