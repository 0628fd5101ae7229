/*
 * Fetches enrichment data for a person, company or caller and writes the returned photo and job
 * title to the local contact. fetchPersonDetails turns the entity type into query parameters,
 * calls the enrichment API only when any exist, and logs errors. It then passes the response
 * through EnrichmentSaver, which saves it and re-emits the same response. Saving updates the
 * contact when enrichment data is present and then chains syncBefore with the update result.
 */
package unnamed

import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.person_details.entities.responce.DCPersonEnrichedResponse
import ai.sync.calls.HttpTelemetry.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class PersonEnrichment(
    private val userSettings: UserSessionStorage,
    private val enrichmentApi: EnrichmentApi,
    private val contactDao: ContactDao,
    private val contactUseCase: ContactRepository4,
    private val syncUseCase: SyncUseCase,
) {
    /**
     * Unsupported types are reported and return null rather than a Single, so callers must handle
     * null.
     */
    fun fetchPersonDetails(entityId: String, type: FullReportEntityType): Single<DCPersonEnrichedResponse>? {
        val paramsSingle = when (type) {
            FullReportEntityType.GENERAL_PERSON -> Single.just(mapOf("person_uuid1" to entityId))
            FullReportEntityType.ORGANIZATION -> Single.just(mapOf("company_uuid1" to entityId))
            // Caller parameters come from the stored contact's phones and emails, so a contact
            // with neither yields an empty map.
            FullReportEntityType.CALLER -> contactUseCase.getContactExtendedData(entityId)
                .map { ContactInfoMapper.toContactParams(it) }

            else -> {
                ErrorReporter.report("Unsupported type : ", type)
                return null
            }
        }

        return paramsSingle.flatMap { params ->
            when {
                // An absent email is sent as an empty string.
                params.isNotEmpty() -> enrichmentApi.fetchEnrichment(userSettings.email.orEmpty(), params)

                else -> Single.just(DCPersonEnrichedResponse(null, null))
            }
                .doOnError { EnrichmentErrorLogger.logEnrichmentError(it) }
                .flatMap(EnrichmentSaver(this, entityId))
        }
    }

    private object ContactInfoMapper {
        fun toContactParams(contact: ContactExtendedData): Map<String, String> {
            val personParams = mutableMapOf<String, String>()

            with(contact) {
                if (phones.isNotEmpty()) {
                    val phone = phones
                        .filter { it.phone != "00000000000000000000" }
                        .map { it.normalizedPhoneNumber }
                        .firstOrNull()
                    if (phone != null) personParams["phone"] = phone
                }

                // Addresses are joined with the default ", " separator, so a@x and b@y become
                // "a@x, b@y".
                if (emails.isNotEmpty()) personParams["email"] = emails
                    .map { it.address }
                    .joinToString()
            }

            return personParams
        }
    }

    private object EnrichmentErrorLogger {
        fun logEnrichmentError(error: Throwable) {
            ErrorLogger.instance.logError("Enrichment", "Error", error)
        }
    }

    /**
     * Used as the flatMap function so that saving completes before the original response is
     * emitted downstream.
     */
    private class EnrichmentSaver(
        private val enrichment: PersonEnrichment,
        private val personId: String
    ) : Function<DCPersonEnrichedResponse, Single<DCPersonEnrichedResponse>> {
        override fun apply(t: DCPersonEnrichedResponse): Single<DCPersonEnrichedResponse> {
            return enrichment.saveEnrichedContact(personId, t)
                .andThen(Single.just(t))
        }
    }

    private fun saveEnrichedContact(
        personId: String,
        t: DCPersonEnrichedResponse
    ): Completable {
        return Single.fromCallable {
            val personEnrichedData = t.personEnrichedData
            if (personEnrichedData != null) {
                // The Boolean from this update is passed to syncBefore as its flag; without
                // enrichment data, false is passed instead.
                contactDao.updatePhotoAndJobTitle(
                    contactUuid = personId,
                    photo = personEnrichedData.photoUrl,
                    jobTitle = personEnrichedData.workplace?.title
                )
            } else {
                false
            }
        }.flatMapCompletable { noContactWithId ->
            Completable.complete().syncBefore(syncUseCase, noContactWithId)
        }
    }

}
