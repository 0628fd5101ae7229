/*
 * Declares person detail operations: an observable of a person's full enrichment by string id, a
 * Unit-returning trigger to update the full report, and enrichment removal as a Completable or a
 * synchronous call.
 */
package ai.sync.fullreport.person_details.abstractions

import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface IPersonDetailsUseCase {

    fun getPersonWithNotes(personId: String): Observable<PersonFullEnrichment>

    fun triggerPersonFullReportUpdate(
        personId: String,
        fullReportEntityType: FullReportEntityType?
    )

    fun removeEnrichment(personId: String): Completable

    fun removeEnrichmentSync(personId: String)
}
