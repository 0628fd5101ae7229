/*
 * Shared base for full-report view models. fetchData checks the subscription through the billing
 * manager. It then either delegates to the subclass's fetchEnrichedData or emits a placeholder
 * with status SUBSCRIPTION_ENDED. Every emitted value is cached in data. Request progress goes
 * through one PublishSubject, which is handed to fetchEnrichedData and exposed as
 * fullReportRequestState.
 */
package ai.sync.fullreport.common.ui.viewModel

import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.EnrichmentStatus
import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.entities.ServerRequestState
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper
import ai.sync.fullreport.purchases.IBillingManager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import unnamed.BaseViewModel
import unnamed.Logger

abstract class BaseFullReportViewModel<T>(
        val billingManager: IBillingManager,
        private val fullReportType: FullReportType,
        private val analytics: IFullReportAnalyticsHelper?,
) : BaseViewModel(), FullReportViewModel<T> {

    override var data: FullReportEnrichableData<T>? = null

    /**
     * As a PublishSubject, it gives subscribers only the states emitted after they subscribe.
     */
    private val fullReportRequestStateSubject = PublishSubject.create<ServerRequestState>()

    override val fullReportRequestState: PublishSubject<ServerRequestState> =
            fullReportRequestStateSubject

    override fun fetchData(entityId: String, fullReportEntityType: FullReportEntityType): Observable<FullReportEnrichableData<T>> {
        // The key is built from fullReportType alone, so neither entityId nor the entity type is
        // part of it.
        return getOrCreateHotObservable(fullReportType.toString()) {
            Logger.log(LogTag.FULL_REPORT, { " fetchData $this " })
            // With switchMap, each new subscription-status value drops the previous inner fetch
            // and starts a new one.
            billingManager.isLimitedSubscription().switchMap { isLimitedSubscription ->
                if (!isLimitedSubscription) {
                    fetchEnrichedData(entityId, fullReportEntityType, fullReportRequestStateSubject)
                } else {
                    // Limited subscribers get an analytics event and a data-less result instead of
                    // a server fetch.
                    analytics?.trackEnrichmentLimitsEvent()
                    Observable.just(FullReportEnrichableData<T>(enrichmentStatus = EnrichmentStatus.SUBSCRIPTION_ENDED))
                }
            }.doOnNext {
                // Keeps the latest result, including the SUBSCRIPTION_ENDED placeholder.
                data = it
            }
        }
    }
}
