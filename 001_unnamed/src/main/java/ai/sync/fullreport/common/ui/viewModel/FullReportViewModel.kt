/*
 * Contract for a full-report view model. Callers fetch data for an entity, watch server request
 * states and read the last result from data.
 */
package ai.sync.fullreport.common.ui.viewModel

import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.entities.ServerRequestState

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

interface FullReportViewModel<T> {

    val fullReportRequestState: Observable<ServerRequestState>

    var data: FullReportEnrichableData<T>?

    fun fetchData(entityId: String, fullReportEntityType: FullReportEntityType): Observable<FullReportEnrichableData<T>>

    /**
     * The implementation publishes request states on the given subject; BaseFullReportViewModel
     * passes the same subject it exposes as fullReportRequestState.
     */
    fun fetchEnrichedData(entityId: String, fullReportEntityType: FullReportEntityType, serverRequestStateSubject: PublishSubject<ServerRequestState>): Observable<FullReportEnrichableData<T>>

    fun triggerFullReportUpdate(entityId: String, fullReportEntityType: FullReportEntityType)

    fun isAutoReloadNeeded(): Boolean
}
