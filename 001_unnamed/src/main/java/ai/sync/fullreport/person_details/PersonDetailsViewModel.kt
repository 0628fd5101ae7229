/*
 * Loads a person's stored report data and, when that data is stale or has no expiry, starts a
 * background enrichment request whose result is written back through the repository.
 * fetchEnrichedData picks the source by entity type: attendees go to the attendee use case, and
 * the other person types go through getFullEnrichmentByIdOrPhone. That method turns each emitted
 * person into a FullReportEnrichableData with a status. As a side effect it calls
 * enrichPersonAsync, which reports progress on the caller's PublishSubject and passes the outcome
 * to onEnrichSuccess or onEnrichError. Both handlers set a new expiry time on the enrichment and
 * upsert it.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.EnrichmentStatus
import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.entities.ServerRequestState
import ai.sync.fullreport.common.ui.viewModel.BaseFullReportViewModel
import ai.sync.fullreport.person_details.abstractions.IAttendeeEnrichmentUseCase
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper
import ai.sync.fullreport.person_details.abstractions.IPersonDetailsUseCase
import ai.sync.fullreport.person_details.abstractions.IPersonEnrichmentRepository
import ai.sync.fullreport.person_details.abstractions.ITimeProvider
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import ai.sync.fullreport.person_details.entities.PersonWithExtraData
import ai.sync.fullreport.person_details.entities.responce.DCPersonEnrichedResponse
import ai.sync.fullreport.person_details.entities.responce.ResponseToPersonMapper
import ai.sync.fullreport.purchases.IBillingManager

import android.content.Context

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import unnamed.AppContainer
import unnamed.Logger
import unnamed.isNetworkAvailable

class PersonDetailsViewModel(
    private val personDetailsUseCase: IPersonDetailsUseCase,
    internal val personMapper: ResponseToPersonMapper,
    private val attendeeEnrichmentUseCase: IAttendeeEnrichmentUseCase?,
    private val personEnrichmentRepository: IPersonEnrichmentRepository,
    billingManager: IBillingManager,
    private val context: Context,
    private val timeProvider: ITimeProvider?,
    analytics: IFullReportAnalyticsHelper?,
) : BaseFullReportViewModel<PersonWithExtraData>(
    billingManager,
    FullReportType.PERSON,
    analytics,
), IPersonDetailsViewModel {

    fun getContext() = context

    /**
     * Starts one repository fetch on the io scheduler and registers the subscription with
     * disposeOnCleared, so its lifetime follows the view model's.
     */
    internal fun enrichPersonAsync(
        personEnrichment: PersonFullEnrichment,
        fullReportEntityType: FullReportEntityType,
        fullReportRequestStateSubject: PublishSubject<ServerRequestState>
    ) {
        Logger.log(LogTag.PERSON, { enrichLogMessage(personEnrichment) })
        val personEnrichmentSingle =
            personEnrichmentRepository.getPersonEnrichment(
                personEnrichment.personId,
                fullReportEntityType
            )
                .doOnSubscribe {
                    // IN_PROGRESS is pushed when the fetch is subscribed, before any result, so
                    // listeners always see it ahead of SUCCESS or ERROR for this request.
                    fullReportRequestStateSubject.onNext(ServerRequestState.IN_PROGRESS)
                }
                .subscribeOn(Schedulers.io())

        // The callbacks pass this model to the companion handlers, which read its time provider
        // and repository from it.
        personEnrichmentSingle.subscribeBy(
                onError = {
                    onEnrichError(
                        fullReportRequestStateSubject,
                        this,
                        personEnrichment,
                        fullReportEntityType,
                        it
                    )
                },
                onSuccess = {
                    onEnrichSuccess(
                        fullReportRequestStateSubject,
                        this,
                        personEnrichment,
                        fullReportEntityType,
                        it
                    )
                }
            ).disposeOnCleared()
    }

    private fun getFullEnrichmentByIdOrPhone(
        personId: String,
        fullReportEntityType: FullReportEntityType,
        serverRequestStateSubject: PublishSubject<ServerRequestState>
    ): Observable<FullReportEnrichableData<PersonWithExtraData>> {
        // Written in the first map and read by the later doOnNext and map for the same emission,
        // so each emission uses the network state checked while mapping it.
        var internetConnectionAvailable = true
        return personDetailsUseCase.getPersonWithNotes(personId)
            .map { personWithNotes ->
                Logger.log(LogTag.PERSON, { "person with notes expiryTime ${personWithNotes.expiryTime}" })
                // Uses the injected time provider, converted through AppContainer epoch millis,
                // and falls back to the current AppContainer time when the provider is null.
                val now = timeProvider
                    ?.now()
                    ?.let { AppContainer.ofEpochMilli(it).toEpochMilli() }
                    ?: AppContainer.now().toEpochMilli()
                // A record with no expiry counts as stale; with now 1500, expiryTime 1000 gives
                // true and expiryTime 2000 gives false.
                val isFetchingEnrichedData =
                    personWithNotes.expiryTime?.let { it < now } ?: true

                Logger.log(LogTag.PERSON, { "isFetchingEnrichedData $isFetchingEnrichedData" })

                // Checked once per emission; the result decides both whether a request is started
                // and which status is reported.
                internetConnectionAvailable = getContext().isNetworkAvailable()

                personWithNotes to isFetchingEnrichedData
            }
            .doOnNext { (personWithNotes, isFetchingEnrichedData) ->
                Logger.log(LogTag.PERSON, { "doAfterNext PERSON enrichment " }, true)
                // Offline, no request is sent and the record stays stale, so a later emission
                // checks again.
                if (isFetchingEnrichedData && internetConnectionAvailable) {
                    enrichPersonAsync(
                        personWithNotes,
                        fullReportEntityType,
                        serverRequestStateSubject
                    )
                }
            }
            .map { (personWithNotes, isFetchingEnrichedData) ->
                Logger.log(LogTag.PERSON, { "map to PersonWithNotes  " }, true)
                // Null when nothing has been enriched yet, so the result can carry only a status.
                val personWithExtraData = personWithNotes.fullEnrichment?.let {
                    PersonWithExtraData(personMapper.map(it), null, null)
                }
                FullReportEnrichableData(
                    data = personWithExtraData,
                    enrichmentStatus = when {
                        // Order matters: stale and offline gives NO_CONNECTION before the general
                        // stale case gives IN_PROGRESS; fresh data gives NOT_IN_PROGRESS whatever
                        // the network state.
                        !internetConnectionAvailable && isFetchingEnrichedData ->
                            EnrichmentStatus.NO_CONNECTION
                        isFetchingEnrichedData ->
                            EnrichmentStatus.IN_PROGRESS
                        else ->
                            EnrichmentStatus.NOT_IN_PROGRESS
                    }
                )
            }
    }

    override fun fetchEnrichedData(
        entityId: String,
        fullReportEntityType: FullReportEntityType,
        serverRequestStateSubject: PublishSubject<ServerRequestState>,
    ): Observable<FullReportEnrichableData<PersonWithExtraData>> {
        return when (fullReportEntityType) {
            // The attendee id must parse as a Long and the attendee use case must be provided;
            // otherwise toLong or the !! throws.
            FullReportEntityType.ATTENDEE ->
                attendeeEnrichmentUseCase!!.getAttendeeWithExtraData(
                    entityId.toLong(),
                    serverRequestStateSubject
                )
            // Email invitees, general persons and callers share the stored-person path; any other
            // type throws.
            FullReportEntityType.EMAIL_INVITEE,
            FullReportEntityType.GENERAL_PERSON,
            FullReportEntityType.CALLER ->
                getFullEnrichmentByIdOrPhone(
                    entityId,
                    fullReportEntityType,
                    serverRequestStateSubject
                )
            else -> throw Exception("fetchEnrichedData: not valid fullReportEntityType")
        }
    }

    override fun isAutoReloadNeeded(): Boolean {
        // Reload is wanted only when the held result was NO_CONNECTION and has no person, so an
        // offline screen that already shows a person is not reloaded.
        return data?.enrichmentStatus == EnrichmentStatus.NO_CONNECTION && data?.data?.person == null
    }

    override fun triggerFullReportUpdate(entityId: String, fullReportEntityType: FullReportEntityType) {
        personDetailsUseCase.triggerPersonFullReportUpdate(entityId, fullReportEntityType)
    }

    companion object {
        private fun onEnrichSuccess(
            subject: PublishSubject<ServerRequestState>,
            model: PersonDetailsViewModel,
            enrichment: PersonFullEnrichment,
            type: FullReportEntityType,
            data: DCPersonEnrichedResponse
        ) {
            // SUCCESS is sent before the enrichment is updated and written.
            subject.onNext(ServerRequestState.SUCCESS)
            // A response without enriched data keeps the previous fullEnrichment, so only the
            // expiry changes.
            data.personEnrichedData?.let {
                enrichment.fullEnrichment = it
            }
            val now = model.timeProvider
                ?.now()
                ?.let { AppContainer.ofEpochMilli(it).toEpochMilli() }
                ?: AppContainer.now().toEpochMilli()
            // A server expiry is kept only if it lies in the future; otherwise, or when it is
            // absent, the expiry becomes now plus 30 ms, e.g. now 1000 with server expiry 900
            // gives 1030.
            val newTime = data.expiryTime
            if (newTime != null && newTime > now) {
                enrichment.expiryTime = newTime
            } else {
                enrichment.expiryTime = now + 30L
            }
            // The enrichment is changed in place above, then upserted under the same entity type
            // used for the fetch.
            model.personEnrichmentRepository.upsertPerson(enrichment, type)
        }

        private fun onEnrichError(
            subject: PublishSubject<ServerRequestState>,
            model: PersonDetailsViewModel,
            enrichment: PersonFullEnrichment,
            type: FullReportEntityType,
            it: Throwable
        ) {
            subject.onNext(ServerRequestState.ERROR)
            Logger.logError(LogTag.PERSON, { errorLogMessage() }, it)
            val now = model.timeProvider?.now()
                ?.let { AppContainer.ofEpochMilli(it).toEpochMilli() }
                ?: AppContainer.now().toEpochMilli()
            // A failed request also sets the expiry 30 ms ahead, so the stale check treats the
            // record as fresh until then.
            enrichment.expiryTime = now + 30L

            model.personEnrichmentRepository.upsertPerson(enrichment, type)
        }

        private fun enrichLogMessage(personEnrichment: PersonFullEnrichment) =
            "enrichPersonAsync: $personEnrichment "

        private fun errorLogMessage() =
            "enrichPersonAsync error "
    }
}
