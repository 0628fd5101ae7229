package ai.sync.calls.report

import ai.sync.calls.report.data.local.EnrichmentDTO
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.person_details.abstractions.IPersonEnrichmentRepository
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import ai.sync.fullreport.person_details.entities.responce.DCPersonEnrichedResponse
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.EnrichmentDao
import unnamed.GsonJsonCodec
import unnamed.Maybe2
import unnamed.PersonEnrichment

/** The person full report's store: fetched through PersonEnrichment, cached as JSON by id as OrganizationRepository caches companies. */
class PersonRepository(
    private val personEnrichment: PersonEnrichment,
    private val enrichmentDAO: EnrichmentDao,
    private val jsonUtils: GsonJsonCodec,
) : IPersonEnrichmentRepository {

    override fun getPersonEnrichment(personId: String, type: FullReportEntityType): Single<DCPersonEnrichedResponse> =
        personEnrichment.fetchPersonDetails(personId, type) ?: Single.error(IllegalArgumentException("Unsupported type: $type"))

    override fun getCashedPerson(personId: String): Observable<Maybe2<PersonFullEnrichment>> =
        enrichmentDAO.getEnrichmentById(personId)
            .map { rows -> Maybe2.of(rows.firstOrNull()?.let { jsonUtils.fromJson(it.data, object : TypeToken<PersonFullEnrichment>() {}) }) }
            .onErrorReturnItem(Maybe2.of(null))

    override fun upsertPerson(personFullEnrichment: PersonFullEnrichment, fullReportEntityType: FullReportEntityType) {
        jsonUtils.toJson(personFullEnrichment, object : TypeToken<PersonFullEnrichment>() {})
            ?.let { enrichmentDAO.upsert(EnrichmentDTO(personFullEnrichment.personId, it)) }
    }

    override fun deletePerson(personId: String): Completable = Completable.fromAction { deletePersonSync(personId) }

    override fun deletePersonSync(personId: String) = enrichmentDAO.delete(personId)
}
