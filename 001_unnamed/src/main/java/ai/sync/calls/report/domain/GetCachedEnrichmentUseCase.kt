/*
 * Reads a person's cached enrichment as an Rx stream and falls back to a one-shot lookup that also
 * searches the contact's copies. observeCachedEnrichment takes one emission from the DAO's
 * observable and decodes its first row; only if that source completes without emitting does
 * getCachedEnrichmentOnce run. When nothing is stored under the person id, the fallback checks the
 * copies' ids too, and on a hit it writes the record under each of those ids and updates the
 * matching contacts. Errors on both paths become None.
 */
package ai.sync.calls.report.domain

import ai.sync.calls.report.data.local.EnrichmentDTO
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.Contact
import unnamed.ContactDao
import unnamed.EnrichmentDao
import unnamed.GetContactCopiesUseCase
import unnamed.GsonJsonCodec
import unnamed.Maybe
import unnamed.None
import unnamed.Some
import unnamed.logError
import unnamed.subscribeOnDefaultObservable
import unnamed.withDefaultValue

class GetCachedEnrichmentUseCase(
        private val enrichmentDao: EnrichmentDao,
        private val contactDao: ContactDao,
        private val jsonUtils: GsonJsonCodec,
        private val getContactCopiesUseCase: GetContactCopiesUseCase
) {
    fun observeCachedEnrichment(personId: String): Observable<Maybe<PersonFullEnrichment>> {
        return enrichmentDao
                .observeByPersonId(personId)
                .take(1)
                .map { enrichmentList -> decodeFirstEnrichment(jsonUtils, enrichmentList) }
                .onErrorReturn { None }
                .switchIfEmpty(getCachedEnrichmentOnce(personId).toObservable())
                .distinctUntilChanged()
                .subscribeOnDefaultObservable()
    }

    private fun getCachedEnrichmentOnce(personId: String) = enrichmentDao
            .getByPersonId(personId)
            .map { list -> decodeFirstEnrichment(jsonUtils, list) }
            .flatMap { enrichment ->
                if (enrichment is None) {
                    // Nothing cached for this person: look at the contact's copies and store a found enrichment for all of them
                    getContactCopiesUseCase.findContacts(personId).flatMap { copies ->
                        enrichmentDao.getByPersonIds((copies.map { it.uuid } + personId)).map { copyEnrichmentList ->
                            decodeFirstEnrichment(jsonUtils, copyEnrichmentList)
                        }.flatMap { copyEnrichment ->
                            when (copyEnrichment) {
                                is Some -> {
                                    // The ids written are the copies' uuids plus the found
                                    // record's own personId, and the same found value is then
                                    // emitted.
                                    copyEnrichment.value.saveForCopies(copies, copyEnrichment.value.personId).toSingle { copyEnrichment }
                                }
                                else -> {
                                    Single.just(copyEnrichment)
                                }
                            }
                        }
                    }
                } else {
                    Single.just(enrichment)
                }
            }
            .withDefaultValue()
            .onErrorReturn { None }

    private fun PersonFullEnrichment.saveForCopies(copies: List<Contact>, personId: String): Completable {
        val enrichmentIds = copies.map { it.uuid } + personId
        if (enrichmentIds.isEmpty()) {
            return Completable.complete()
        } else {
            val enrichmentForCopies = enrichmentIds.map { id ->
                this.copy(personId = id)
            }
            // Completes once every per-id upsert completes; one failing upsert fails the whole
            // save.
            return Observable.fromIterable(enrichmentForCopies)
                    .flatMapCompletable {
                        it.upsertPerson()
                    }
        }
    }

    private fun PersonFullEnrichment.upsertPerson(): Completable {
        return Completable.fromAction {
            // A null encoding is logged and skips both the enrichment write and the contact update
            // for that id.
            val enrichmentData = jsonUtils.toJson(this, object : TypeToken<PersonFullEnrichment>() {})
                    ?: run {
                        logError(IllegalStateException("Can not be null"))
                        return@fromAction
                    }
            enrichmentDao.upsert(
                    EnrichmentDTO(
                            id = personId,
                            data = enrichmentData
                    )
            )

            // The contact is updated only when fullEnrichment is present; a missing workplace
            // passes a null company title.
            fullEnrichment?.let { details ->
                contactDao.updateContact(
                        personId = personId,
                        photoUrl = details.photoUrl,
                        companyTitle = details.workplace?.title
                )
            }
        }
    }


}
