/*
 * Shows an organization's details in a floating view. showCompany builds the details view for a
 * company and then pushes the company's id into a subject. onViewCreated subscribes to that
 * subject and hands each fetch result to the view. The subject is the shared state: it holds the
 * current id, backs entityId, and keeps the same company from being shown twice. Because the view
 * is built in showCompany, showCompany must run before onViewCreated finds cached data and before
 * any fetch result arrives.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.fullreport.common.di.ICommonResources
import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.ui.FullReportItemClickHandler
import ai.sync.fullreport.organization.organization_details.IOrganizationDetails
import ai.sync.fullreport.organization.organization_details.IOrganizationDetailsViewModel
import ai.sync.fullreport.organization.organization_details.OrganizationDetailsView
import ai.sync.fullreport.person_details.abstractions.IEventsRouter
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter
import ai.sync.fullreport.person_details.entities.Company
import ai.sync.fullreport.person_details.entities.OrganizationWithNotes
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class OrganizationDetailsDelegate(
    override val floatingView: FloatingView,
    override val viewModel: IOrganizationDetailsViewModel,
    override val viewLifecycle: Lifecycle,
    eventsDataAdapter: AbsEventsAdapter?,
    eventsRouter: IEventsRouter?,
    private val commonResources: ICommonResources?,
    fullReportItemClickHandler: FullReportItemClickHandler
) : BaseDetailsDelegate<OrganizationWithNotes>(eventsDataAdapter, eventsRouter, fullReportItemClickHandler) {
    override val viewContext: Context = floatingView.context
    override val viewBinding: CompanyDetailsBinding = CompanyDetailsBinding.inflate(viewInflater(viewContext))
    /**
     * The behavior subject keeps the latest id and replays it to new subscribers, so subscribing
     * after showCompany still sees that id.
     */
    private val companyIdSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Throws if read before any company id has been pushed.
     */
    override val entityId: String
        get() = companyIdSubject.value!!
    override val entityType: FullReportEntityType = FullReportEntityType.ORGANIZATION
    /**
     * Toolbar, app bar, name, description and logo are never assigned, so their getters return
     * null; only the recycler view comes from the binding.
     */
    private val organizationDetails: IOrganizationDetails = object : IOrganizationDetails {
        private var toolbar: Toolbar? = null
        private var appBarLayout: AppBarLayout? = null
        private var collapsingToolbar: CollapsingToolbarLayout? = null
        private var nameTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var logoImageView: ImageView? = null

        override fun getToolbar(): Toolbar? {
            return toolbar
        }

        override fun getAppBarLayout(): AppBarLayout? {
            return appBarLayout
        }

        override fun getCollapsingToolbar(): CollapsingToolbarLayout? {
            return collapsingToolbar
        }

        override fun getNameTextView(): TextView? {
            return nameTextView
        }

        override fun getDescriptionTextView(): TextView? {
            return descriptionTextView
        }

        override fun getLogoImageView(): ImageView? {
            return logoImageView
        }

        override fun getRecyclerView(): RecyclerView {
            return viewBinding.detailsList
        }
    }
    /**
     * Built in showCompany; any use before that throws.
     */
    lateinit var organizationDetailsView: OrganizationDetailsView
    override val compositeDisposable: DisposableHolder = DisposableHolder()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Cached data is shown at once, without waiting for a fetch.
        if (viewModel.getData() != null) {
            val data = viewModel.getData()!!
            organizationDetailsView.onGotData(data)
        }
        val fetchData = companyIdSubject
            .b0 { companyId -> viewModel.fetchData(companyId, FullReportEntityType.ORGANIZATION) }
        // Errors are only logged, and an error ends this subscription, so later ids get no result
        // until the view is created again; both subscriptions are disposed on stop.
        disposeOnStop(
            observeOnMainObservable(subscribeOnDefaultObservable(fetchData)).subscribeBy(
                onError = { throwable ->
                    HttpTelemetry.ErrorLogger.logError(
                        "DCCompanyDetails",
                        "fetchPersonDetails onError $throwable"
                    )
                }
            ) { data ->
                HttpTelemetry.ErrorLogger.logInfo(
                    "DCCompanyDetails", " onNext organization " +
                            "WithNotes ${data.getEnrichmentStatus()} "
                )
                organizationDetailsView.onGotData(data)
            }
        )
        val retryFetchData = companyIdSubject.h1(1L)
        // Each value from this stream calls retryFetch, and the id itself is ignored.
        disposeOnStop(
            observeOnMainObservable(subscribeOnDefaultObservable(retryFetchData))
                .subscribeBy { companyId -> retryFetch() }
        )
    }

    fun showCompany(company: Company) {
        val organizationId = companyIdSubject.value
        // A company with the current id is skipped so the view is not rebuilt. A company with a
        // null id is always rebuilt but never pushed.
        if (organizationId != null && organizationId == company.id) {
            HttpTelemetry.ErrorLogger.logInfo(
                "DCCompanyDetails",
                "Already this company"
            )
            return
        }
        val basicOrganizationInfo = OrganizationDetailsView.BasicOrganizationInfo(
            company.name,
            company.industry,
            company.image
        )
        val root: RecyclerView = viewBinding.root
        val organizationDetails = organizationDetails
        val colors = commonResources?.AVATAR_BACKGROUND_COLORS
        // A fresh view replaces the previous one for each new company, with editing and hide/show
        // permission turned off.
        organizationDetailsView = OrganizationDetailsView(
            root = root,
            fragmentManager = null,
            transitionCloser = this,
            isHideShowPermissionVisible = false,
            avatarColors = colors,
            onUpdateTranslations = null,
            basicOrganizationInfo = basicOrganizationInfo,
            editAccess = false,
            organizationDetails = organizationDetails
        )
        // The id is pushed last, so a fetch starts only after the new view exists to receive its
        // data.
        company.id?.let { companyIdSubject.onNext(it) }
    }
}
