/*
 * Declares person enrichment storage and retrieval: a single-result fetch of the enriched response
 * by id and entity type, an observable of the cached person wrapped in Maybe2, an upsert, and
 * deletion as a Completable or a synchronous call.
 */
package ai.sync.fullreport.person_details.abstractions

import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import ai.sync.fullreport.person_details.entities.responce.DCPersonEnrichedResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.Maybe2

interface IPersonEnrichmentRepository {

    fun getPersonEnrichment(
        personId: String,
        type: FullReportEntityType
    ): Single<DCPersonEnrichedResponse>

    fun getCashedPerson(personId: String): Observable<Maybe2<PersonFullEnrichment>>

    fun upsertPerson(
        personFullEnrichment: PersonFullEnrichment,
        fullReportEntityType: FullReportEntityType
    )

    fun deletePerson(personId: String): Completable

    fun deletePersonSync(personId: String)
}
