/*
 * Hosts the business details screen as a list and passes lifecycle calls, back presses and picked
 * images to the view model. The view model's LiveData streams fill the adapter and trigger closing
 * or choosing a logo source. Logo updates and tip visibility changes go through subjects first.
 * Each one waits until the adapter has had no changes for 500 ms before it is applied on the main
 * thread. The chosen image source is handed to the injected View2.
 */
package ai.sync.calls.priceproposal.feature.businessdetails

import ai.sync.call.databinding.FragmentBusinessDetailsBinding
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.AdapterChanges
import unnamed.AddSourceDialogFragment
import unnamed.AttachmentSource
import unnamed.BaseViewModelFragment
import unnamed.DelegatingDiffAdapter
import unnamed.KeyboardHelper
import unnamed.ProposalPdfState
import unnamed.RxPermissions
import unnamed.hasEnabledApplicationInfo
import unnamed.lazyNone
import unnamed.observeOnMainObservable
import unnamed.setSafeClickListener
import by.kirich1409.viewbindingdelegate.viewBinding

class BusinessDetailsFragment2 : BaseViewModelFragment<BusinessDetailsView>(),
    AddSourceDialogFragment.Listener {

    companion object

    /**
     * Binds to the view created from layoutId, so it is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentBusinessDetailsBinding::bind)

    override val layoutId: Int = R.layout.fragment_business_details

    @Inject
    lateinit var editPriceProposalState: ProposalPdfState

    @Inject
    lateinit var adapter: DelegatingDiffAdapter

    @Inject
    lateinit var rxPermissions: RxPermissions

    /**
     * Holds the subject subscriptions made in onViewCreated; cleared in onDestroyView so they do
     * not outlive the view.
     */
    private val disposables = CompositeDisposable()

    private val progressSubject = PublishSubject.create<Boolean>()
    /**
     * PublishSubject keeps no value, so items emitted before observeItems subscribes are lost.
     */
    private val itemsSubject = PublishSubject.create<BusinessDetailsAction.Base>()

    // Shared stream that ticks whenever the adapter reports a change
    private val closeObservable by lazyNone {
        AdapterChanges.changes(adapter)
            .map { }
            .share()
    }

    // Completes once the adapter has been quiet for 500 ms
    private val debouncedCloseSingle: Single<Unit>
        get() {
            // startWith seeds one tick, so the Single still completes 500 ms after subscription
            // when the adapter never changes; each later change restarts the 500 ms wait.
            return closeObservable
                .startWith(Single.just(Unit))
                .debounce(500L, TimeUnit.MILLISECONDS)
                .take(1)
                .singleOrError()
        }

    interface View2{
        fun onCameraSelected()
        fun onStorageSelected()
        fun onDriveSelected()
    }


    @Inject
    lateinit var takeImageRequestListener: View2

    /**
     * Returning true reports the back press as handled here; the view model decides what follows,
     * such as emitting closeEvent.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Only runs the finish cleanup when the activity is really going away, not on an ordinary
     * pause.
     */
    override fun onPause() {
        super.onPause()
        val activity = requireActivity()
        if (activity.isFinishing) {
            viewModel.onFinish()
            KeyboardHelper.hideKeyboard(activity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
        editPriceProposalState.saveState(outState)
    }

    /**
     * Restores the shared proposal state before viewModel.onCreate reads from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editPriceProposalState.restoreState(savedInstanceState)
        with(binding.recyclerView) {
            setItemViewCacheSize(10)
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(activity)
            (layoutManager as LinearLayoutManager).initialPrefetchItemCount = 10
            adapter = this@BusinessDetailsFragment2.adapter
            setHasFixedSize(true)
        }
        // Subscribes to the subjects before the LiveData observers below can push into them, so
        // their first values are not dropped.
        observeProgress()
        observeItems()
        viewModel.onCreate(savedInstanceState)
        viewModel.items.observe(viewLifecycleOwner) { adapter.updateData(it) }
        viewModel.logoState.observe(viewLifecycleOwner) {
            itemsSubject.onNext(it)
        }
        // The view model's close request finishes the whole host activity, not just this fragment.
        viewModel.closeEvent.observe(viewLifecycleOwner) { requireActivity().finish() }
        viewModel.tipHiddenEvent.observe(viewLifecycleOwner) { progressSubject.onNext(false) }
        viewModel.tipShownEvent.observe(viewLifecycleOwner) {
            progressSubject.onNext(true)
        }
        viewModel.rowClickEvent.observe(viewLifecycleOwner) {
            showSourceChooser()
        }
        // The toolbar close button only asks to hide the tip; the toolbar hides when
        // tipHiddenEvent comes back.
        binding.toolbar.closeButton.setSafeClickListener { viewModel.hideTip() }
    }

    override fun onCancelled(dialog: DialogFragment) {
    }

    override fun onDismissed(dialog: DialogFragment) {
    }

    /**
     * Maps each source to its View2 callback, then closes the chooser.
     */
    override fun onSourceSelected(dialog: DialogFragment, source: AttachmentSource) {
        when (source) {
            AttachmentSource.CAMERA -> takeImageRequestListener.onCameraSelected()
            AttachmentSource.STORAGE -> takeImageRequestListener.onStorageSelected()
            AttachmentSource.DRIVE -> takeImageRequestListener.onDriveSelected()
        }
        dialog.dismiss()
    }


    /**
     * Entry point for the host once an image has been picked; the resulting logoState reaches the
     * list via itemsSubject.
     */
    fun onImagePicked(uri: Uri) {
        viewModel.setLogo(uri)
    }



    /**
     * The drive option is offered when either of the two listed packages is installed and enabled.
     */
    private fun showSourceChooser() {
        val hasSecondSource = requireContext().packageManager.hasEnabledApplicationInfo(
            "com.google.android.apps.docs"
        ) || requireContext().packageManager.hasEnabledApplicationInfo(
            "com.google.android.apps.photos")
        AddSourceDialogFragment.newInstance(withDriveOption = hasSecondSource)
            .show(childFragmentManager, "tag-choose-source")
    }

    /**
     * switchMapSingle drops a pending item when a newer one arrives, so only the latest logo state
     * is applied once the list settles.
     */
    private fun observeItems() = itemsSubject
        .switchMapSingle { debouncedCloseSingle.map { _ -> it } }
        .hide()
        .observeOnMainObservable()
        .subscribe(adapter::updateItem)
        .addTo(disposables)

    /**
     * Same settle-then-apply path as observeItems, used for toolbar visibility.
     */
    private fun observeProgress() = progressSubject
        .switchMapSingle { debouncedCloseSingle.map { _ -> it } }
        .hide()
        .observeOnMainObservable()
        .subscribe { visible ->
            TransitionManager.beginDelayedTransition(
                requireView() as ViewGroup,
                AutoTransition().setDuration(
                    200
                )
            )
            // Changing visibility inside the delayed transition animates the layout change over
            // 200 ms.
            binding.toolbar.root.isVisible = visible
        }
        .addTo(disposables)
}
