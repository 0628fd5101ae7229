/*
 * Shows caller details inside a FloatingView. It inflates its own host layout and feeds a
 * PersonDetailsView that gets only that layout's RecyclerView. A BehaviorSubject of CallFullInfo
 * drives the view. Once the view is created, the call repository pushes CallFullInfo into the
 * subject. Values then pass through a stage that calls viewModel.fetchData with the contact uuid,
 * and the results reach the details view on the main thread. A second subscription calls
 * onEntityLoaded. Data the view model already holds is shown before any fetch.
 */
package unnamed

import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.ui.FullReportItemClickHandler
import ai.sync.fullreport.person_details.IPersonDetails
import ai.sync.fullreport.person_details.IPersonDetailsViewModel
import ai.sync.fullreport.person_details.PersonDetailsView
import ai.sync.fullreport.person_details.abstractions.IEventsRouter
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter
import ai.sync.fullreport.person_details.entities.PersonWithExtraData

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

class PersonDetailsController(
    private val floatingView: FloatingView,
    private val viewModel: IPersonDetailsViewModel,

    private val viewLifecycle: Lifecycle,
    private val loadInfoUseCase: CallRepository,

    eventsDataAdapter: AbsEventsAdapter,
    eventsRouter: IEventsRouter,
    fullReportItemClickHandler: FullReportItemClickHandler
) : BaseFullReportController<PersonWithExtraData>(
    eventsDataAdapter = eventsDataAdapter,
    eventsRouter= eventsRouter,
    bottomSheetController = fullReportItemClickHandler
) {
    /**
     * Works during construction because getHostView returns floatingView, which is stored before
     * the body initializers run.
     */
    val context: Context = getHostView().context

    /**
     * Must stay below context: getHostContext returns context, which would still be null if this
     * initializer ran first.
     */
    private val binding = PersonDetailsHostLayoutBinding.inflate(getLayoutInflater(getHostContext()))
    /**
     * Keeps the latest CallFullInfo and replays it to each new subscriber.
     */
    private val stateSubject = BehaviorSubject.create<CallFullInfo>()
    private val disposables = DisposableHolder()
    private val entityType = FullReportEntityType.CALLER
    /**
     * Only recyclerView is supplied. Every other view slot is null, so PersonDetailsView gets no
     * toolbar, header, text or photo views from this holder.
     */
    private val detailsHolder = object : IPersonDetails {
        override val toolbar: Toolbar? = null
        override val appBarLayout: AppBarLayout? = null
        override val collapsingToolbar: CollapsingToolbarLayout? = null
        override val nameTextView: TextView? = null
        override val emailTextView: TextView? = null
        override val descriptionTextView: TextView? = null
        override val photoImageView: ImageView? = null
        override val recyclerView: RecyclerView
            get() = getBinding().recyclerView
    }

    private val detailsView = PersonDetailsView(
        getBinding().root,
        this,
        null,
        this,
        false,
        false,
        null,
        null,
        detailsHolder
    )

    private fun fetchErrorMessage(it: Throwable) = "fetchPersonDetails onError $it"
    private fun logFetchError(it: Throwable) =
        Logger4.d("FRDetailsViewController") { fetchErrorMessage(it) }

    override fun getHostView(): FloatingView = floatingView
    override fun getHostContext(): Context = context
    /**
     * Throws NullPointerException if called before the repository has pushed any CallFullInfo.
     */
    override fun getEntityUuid(): String = stateSubject.value!!.contact.uuid
    override fun getEntityType(): FullReportEntityType = entityType

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Registered before the subscriptions below. A value pushed during this call still reaches
        // them, because the BehaviorSubject replays its latest value.
        addDisposable(loadInfoUseCase.invoke(stateSubject::onNext))

        // Shows cached view-model data at once and does nothing when data is null.
        viewModel.data?.let(detailsView::onGotData)

        // The fetch is subscribed on the default scheduler and its results are delivered on main.
        // A fetch error is only logged, and it ends this subscription.
        stateSubject
            .h1(1)
            .b0 { viewModel.fetchData(it.contact.uuid, FullReportEntityType.CALLER) }
            .subscribeOnDefaultObservable()
            .observeOnMainObservable()
            .subscribeBy(
                onError = ::logFetchError,
                onNext = detailsView::onGotData
            ).apply(::addDisposable)

        // A separate subscription, so onEntityLoaded does not depend on whether the fetch
        // succeeds.
        stateSubject
            .h1(1)
            .subscribeOnDefaultObservable()
            .observeOnMainObservable()
            .subscribeBy { onEntityLoaded() }
            .apply(::addDisposable)
    }

    override fun getViewLifecycle(): Lifecycle = viewLifecycle
    override fun getBinding(): PersonDetailsHostLayoutBinding = binding
    override fun getViewModel(): IPersonDetailsViewModel = viewModel
    override fun getDisposables(): DisposableHolder = disposables

    companion object
}
