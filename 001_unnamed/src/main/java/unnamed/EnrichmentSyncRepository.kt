/*
 * Saves a person enrichment and then spreads it to the contact copies of that person.
 * storeEnrichment upserts the DTO, then starts a chain that looks up the copies and clones the
 * enrichment with a new personId for the copy uuids plus the original. It passes the clones to
 * updateCachedEnrichment, which reads the cached enrichment for a clone's personId.
 * EnrichmentSaveMapper then calls storeEnrichment again for that clone only when the cached value
 * differs.
 */
package unnamed

import ai.sync.calls.report.domain.decodeFirstEnrichment
import ai.sync.calls.report.domain.toEnrichmentDto
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class EnrichmentSyncRepository(
    private val jsonUtils: GsonJsonCodec,
    private val getContactCopiesUseCase: ContactLookup3,
    private val enrichmentDAO: EnrichmentDao
) {

    private fun syncEnrichmentCopies(enrichment: PersonFullEnrichment): Completable =
        enrichment.let { baseEnrichment ->
            baseEnrichment.personId
                .let { originalContactUuid ->
                    getContactCopiesUseCase.findContacts(originalContactUuid)
                        .t { copies -> buildCopyUpdates(baseEnrichment, copies, originalContactUuid) }
                }
        }.onErrorCompletableDefaults()
            .E()

    /**
     * Example: copies with uuids A and B of original O give the list [A, B, O] and three clones
     * whose personId is A, B and O. The original's own clone is included, so its cache is compared
     * as well.
     */
    private fun buildCopyUpdates(
        baseEnrichment: PersonFullEnrichment,
        copies: List<Contact>,
        originalContactUuid: String
    ): Completable =
        copies
            .map { contact -> contact.uuid }
            .let { copyUuids ->
                (copyUuids + originalContactUuid)
            }
            .takeIf { allContactUuids -> allContactUuids.isNotEmpty() }
            ?.map { contactUuid ->
                baseEnrichment.copy(personId = contactUuid)
            }
            ?.let { contactEnrichmentCopies ->
                Observable.o0(contactEnrichmentCopies)
                    .f0 { contactEnrichmentCopy ->
                        updateCachedEnrichment(contactEnrichmentCopy)
                    }
            } ?: Completable.g()


    private fun updateCachedEnrichment(contactEnrichmentCopy: PersonFullEnrichment): Completable =
        enrichmentDAO.findByPersonId(contactEnrichmentCopy.personId)
            .y0 { jsonEncodedEnrichments -> decodeFirstEnrichment(this.jsonUtils, jsonEncodedEnrichments) }
            .h1(1).f0(EnrichmentSaveMapper(enrichment = contactEnrichmentCopy, repository = this))

    fun storeEnrichment(enrichment: PersonFullEnrichment) {
        // The upsert is issued before the copy sync is handed off, so a comparison for the
        // original runs after its new value was written.
        enrichmentDAO.upsert(enrichment.toEnrichmentDto(jsonUtils))
        subscribeIoAndObserveMain(syncEnrichmentCopies(enrichment))
    }

    private class EnrichmentSaveMapper(
        private val enrichment: PersonFullEnrichment,
        private val repository: EnrichmentSyncRepository
    ) : Function<OptionalValue<PersonFullEnrichment>, CompletableSource> {
        override fun apply(maybe: OptionalValue<PersonFullEnrichment>): CompletableSource {
            return Completable.w {

                // Store only when the cached enrichment differs from this one
                if (maybe.getValueOrNull() != enrichment) {
                    repository.storeEnrichment(enrichment)
                }
            }
        }
    }
}
