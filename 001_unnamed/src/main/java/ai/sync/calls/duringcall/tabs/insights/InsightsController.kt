/*
 * Builds and wires a two-page insights pager inside the floating view, with person details at
 * index 0 and organization details at index 1. resetPages hands the current binding to bindViews,
 * which creates fresh page controllers, sets the adapter and locks swiping in one direction chosen
 * by layout direction. bindViews also ties back presses to the page shown. Company events from the
 * store show that company on the organization page and switch the pager to it. On lifecycle
 * destroy, the back-press hooks are reset and the subscriptions cleared.
 */
package ai.sync.calls.duringcall.tabs.insights

import ai.sync.calls.HttpTelemetry
import ai.sync.fullreport.common.di.ICommonResources
import ai.sync.fullreport.common.ui.FullReportItemClickHandler
import ai.sync.fullreport.organization.organization_details.IOrganizationDetailsViewModel
import ai.sync.fullreport.person_details.IPersonDetailsViewModel
import ai.sync.fullreport.person_details.abstractions.IEventsRouter
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter
import ai.sync.fullreport.person_details.entities.Company

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import unnamed.CallRepository
import unnamed.CallViewModelContract
import unnamed.CompanyStore
import unnamed.DisposableHolder
import unnamed.DuringCallPagerAdapter
import unnamed.DuringCallPagerOwner
import unnamed.FloatingView
import unnamed.InsightsPagerBinding
import unnamed.OrganizationDetailsDelegate
import unnamed.PersonDetailsController
import unnamed.addPageSelectedListener
import unnamed.observeOnMainObservable
import unnamed.isRtl

class InsightsController(private val floatingView: FloatingView,
                         override val lifecycleRegistry: LifecycleRegistry,
                         private val duringCallViewModel: CallViewModelContract,
                         private val loadInfoUseCase: CallRepository,
                         private val personDetailsViewModel: IPersonDetailsViewModel,
                         private val eventsDataAdapter: AbsEventsAdapter?,
                         private val eventsRouter: IEventsRouter?,
                         private val fullReportItemClickHandler: FullReportItemClickHandler,
                         private val organizationViewModel: IOrganizationDetailsViewModel,
                         private val commonResources: ICommonResources?,
                         private val showOrganizationInsightsListener: CompanyStore) : DuringCallPagerOwner {

    /**
     * Holds the company subscriptions made in bindViews; DestroyObserver empties it on ON_DESTROY.
     */
    private val disposables = DisposableHolder()
    private lateinit var personDetailsController: PersonDetailsController
    /**
     * Reassigned on every bindViews call; CompanyConsumer reads this field when each event
     * arrives, so it uses the most recently built delegate.
     */
    private lateinit var organizationDetailsViewController: OrganizationDetailsDelegate

    override val position = 2

    override val rootLayout get() = floatingView

    override fun resetPages() {
        // The cast throws ClassCastException if the current binding is any other type.
        withCurrentBinding { bindViews(it as InsightsPagerBinding) }
    }

    override fun refreshAdapter() {
    }

    /**
     * Each call adds another back-press listener, destroy observer and company subscription on top
     * of any from earlier calls.
     */
    private fun bindViews(binding: InsightsPagerBinding) {
        personDetailsController = PersonDetailsController(
                floatingView,
                personDetailsViewModel,
                lifecycle,
                loadInfoUseCase,
                eventsDataAdapter,
                eventsRouter,
                fullReportItemClickHandler,
        )
        organizationDetailsViewController = OrganizationDetailsDelegate(
                floatingView,
                organizationViewModel,
                lifecycle,
                eventsDataAdapter,
                eventsRouter,
                commonResources,
                fullReportItemClickHandler,
        )
        with(binding.pager) {
            // List order fixes the indexes used below: person page 0, organization page 1.
            adapter = DuringCallPagerAdapter(listOf(personDetailsController, organizationDetailsViewController))
            val isRtl = rootLayout.context.isRtl
            // Exactly one locker gets true: RIGHT in left-to-right layouts, LEFT in right-to-left
            // ones.
            addSwipeLocker(!isRtl, InsightsViewPager.SwipeDirection.RIGHT)
            addSwipeLocker(isRtl, InsightsViewPager.SwipeDirection.LEFT)

            // Example: left-to-right, selecting page 1 sets interception true and page 0 sets it
            // false; right-to-left inverts the test to page 0.
            addPageSelectedListener { position ->
                val intercept = if (isRtl) position == 0 else position == 1
                rootLayout.interceptBackPressEvent = intercept
            }

            // In touch mode requestFocus succeeds only for views focusable in touch mode, so this
            // flag must be set first.
            isFocusableInTouchMode = true
            requestFocus()

            // Back press on the organization page returns to the person page
            val backPressListener: () -> Boolean = {
                when (currentItem) {
                    // Returns true only after switching pages; on page 0 it returns false, leaving
                    // the press unhandled here.
                    1 -> {
                        currentItem = 0
                        true
                    }
                    else -> false
                }
            }

            // Kept in a val so the destroy action can remove this exact instance.
            rootLayout.addBackPressListener(backPressListener)

            addDestroyAction {
                // Restores interception to true on destroy, regardless of the last selected page.
                rootLayout.interceptBackPressEvent = true
                rootLayout.removeBackPressListener(backPressListener)
            }

            val disposable = showOrganizationInsightsListener.observeCompany().observeOnMainObservable()
                    .subscribe(CompanyConsumer(this@InsightsController, this))

            addDisposable(disposable)
        }
    }

    fun addDestroyAction(action: () -> Unit) {
        // Each call registers a separate observer; every one runs its own action and then clears
        // all disposables.
        lifecycle.addObserver(DestroyObserver(action, this))
    }

    internal class DestroyObserver(private val action: () -> Unit,
                                   private val controller: InsightsController) : LifecycleObserver {
        /**
         * Dispatched on ON_DESTROY; the action runs before the disposables are cleared.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            HttpTelemetry.ErrorLogger.logInfo("Insights", "onDestroy")
            action.invoke()
            destroy()
        }

        private fun destroy() {
            controller.clearDisposables()
        }
    }

    internal class CompanyConsumer(private val controller: InsightsController,
                                   private val pager: InsightsViewPager): Consumer<Company> {
        override fun accept(t: Company) { showCompanyDetails(t) }

        private fun showCompanyDetails(company: Company) {
            controller.organizationDetailsViewController.showCompany(company)
            // Index 1 is the organization page, so every company event brings that page into view.
            pager.currentItem = 1
        }
    }

    private fun clearDisposables() = disposables.disposables.clear()

    private fun addDisposable(p: Disposable?) = disposables.disposables.add(p)

}
