/*
 * Reads, deletes and refreshes a person's full enrichment through IPersonEnrichmentRepository.
 * getPersonWithNotes turns the repository's cached optional into a PersonFullEnrichment.
 * triggerPersonFullReportUpdate builds on it: it takes the first emission, sets expiryTime into
 * the past and upserts the record on the io scheduler, logging any error instead of passing it on.
 */
package ai.sync.fullreport.person_details.usecase

import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.person_details.abstractions.IPersonDetailsUseCase
import ai.sync.fullreport.person_details.abstractions.IPersonEnrichmentRepository
import ai.sync.fullreport.person_details.abstractions.ITimeProvider
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.AppContainer
import unnamed.NoneValue
import unnamed.Some
import unnamed.Unreachable
import unnamed.Logger

class PersonDetailsUseCase(
    private val personEnrichmentRepository: IPersonEnrichmentRepository,
    private val timeProvider: ITimeProvider?
) : IPersonDetailsUseCase {
    override fun getPersonWithNotes(personId: String): Observable<PersonFullEnrichment> {
        // A cache miss still emits: NoneValue becomes PersonFullEnrichment(personId, null, null),
        // so the stream yields an object for the id instead of nothing.
        return personEnrichmentRepository.getCashedPerson(personId)
            .map { cachedPerson ->
                when (cachedPerson) {
                    is Some -> cachedPerson.value
                    is NoneValue -> PersonFullEnrichment(personId, null, null)
                    else -> Unreachable.fail()
                }
            }
    }

    override fun removeEnrichment(personId: String): Completable {
        return personEnrichmentRepository.deletePerson(personId)
    }

    override fun removeEnrichmentSync(personId: String) {
        return personEnrichmentRepository.deletePersonSync(personId)
    }

    /**
     * Returns at once and drops the Disposable, so the caller cannot cancel the update or see its
     * result.
     */
    override fun triggerPersonFullReportUpdate(personId: String, fullReportEntityType: FullReportEntityType?) {
        // If the stream completes empty, firstOrError fails with NoSuchElementException, and that
        // error is only logged.
        getPersonWithNotes(personId).firstOrError().map {
            // Mark the enrichment as already expired.
            val now = (timeProvider?.now()?.let { time -> AppContainer.ofEpochMilli(time.toLong()).toEpochMilli() }
                ?: AppContainer.now().toEpochMilli()) - 1
            it.expiryTime = now
            // fullReportEntityType must be non-null; a null throws inside map, and the error
            // reaches the onError logger, not the caller.
            personEnrichmentRepository.upsertPerson(it, fullReportEntityType!!)
        }.subscribeOn(Schedulers.io()).subscribeBy(onError = { Logger.logError(LogTag.PERSON, "triggerPersonnFullReportUpdate", it) })
    }
}
