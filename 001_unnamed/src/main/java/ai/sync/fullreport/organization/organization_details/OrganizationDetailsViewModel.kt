/*
 * Builds the organization full-report screen state from a locally stored organization enrichment
 * plus company events, and starts a server enrichment in the background when the stored copy has
 * expired. fetchEnrichedData turns each stored enrichment into a pair of the enrichment and a
 * needs-update flag, then combineLatest joins that pair with the events into
 * FullReportEnrichableData. After each stored emission, the same stream calls
 * enrichOrganizationAsync if the copy is stale and the device is online. The enrichment callbacks
 * report progress through the caller's PublishSubject and save the result with upsertOrganization.
 * The latest combined value is kept in the inherited data field, which isAutoReloadNeeded reads.
 */
package ai.sync.fullreport.organization.organization_details

import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.EnrichmentStatus
import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.entities.ServerRequestState
import ai.sync.fullreport.common.ui.viewModel.BaseFullReportViewModel
import ai.sync.fullreport.organization.abstractions.IGetEventsUCToVMTransformer
import ai.sync.fullreport.organization.abstractions.IOrganizationDetailsUseCase
import ai.sync.fullreport.organization.abstractions.IOrganizationEnrichmentRepository
import ai.sync.fullreport.organization.entities.OrganizationFullEnrichment
import ai.sync.fullreport.organization.entities.response.DCCompanyEnrichedResponse
import ai.sync.fullreport.organization.entities.response.ResponseToOrganizationMapper
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper
import ai.sync.fullreport.person_details.abstractions.ITimeProvider
import ai.sync.fullreport.person_details.entities.OrganizationWithNotes
import ai.sync.fullreport.purchases.IBillingManager

import android.content.Context

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import unnamed.AppContainer
import unnamed.AppUtils
import unnamed.Logger

/**
 * The events transformer and time provider are optional: without the transformer the events are an
 * empty list, and without the time provider the current time comes from AppContainer.now().
 */
