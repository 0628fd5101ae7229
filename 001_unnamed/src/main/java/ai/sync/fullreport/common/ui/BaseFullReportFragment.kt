/*
 * Base for full-report screens, which drives a FullReportViewModel and records analytics. When the
 * view is created, it reloads the report once connectivity returns and the view model asks for it,
 * and it shows a toast on request errors. Both hooks end with the view. Item clicks either restart
 * loading or go to the shared click handler. trackFullReportDataEvent turns each emission's
 * enrichment status into an analytics result, using a flag kept across calls.
 */
package ai.sync.fullreport.common.ui

import ai.sync.base.utils.ui.ConnectionBroadcastReceiver
import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.EXTRA_ENTITY_ID
import ai.sync.fullreport.common.entities.EnrichmentStatus
import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.entities.ServerRequestState
import ai.sync.fullreport.common.ui.viewModel.FullReportViewModel
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper
import ai.sync.fullreport.person_details.entities.PersonWithExtraData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BaseViewModelFragment
import ai.sync.calls.logging.ErrorLogger
import unnamed.OnItemClickListener

abstract class BaseFullReportFragment<T, IVM : FullReportViewModel<T>> : BaseViewModelFragment<IVM>(),
    OnItemClickListener<ClickableItem> {
    lateinit var fullReportItemClickHandler: FullReportItemClickHandler
    @JvmField
    var analyticsHelper: IFullReportAnalyticsHelper? = null
    /**
     * Set on the first IN_PROGRESS emission and never reset, so a later NOT_IN_PROGRESS counts as
     * a fresh fetch and not as a cached result.
     */
    private var progressWasShown = false
    /**
     * Supplied by each subclass and sent with every reload request.
     */
    abstract val fullReportEntityType: FullReportEntityType
    /**
     * Must be assigned before trackFullReportDataEvent runs, because that method always reads it
     * and the lateinit access throws otherwise.
     */
    lateinit var fullReportType: FullReportType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        ConnectionBroadcastReceiver.registerWithFragment(requireActivity(), this) { isConnected ->
            if (isConnected && viewModel.isAutoReloadNeeded()) {
                // The entity id argument is required; if it is missing, the !! throws inside the
                // connectivity callback.
                viewModel.triggerFullReportUpdate(arguments?.getString(EXTRA_ENTITY_ID)!!, fullReportEntityType)
            }
        }

        // Request states are observed on the main thread so the toast can be shown, and the
        // subscription is disposed when the view is destroyed.
        viewModel.fullReportRequestState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it == ServerRequestState.ERROR) Toast.makeText(requireContext().applicationContext, R.string.full_report_loading_error, Toast.LENGTH_SHORT).show()
            }.disposeOnDestroyView()

        return rootView
    }

    /**
     * Reload items restart fetching for this fragment's entity; every other item goes to the
     * shared handler.
     */
    override fun onItemClicked(item: ClickableItem) {
        if (item is ClickableItem.ReloadFullReport) {
            viewModel.triggerFullReportUpdate(arguments?.getString(EXTRA_ENTITY_ID)!!, fullReportEntityType)
        } else {
            fullReportItemClickHandler.onItemClicked(item)
        }
    }

    fun trackFullReportDataEvent(data: FullReportEnrichableData<T>) {
        // A null result means nothing is tracked; only IN_PROGRESS yields it.
        val result = when (data.enrichmentStatus) {
            EnrichmentStatus.IN_PROGRESS -> {
                progressWasShown = true
                null
            }
            EnrichmentStatus.NO_CONNECTION -> IFullReportAnalyticsHelper.FullReportRetrievingResult.NO_CONNECTION
            EnrichmentStatus.SUBSCRIPTION_ENDED -> IFullReportAnalyticsHelper.FullReportRetrievingResult.NO_CREDITS
            // For example, IN_PROGRESS followed by NOT_IN_PROGRESS for a person with one job gives
            // DATA_FOUND, while a first emission that is already NOT_IN_PROGRESS gives FROM_CACHE.
            EnrichmentStatus.NOT_IN_PROGRESS -> {
                if (progressWasShown) {
                    // Organization reports always count as found. Person reports need social
                    // networks, educations or jobs. Data that is not a PersonWithExtraData counts
                    // as not enough.
                    if (fullReportType == FullReportType.PERSON && isEnrichmentHasEnoughInfo(data.data as? PersonWithExtraData) ||
                        (fullReportType == FullReportType.ORGANIZATION)
                    ) IFullReportAnalyticsHelper.FullReportRetrievingResult.DATA_FOUND
                    else IFullReportAnalyticsHelper.FullReportRetrievingResult.NOT_ENOUGH_DATA
                } else IFullReportAnalyticsHelper.FullReportRetrievingResult.FROM_CACHE
            }
        }

        val eventName = when (fullReportType) {
            FullReportType.PERSON -> "user_viewed_full_report_for_person"
            FullReportType.ORGANIZATION -> "user_viewed_full_report_for_organization"
            // ALL is logged as an error and returns before any event is sent, even when a result
            // was computed.
            FullReportType.ALL -> {
                ErrorLogger.report(LogTag.FULL_REPORT, "FullReportType.ALL not supported ")
                return
            }
        }

        // Nothing is sent when analyticsHelper was never set.
        if (result != null) {
            analyticsHelper?.trackFullreportEvent(
                fullReportType,
                eventName,
                params = mapOf("enrichment_result" to result.name, "source_page" to "campaigns")
            )
        }
    }

    /**
     * Returns false when the data or its person is null, and true when any of the three lists has
     * at least one entry.
     */
    private fun isEnrichmentHasEnoughInfo(personEnrichedData: PersonWithExtraData?) =
        personEnrichedData?.person?.let {
            !it.socialNetworks.isNullOrEmpty() || !it.educations.isNullOrEmpty() || !it.jobs.isNullOrEmpty()
        } ?: false
}
