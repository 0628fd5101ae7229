/*
 * Drives the price proposal edit screen: it binds a RecyclerView to a DelegatingDiffAdapter,
 * observes the view model's LiveData streams and turns each event into an adapter payload, a
 * dialog, a toast, a bottom panel slide or finishing the activity. The companion's private
 * functions hold the handlers and take the fragment as a parameter. Navigation and permissions are
 * attached to the view model only between onStart and onStop, and the host ValueHolder only
 * between onAttach and onDetach. Focus events pass through refreshSubject, which waits for adapter
 * changes to settle before the title row at position 1 is notified.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import unnamed.ItemEditToClientAdapter.ClientEditState
import java.util.concurrent.TimeUnit

open class EditPriceProposalFragment: BaseViewModelFragment<PriceProposalContract>() {

    companion object {
        private fun describeItemCount(itemCount: Int): String {
            return "itemCount $itemCount"
        }

        private fun applyFocusChange(fragment: EditPriceProposalFragment, hasFocus: Boolean) {
            fragment.notifyFocusChanged(hasFocus)
        }

        private fun handleSaveClick(fragment: EditPriceProposalFragment, view: View) {
            fragment.viewModel.save()
        }

        private fun onLoadingVisibilityChanged(fragment: EditPriceProposalFragment, isVisible: Boolean) {
            // An animation starts only when the panel's current visibility differs from the
            // requested one, so repeated emissions of the same value do not restart the slide.
            if (isVisible && fragment.binding.bottomPanel.visibility != View.VISIBLE) {
                fragment.slideAnimator.slideUp(fragment.binding.bottomPanel)
            } else if (!isVisible && fragment.binding.bottomPanel.visibility == View.VISIBLE) {
                fragment.slideAnimator.slideDown(fragment.binding.bottomPanel)
            }
        }

        private fun onCurrencyChanged(fragment: EditPriceProposalFragment, currency: String) {
            Logger.d(LogCategory.PROPOSAL, { "currencyChanged observe $currency" })
            val currencyPayload = EditProposalAdapter.EditPayload.Currency(currency)
            val itemCount: Int = fragment.adapter.itemCount
            Logger.d(LogCategory.PROPOSAL) { describeItemCount(itemCount) }
            when {
                // Items from position 2 onward get a currency payload so bound rows can refresh in
                // place instead of rebinding fully. With three or fewer items only position 2, if any, is notified.
                itemCount > 3 -> fragment.adapter.notifyItemRangeChanged(2, itemCount - 2, currencyPayload)
                itemCount == 3 -> fragment.adapter.notifyItemChanged(2, currencyPayload)
            }
        }

        private fun forwardValidationState(fragment: EditPriceProposalFragment, isValid: Boolean) {
            // Feeds subscribeToRefreshEvents; nothing reaches the adapter until that
            // subscription's debounce lets the value through.
            fragment.refreshSubject.onNext(isValid)
        }

        private fun onClientFieldValidation(fragment: EditPriceProposalFragment, hasError: Boolean) {
            // hasError chooses between showing the empty-field message and clearing it; either
            // state is sent as a payload to position 2.
            val action: ClientEditState = if (hasError) {
                val message = fragment.getString(R.string.price_proposal_client_empty_field_error)
                ClientEditState.Error(message)
            } else {
                ClientEditState.Cleared
            }
            // Scrolls to the top first and posts the notification so it runs on a later
            // main-thread pass, after the scroll request.
            fragment.binding.recyclerView.scrollToPosition(0)
            fragment.binding.recyclerView.post { notifyItemChangedWith(fragment, 2, action) }
        }

        private fun notifyItemChangedWith(fragment: EditPriceProposalFragment, position: Int, action: ClientEditState) {
            fragment.adapter.notifyItemChanged(position, action)
        }

        private fun discardAndFinish(fragment: EditPriceProposalFragment, dialog: DialogInterface, which: Int) {
            // Changes are discarded before the activity finishes, and the finish makes onPause see
            // isFinishing and clear the shared state.
            fragment.viewModel.discardChanges()
            fragment.requireActivity().finish()
        }

        private fun notifyErrorItemChanged(fragment: EditPriceProposalFragment, position: Int, error: ClientEditState.Error) {
            fragment.adapter.notifyItemChanged(position, error)
        }

        private fun handleBackClick(fragment: EditPriceProposalFragment, view: View) {
            fragment.onBackPressed()
        }

        private fun createItemSelectionObservable(fragment: EditPriceProposalFragment): Observable<Unit> {
            // Each adapter change becomes Unit, and publish/refCount shares one upstream
            // subscription among all subscribers, disconnecting it when the last one leaves.
            return AdapterChanges
                .changes(fragment.adapter)
                .map(UnitMapper)
                .publish()
                .refCount()
        }

        private fun ignoreDialogClick(di: DialogInterface, i: Int) {
            // no-op
        }

        private fun handleCancelRequest(fragment: EditPriceProposalFragment, unit: Unit) {
            fragment.showCancelDialog()
        }

        private fun handleCloseRequest(fragment: EditPriceProposalFragment, unit: Unit) {
            fragment.requireActivity().finish()
        }

        private fun showClientEmptyFieldError(fragment: EditPriceProposalFragment, hasError: Boolean) {
            // Only a true value acts here; false is ignored, unlike onClientFieldValidation, which
            // clears the error. This error also goes to position 0 rather than 2.
            if (hasError) {
                val error = ClientEditState.Error(fragment.getString(R.string.price_proposal_client_empty_field_error))
                val recyclerView = fragment.binding.recyclerView
                recyclerView.scrollToPosition(0)
                recyclerView.post {
                    notifyErrorItemChanged(fragment, 0, error)
                }
            }
        }

        private fun handleSubmitClick(fragment: EditPriceProposalFragment, view: View) {
            fragment.viewModel.submit()
        }

        private fun throttledSelectionsOf(fragment: EditPriceProposalFragment): Observable<Unit> {
            return fragment.getThrottledItemSelections()
        }

        private fun showNoItemsError(fragment: EditPriceProposalFragment, unit: Unit) {
            fragment.requireActivity().showToastResource(R.string.price_proposal_no_items_error)
        }
    }

    /**
     * Built by BindingFactory from the fragment's root view, so it is usable only while that view
     * exists.
     */
    val binding: FragmentEditPriceProposalBinding by viewBinding(BindingFactory())

    private val layoutResId: Int = R.layout.fragment_edit_price_proposal
    private val slideAnimator = SlideAnimator()
    /**
     * Created on first use, which happens through subscribeToRefreshEvents, so adapter must
     * already be assigned by then.
     */
    private val itemSelections: Observable<Unit> by lazyNone { createItemSelectionObservable(this) }
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Carries focus states from focusChanges to subscribeToRefreshEvents.
     */
    private val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * These lateinit fields are assigned from outside; reading one before assignment throws
     * UninitializedPropertyAccessException, and onViewCreated, onStart and onPause all read them.
     */
    lateinit var editPriceProposalState: PriceProposalState
    lateinit var navigation: ProposalActions
    lateinit var rxPermissions: RxPermissions
    lateinit var adapter: DelegatingDiffAdapter

    private var host: ValueHolder? = null

    override val layoutId: Int get() = layoutResId

    /**
     * Emits exactly once: startWith guarantees a value even if the adapter never changes, and
     * debounce waits for 200 ms without a further change. Example: changes at 0, 150 and 300 ms
     * give one Unit at about 500 ms, then take(1) completes.
     */
    fun getThrottledItemSelections(): Observable<Unit> {
        return itemSelections
            .startWith(Observable.just(Unit))
            .debounce(200, TimeUnit.MILLISECONDS)
            .take(1L)
    }

    fun notifyFocusChanged(hasFocus: Boolean) {
        // Sends a title Focus payload to position 1 so that row can update without a full rebind.
        adapter.notifyItemChanged(1, EditProposalTitleAdapter.TitlePayload.Focus(hasFocus))
    }

    /**
     * The negative button only dismisses; the positive one discards changes and finishes the
     * activity.
     */
    open fun showCancelDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
            .setTitle(R.string.price_proposal_edit_cancel_dialog_title)
            .setMessage(R.string.price_proposal_edit_cancel_dialog_body)
            .setNegativeButton(R.string.cancel_action) { di, i -> ignoreDialogClick(di, i) }
            .setPositiveButton(R.string.yes) { dialog, which -> discardAndFinish(this, dialog, which) }
            .create()
            .show()
    }

    /**
     * Only request code 111 is handled here; other codes go to super. Even on RESULT_OK nothing
     * happens unless both the URI and the id are present. The send flag then picks between sending
     * the proposal and showing a saved toast followed by attaching the file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                val priceProposalUri: Uri? = data?.getParcelableExtra("key-pdf-uri")
                val shouldSendAfterSave: Boolean = data?.getBooleanExtra("key-send-pdf", false) ?: false
                val priceProposalId: String? = data?.getStringExtra("key-proposal-id")
                // Navigation is attached before the calls below use it, whether or not onStart has
                // already done so; attachedNavigation() is nullable, so attachFile is skipped when
                // none is attached.
                viewModel.attachNavigation(navigation)
                if (priceProposalUri != null && priceProposalId != null) {
                    if (shouldSendAfterSave) {
                        viewModel.sendProposal(priceProposalUri, priceProposalId)
                    } else {
                        requireContext().showToastResource(R.string.price_proposal_saved)
                        viewModel.attachedNavigation()?.attachFile(priceProposalId, priceProposalUri)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Contexts that are not a ValueHolder leave host null, and onResume then skips the
        // payload.
        if (context is ValueHolder) {
            host = context
        }
    }

    /**
     * Always reports the press as handled and leaves the outcome to the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable, so a recreated view can add a new
        // refresh subscription.
        disposables.clear()
        adapter.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onPause() {
        super.onPause()
        // State is cleared only when the activity is finishing, so a pause that does not end the
        // activity keeps it.
        if (requireActivity().isFinishing) {
            editPriceProposalState.clear()
            KeyboardHelper.hideKeyboard(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, but only when the attached context is a ValueHolder that
        // returns a payload.
        host?.getState()?.let(viewModel::applyHostPayload)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model and the shared state write into the same bundle, and onViewCreated
        // restores both from it.
        viewModel.onSaveInstanceState(outState)
        editPriceProposalState.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Permissions and navigation are attached only while started; onStop sets both to null so
        // the view model keeps neither while stopped.
        viewModel.attachPermissions(rxPermissions)
        viewModel.attachNavigation(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.attachPermissions(null)
        viewModel.attachNavigation(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a fresh start savedInstanceState is null and restoreState receives null.
        editPriceProposalState.restoreState(savedInstanceState)
        binding.recyclerView.apply {
            // Up to 80 off-screen rows stay bound, and the layout manager prefetches 50 items on
            // first layout.
            setItemViewCacheSize(80)
            itemAnimator = ProposalItemAnimator().apply {
                // New rows appear without animation while removed rows animate out.
                setShouldAnimateAdd(false)
                setShouldAnimateRemove(true)
            }
            // Touches are not split across children, so only one row receives a touch stream at a
            // time.
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(activity).apply {
                initialPrefetchItemCount = 50
            }
            adapter = this@EditPriceProposalFragment.adapter
            setHasFixedSize(true)
        }
        // Runs only when the fragment is recreated from saved state.
        savedInstanceState?.let(viewModel::restoreInstanceState)
        viewModel.observeItems()
            .observe(this, AdapterUpdater(adapter))
        viewModel.closeEvents()
            .observe(this, Observer<Unit> { handleCloseRequest(this, it) })
        viewModel.cancelRequests()
            .observe(this, Observer<Unit> { handleCancelRequest(this, it) })
        viewModel.panelVisibility()
            .observe(this, Observer<Boolean> { onLoadingVisibilityChanged(this, it) })
        viewModel.clientEmptyFieldErrors()
            .observe(this, Observer<Boolean> { showClientEmptyFieldError(this, it) })
        viewModel.clientFieldValidation()
            .observe(this, Observer<Boolean> { onClientFieldValidation(this, it) })
        viewModel.noItemsErrors()
            .observe(this, Observer<Unit> { showNoItemsError(this, it) })
        viewModel.currencyChanges()
            .observe(this, Observer<String> { onCurrencyChanged(this, it) })
        // The returned Disposable is already stored in disposables, so the return value is not
        // kept here.
        subscribeToRefreshEvents()
        viewModel.focusChanges()
            .observe(this, Observer<Boolean> { forwardValidationState(this, it) })
        binding.backButton.setSafeClickListener {
            handleBackClick(this, it)
        }
        binding.submitButton.setSafeClickListener {
            handleSubmitClick(this, it)
        }
        binding.saveButton.setSafeClickListener {
            handleSaveClick(this, it)
        }
    }

    // Re-sends the latest focus state once the item list has settled after changes.
    fun subscribeToRefreshEvents(): Disposable {
        // switchMap drops the wait for an older focus value when a newer one arrives, so only the
        // latest value survives the settle; distinctUntilChanged then suppresses repeats, e.g.
        // true followed by true gives a single refresh.
        return refreshSubject
            .switchMap { hasFocus -> throttledSelectionsOf(this).map { hasFocus } }
            .distinctUntilChanged()
            .observeOnMain()
            .subscribe { applyFocusChange(this, it) }
            .addTo(disposables)
    }

    /**
     * Loads a fresh slide animation on each call and changes visibility from its listener: slideUp
     * shows the view when the animation starts, slideDown hides it when the animation ends.
     */
    inner class SlideAnimator {
        fun slideUp(view: View) {
            val animation: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up).apply {
                setAnimationListener(SlideUpListener(view))
            }
            view.startAnimation(animation)
        }

        fun slideDown(view: View) {
            val animation: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down).apply {
                setAnimationListener(SlideDownListener(view))
            }
            view.startAnimation(animation)
        }

        inner class SlideDownListener internal constructor(private val view: View) : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // GONE is set only at the end, so the view stays visible while it slides out.
                view.visibility = View.GONE
                animation.setAnimationListener(null)
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
            override fun onAnimationStart(animation: Animation) = Unit
        }

        inner class SlideUpListener internal constructor(private val view: View) : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                animation.setAnimationListener(null)
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
            override fun onAnimationStart(animation: Animation) {
                // Made visible at the start so the slide-in can be seen.
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Discards the Change value; downstream only the fact that a change happened matters.
     */
    private object UnitMapper : io.reactivex.rxjava3.functions.Function<AdapterChanges.Change, Unit> {
        override fun apply(change: AdapterChanges.Change) {
        }
    }

    private class AdapterUpdater(private val adapter: DelegatingDiffAdapter) : Observer<List<Any?>> {
        override fun onChanged(items: List<Any?>) {
            adapter.updateData(items.filterNotNull())
        }
    }

    private class BindingFactory : (Fragment) -> FragmentEditPriceProposalBinding {
        override fun invoke(fragment: Fragment): FragmentEditPriceProposalBinding {
            // Binds to the already inflated root view instead of inflating, so it needs the view
            // to exist.
            return FragmentEditPriceProposalBinding.bind(fragment.requireView())
        }
    }
}