class OrganizationDetailsViewModel(
    private val organizationDetailsUseCase: IOrganizationDetailsUseCase,
    internal val organizationMapper: ResponseToOrganizationMapper,
    private val organizationEnrichmentRepository: IOrganizationEnrichmentRepository,
    billingManager: IBillingManager,
    private val context: Context,
    private val getEventsUCToVMTransformer: IGetEventsUCToVMTransformer?,
    private val timeProvider: ITimeProvider?,
    analytics: IFullReportAnalyticsHelper?
) : BaseFullReportViewModel<OrganizationWithNotes>(
    billingManager,
    FullReportType.ORGANIZATION,
    analytics
),
    IOrganizationDetailsViewModel {

    /**
     * Fetches the enrichment for organizationId on the io scheduler. IN_PROGRESS is published
     * first, then SUCCESS or ERROR from the companion callbacks, and both callbacks save the
     * changed enrichment.
     */
    internal fun enrichOrganizationAsync(
        organizationEnrichment: OrganizationFullEnrichment,
        fullReportRequestStateSubject: PublishSubject<ServerRequestState>
    ) {
        Logger.log(LogTag.ORGANIZATION, { enrichmentLogMessage(organizationEnrichment) }, true)
        organizationEnrichmentRepository.getOrganizationEnrichment(
            organizationId = organizationEnrichment.organizationId
        )
            .doOnSubscribe {
                // This runs on the io thread, because subscribeOn sits below it in the chain.
                fullReportRequestStateSubject.onNext(
                    ServerRequestState.IN_PROGRESS
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { onEnrichmentSucceeded(fullReportRequestStateSubject, organizationEnrichment, this, it) },
                onError = { onEnrichmentFailed(fullReportRequestStateSubject, this, organizationEnrichment, it) }
            )
    }


    override fun fetchEnrichedData(
        entityId: String,
        fullReportEntityType: FullReportEntityType,
        serverRequestStateSubject: PublishSubject<ServerRequestState>
    ): Observable<FullReportEnrichableData<OrganizationWithNotes>> {
        Logger.log(LogTag.ORGANIZATION, { fetchLogMessage(this) })

        // This is written inside map for each emission and read later by doAfterNext and the
        // combiner, so both see the network state checked for the same item.
        var internetConnectionAvailable = true
        val enrichmentWithStatus = organizationDetailsUseCase.getOrganization(entityId)
            .map { organizationEnrichment ->
                with(organizationEnrichment) {
                    Logger.log(LogTag.ORGANIZATION, { "Organization with notes expiryTime $expiryTime" })
                    // Uses the provider time when the provider exists and returns a value, and
                    // otherwise the AppContainer clock, in epoch milliseconds.
                    val currentTime = timeProvider?.now()?.toLong()?.let { AppContainer.ofEpochMilli(it) }?.toEpochMilli()
                        ?: AppContainer.now().toEpochMilli()
                    // A missing expiryTime counts as stale. For example, expiry 1000 with current
                    // time 1500 gives true, expiry 2000 gives false, and an equal value gives
                    // false because the test is strictly less-than.
                    val needUpdateFullEnrichment = expiryTime?.let { expiryTime!! < currentTime } ?: true

                    Logger.log(LogTag.ORGANIZATION, { "needUpdateFullEnrichment $needUpdateFullEnrichment" }, true)
                    internetConnectionAvailable = AppUtils.isNetworkAvailable(context)

                    Pair(organizationEnrichment, needUpdateFullEnrichment)
                }
            }
            .doAfterNext { enrichmentWithStatus ->
                val (organizationEnrichment, needUpdateFullEnrichment) = enrichmentWithStatus
                Logger.log(LogTag.ORGANIZATION, { "doAfterNext organization enrichment " }, true)
                // doAfterNext runs after downstream has received the pair, so the screen first
                // gets the IN_PROGRESS status and only then is the request started.
                if (needUpdateFullEnrichment && internetConnectionAvailable) {
                    enrichOrganizationAsync(organizationEnrichment, serverRequestStateSubject)
                }
            }


        // Get events with timeout safeguard
        val activitiesObservable = getEventsUCToVMTransformer?.getEventsForCompany(entityId)
            ?.timeout(2, TimeUnit.SECONDS)
            ?: Observable.just(emptyList())

        // combineLatest emits nothing until both sources have emitted once. An error from either
        // source, including the 2-second timeout on events, ends the combined stream.
        val dataObservable = Observables.combineLatest(
            enrichmentWithStatus,
            activitiesObservable,
        ) { organizationEnrichmentWithStatus, activities ->
            Logger.log(LogTag.ORGANIZATION, { "map to OrganizationWithNotes  " }, true)

            val organizationEnrichment = organizationEnrichmentWithStatus.first
            val needUpdateFullEnrichment = organizationEnrichmentWithStatus.second
            // The data is null when no full enrichment is stored yet. Notes are always null on
            // this path, and the events come from the events source.
            val data = organizationEnrichment.fullEnrichment?.let { person -> organizationMapper.map(person) }?.let { organization ->
                OrganizationWithNotes(
                    organization = organization,
                    notes = null,
                    events = activities
                )
            }

            // Stale and offline gives NO_CONNECTION. Stale and online gives IN_PROGRESS, matching
            // the request that doAfterNext starts. Fresh gives NOT_IN_PROGRESS whatever the
            // network state.
            val status = when {
                !internetConnectionAvailable && needUpdateFullEnrichment -> EnrichmentStatus.NO_CONNECTION
                needUpdateFullEnrichment -> EnrichmentStatus.IN_PROGRESS
                else -> EnrichmentStatus.NOT_IN_PROGRESS
            }
            FullReportEnrichableData<OrganizationWithNotes>(
                data,
                status
            )
        }

        // Saves each combined value into the inherited data field so isAutoReloadNeeded can check
        // the latest status.
        return dataObservable.doAfterNext {
            data = it
        }
    }

    override fun isAutoReloadNeeded(): Boolean {
        // True only when the last status was NO_CONNECTION and nothing enriched is on screen.
        // Before the first emission data is null, so the result is false.
        return data?.enrichmentStatus == EnrichmentStatus.NO_CONNECTION && data?.data?.organization?.enrichedData == null
    }

    override fun triggerFullReportUpdate(entityId: String, fullReportEntityType: FullReportEntityType) {
        organizationDetailsUseCase.triggerOrganizationFullReportUpdate(entityId)
    }

    companion object {
        /**
         * Publishes SUCCESS before saving. A null response body keeps the previous fullEnrichment,
         * but expiryTime is always replaced; a null expiry makes the next fetch treat the copy as
         * stale.
         */
        private fun onEnrichmentSucceeded(
            subject: PublishSubject<ServerRequestState>,
            enrichment: OrganizationFullEnrichment,
            model: OrganizationDetailsViewModel,
            it: DCCompanyEnrichedResponse
        ) {
            subject.onNext(ServerRequestState.SUCCESS)
            Logger.log(LogTag.ORGANIZATION, { successLogMessage() }, true)
            it.data?.let { person ->
                enrichment.fullEnrichment = person
            }
            enrichment.expiryTime = it.expiryTime
            model.organizationEnrichmentRepository.upsertOrganization(enrichment)
        }

        private fun onEnrichmentFailed(
            subject: PublishSubject<ServerRequestState>,
            model: OrganizationDetailsViewModel,
            enrichment: OrganizationFullEnrichment,
            it: Throwable
        ) {
            subject.onNext(ServerRequestState.ERROR)
            Logger.logError(LogTag.ORGANIZATION, { errorLogMessage() }, throwable = it)
            // Gets the current time the same way fetchEnrichedData does, so both use one clock.
            val currentTime = (model.timeProvider?.now()?.toLong()?.let { AppContainer.ofEpochMilli(it) }?.toEpochMilli()
                ?: AppContainer.now().toEpochMilli())
            // Adds 30 to the epoch-millisecond time. The saved copy therefore counts as stale
            // again 30 ms later, and the next fetch retries while online.
            enrichment.expiryTime = currentTime + 30L
            model.organizationEnrichmentRepository.upsertOrganization(enrichment)
        }

        /**
         * These message builders are passed as lambdas to Logger.log. This one includes the
         * enrichment's string form.
         */
        private fun enrichmentLogMessage(organizationEnrichment: OrganizationFullEnrichment): String {
            return "enrichOrganizationAsync: $organizationEnrichment "
        }

        private fun errorLogMessage(): String {
            return "enrichOrganizationAsync error "
        }

        private fun successLogMessage(): String {
            return "enrichOrganizationAsync on success: response "
        }

        /**
         * Includes the view model's own string form in the fetch log line.
         */
        private fun fetchLogMessage(model: OrganizationDetailsViewModel): String {
            return " fetchOrganization $model "
        }
    }
}
