/*
 * Shows one organization's report. It builds an OrganizationDetailsView from the inflated layout
 * and the fragment arguments written by newInstance. It then subscribes to the view model's data
 * stream. Any cached data is shown first; each new emission from the background fetch is rendered
 * on the main thread and tracked. Presses on event items in the injected adapter are routed to the
 * events router. Both subscriptions are disposed when the view is destroyed.
 */
package ai.sync.fullreport.organization.organization_details

import ai.sync.fullreport.R
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.di.ICommonResources
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.ui.BaseFullReportFragment
import ai.sync.fullreport.person_details.abstractions.IEventsRouter
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter
import ai.sync.fullreport.person_details.adapters.AdapterEvent
import ai.sync.fullreport.person_details.entities.OrganizationWithNotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import unnamed.Logger
import dev.chrisbanes.insetter.applyInsetter

class OrganizationDetailsFragment() : BaseFullReportFragment<OrganizationWithNotes,
        IOrganizationDetailsViewModel>() {

    @JvmField
    @Inject
    var commonResources: ICommonResources? = null
    @Inject lateinit var eventsRouter: IEventsRouter
    /**
     * The base fragment uses this layout and entity type for inflation and report tracking.
     */
    override val layoutId: Int = R.layout.fragment_organization_details
    override val screenName: String = "OrganizationDetailsFragment"
    override val fullReportEntityType = FullReportEntityType.ORGANIZATION
    @JvmField
    @Inject
    var eventsDataAdapter: AbsEventsAdapter? = null

     /**
      * Built in onCreateView, so it is not initialized before the first view exists.
      */
     private lateinit var organizationDetailsView: OrganizationDetailsView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class supplies the inflated view; it is asserted non-null.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // newInstance always stores this flag, which the cast relies on.
        var showNotes = arguments?.get(EXTRA_SHOW_NOTES) as Boolean
        applyInsetters(view)
        organizationDetailsView = OrganizationDetailsView(view, savedInstanceState, this, showNotes,
            commonResources?.AVATAR_BACKGROUND_COLORS,
            eventsDataAdapter,
            OrganizationDetailsView.BasicOrganizationInfo(
                name = arguments?.get(OrganizationDetailsActivity.EXTRA_ORGANIZATION_NAME) as? String,
                industry = arguments?.get(OrganizationDetailsActivity.EXTRA_ORGANIZATION_INDUSTRY) as? String,
                logoUrl = arguments?.get(OrganizationDetailsActivity.EXTRA_ORGANIZATION_LOGO_URL) as? String
            ))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops running animations so they do not outlive the destroyed view.
        organizationDetailsView.cancelAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state may be saved before onCreateView has built the view object, so saving is
        // skipped in that case.
        if (::organizationDetailsView.isInitialized) {
            organizationDetailsView.onSaveInstanceState(outState)
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsHelper?.setScreenName("Organization Details Screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id stored by newInstance selects the organization to fetch.
        val id: String = arguments?.get("entity_id") as String
        // Data the view model already holds is rendered at once, before the new fetch emits. This
        // avoids an empty screen when, for example, the view is recreated.
        if (viewModel.data != null) {
            organizationDetailsView.onGotData(viewModel.data!!)
        }
        // The fetch runs on the io scheduler and is delivered on the main thread. Each emission
        // re-renders the view and is reported. Errors are logged only, so the screen keeps
        // whatever it last showed.
        viewModel.fetchData(id, FullReportEntityType.ORGANIZATION)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { e ->
                Logger.logError(LogTag.ORGANIZATION,
                    { "fetchPersonDetails onError $e" }, e)
            }, onNext = { organizationWithNotes ->
                Logger.d(LogTag.ORGANIZATION, { " onNext organization WithNotes ${organizationWithNotes.enrichmentStatus} " })
                organizationDetailsView.onGotData(organizationWithNotes)

                trackFullReportDataEvent(organizationWithNotes)
            }).disposeOnDestroyView()
        // Only item presses are routed; other adapter events are ignored. When no adapter or
        // subject was injected, no subscription is made.
        eventsDataAdapter?.eventSubject?.subscribe {
            if (it is AdapterEvent.EventItemPressed) {
                eventsRouter.showEvent(it.item)
            }
        }?.let {
            it.disposeOnDestroyView()
        }
    }

    /**
     * Applies window insets as padding to the coordinator view, if the layout has one.
     */
    private fun applyInsetters(view: View) {
        view.findViewById<View>(R.id.coordinator)?.let {
            it.applyInsetter {
                type(false, true, true) {
                    padding(false)
                }
            }
        }
    }

    companion object {
        const val EXTRA_SHOW_HEADER = "show_header"
        const val EXTRA_SHOW_NOTES = "show_notes"

        /**
         * showHeader defaults to true and showNotes to false; all values travel in the argument
         * bundle, so they survive fragment recreation.
         */
        fun newInstance(organizationId: String, organizationName: String?,
            organizationLogo: String?, organizationIndustry: String?, showHeader: Boolean = true, showNotes: Boolean = false): OrganizationDetailsFragment {
            val fragment = OrganizationDetailsFragment()
            val extras = Bundle()
            extras.putString("entity_id", organizationId)
            extras.putString(OrganizationDetailsActivity.EXTRA_ORGANIZATION_NAME, organizationName)
            extras.putString(OrganizationDetailsActivity.EXTRA_ORGANIZATION_LOGO_URL, organizationLogo)
            extras.putString(OrganizationDetailsActivity.EXTRA_ORGANIZATION_INDUSTRY, organizationIndustry)
            extras.putBoolean(EXTRA_SHOW_HEADER, showHeader)
            extras.putBoolean(EXTRA_SHOW_NOTES, showNotes)
            fragment.arguments = extras
            return fragment
        }
    }
}
