/*
 * Lets the user pick one contact or, when the host activity's intent asks for it, several, from a
 * sectioned list with sticky letter headers and a fast scroller. Each state from the view model
 * first toggles the no-result view. It then goes through stateSubject to a computation thread that
 * builds the header layouts. Back on the main thread it is rendered into the selection manager and
 * the composite adapter that mainAdapter wraps. The delegate adapters reach compositeAdapter and
 * mainAdapter only through lambdas, because those are built or first read later in onViewCreated.
 * The view model holds the navigation between onStart and onStop.
 */
package ai.sync.calls.contacts.feature.picker

import ai.sync.calls.billing.ui.SubscriptionGate
import ai.sync.calls.common.fastscroll.FastScroller
import ai.sync.calls.contacts.feature.picker.ContactPickerSearchView.SearchState.COLLAPSED
import ai.sync.calls.contacts.feature.picker.ContactPickerSearchView.SearchState.EXPANDED
import android.os.Bundle
import android.text.StaticLayout
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import unnamed.AnimationEndListener
import unnamed.BaseViewModelFragment
import unnamed.ContactListDelegate2
import unnamed.ContactListDividerDelegate
import unnamed.ContactListItems
import unnamed.ContactPickerLayoutBinding
import unnamed.ContactPickerNavigation
import unnamed.ContactPickerState
import unnamed.ContactSelectionAdapter
import unnamed.DelegatingDiffAdapter
import unnamed.FastScrollAdapter
import unnamed.FastScrollerVisibility
import unnamed.SectionedDataFactory
import unnamed.SelectionManager
import unnamed.ShareContactView
import unnamed.StickyLetterDecoration
import unnamed.ViewAnimations
import unnamed.getNoOpHandler
import unnamed.lazyNone
import unnamed.observeOnMainObservable
import unnamed.setSafeClickListener
import unnamed.subscribeOnDefaultObservable
import by.kirich1409.viewbindingdelegate.viewBinding

internal class ContactPickerFragment : BaseViewModelFragment<ShareContactView>() {

    companion object {
        private const val ARG_MULTIPLE_SELECTION = "key-is-multiple-selection"
    }

    override val layoutId: Int = R.layout.fragment_dialer_contact_picker

    private val binding: ContactPickerLayoutBinding by viewBinding({ fragment: Fragment -> ContactPickerLayoutBinding.bind(fragment.requireView()) }, getNoOpHandler())

    /**
     * Both must be assigned from outside: limitsRouter before onViewCreated, which passes it to
     * the selection adapter, and navigation before onStart; reading either earlier throws.
     */
    lateinit var navigation: ContactPickerNavigation
    lateinit var limitsRouter: SubscriptionGate

    /**
     * Built on first read from compositeAdapter, so nothing may read it before compositeAdapter is
     * assigned; SelectionManager takes it through a lambda, which defers that read.
     */
    private val mainAdapter by lazyNone { FastScrollAdapter(compositeAdapter) }
    private lateinit var compositeAdapter: DelegatingDiffAdapter

    private lateinit var contactAdapter: ContactSelectionAdapter
    private lateinit var deviceContactAdapter: ContactListDelegate2
    private lateinit var selectableDelegate: SelectionManager<RecyclerView.ViewHolder>

    /**
     * These lazy values call requireContext or requireView, so each must first be read once the
     * view exists.
     */
    private val stickyDecoration: StickyLetterDecoration by lazyNone { StickyLetterDecoration(requireContext()) }

    private val fastScroller: FastScroller by lazyNone {
        requireView().findViewById(R.id.fast_scroller)
    }

    private val progressController by lazyNone { FastScrollerVisibility(fastScroller) }

    private val noResultView: View by lazyNone {
        requireView().findViewById(R.id.no_result)
    }

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so states emitted before observeStateChanges subscribes
     * are lost.
     */
    private val stateSubject = PublishSubject.create<ContactPickerState>()

    /**
     * A missing intent or a missing extra both mean single selection.
     */
    private val isMultipleSelection by lazyNone { requireActivity().intent?.getBooleanExtra(ARG_MULTIPLE_SELECTION, false) ?: false }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's back arrow takes the same path as the system back press.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.searchView.isIconified = true
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke, including clearing the field, goes to the view model; returning
                // false leaves the SearchView's default handling in place.
                viewModel.onQueryChanged(newText)
                return false
            }
        })


        binding.toolbar.title = getString(if (isMultipleSelection) R.string.dialer_choose_contacts else R.string.dialer_choose_a_contact)
        binding.saveChangesButton.visibility = if (isMultipleSelection) View.VISIBLE else View.GONE
        binding.saveChangesButton.setSafeClickListener {
            viewModel.setLimitsRouter(limitsRouter)
        }

        // Each delegate and its section factory reach compositeAdapter, and the delegate itself,
        // through lambdas evaluated later, since compositeAdapter is only built after both
        // delegates exist.
        selectableDelegate = SelectionManager { mainAdapter }
        contactAdapter = ContactSelectionAdapter(
            isMultipleSelection,
            viewModel,
            { compositeAdapter },
            SectionedDataFactory.create({ compositeAdapter }, { contactAdapter }),
            selectableDelegate,
            limitsRouter
        )
        deviceContactAdapter = ContactListDelegate2(
            isMultipleSelection,
            viewModel,
            { compositeAdapter },
            SectionedDataFactory.create<ContactListItems.ContactItem>({ compositeAdapter }, { deviceContactAdapter }),
            selectableDelegate
        )
        // Contact, device contact and divider delegates are combined into one adapter, which
        // mainAdapter wraps and the fast scroller is attached to.
        compositeAdapter = DelegatingDiffAdapter.Builder()
            .addAdapter(contactAdapter)
            .addAdapter(deviceContactAdapter)
            .addAdapter(ContactListDividerDelegate())
            .build()

        binding.list.run {
            // Stops a touch from being split across several rows, so only one row takes touches at
            // a time.
            isMotionEventSplittingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mainAdapter
            // Moves happen instantly, while adds, removes and changes keep their default
            // durations.
            itemAnimator = (DefaultItemAnimator().apply { this.moveDuration = 0 })
            setHasFixedSize(true)
            addItemDecoration(stickyDecoration)
        }

        with(fastScroller) {
            isEnabled = true
            mainAdapter.attachFastScroller(this)
        }

        // Each state updates the empty view at once on the main thread, before being queued for
        // the slower rendering pipeline.
        viewModel.stateLiveData.observe(
            this,
            FunctionObserver { state ->
                updateEmptyState(state)
                stateSubject.onNext(state)
            }
        )

        viewModel.closeEvent.observe(
            this,
            FunctionObserver {
                // A close event finishes the whole host activity, not just this fragment.
                requireActivity().finish()
            }
        )

        // Hidden here whatever the selection mode set above, and shown only while
        // observeLimitReached reports true.
        binding.saveChangesButton.visibility = View.GONE
        viewModel.observeLimitReached().observe(
            this,
            FunctionObserver { show ->
                binding.saveChangesButton.visibility = if (show) View.VISIBLE else View.GONE
            }
        )

        observeStateChanges()
    }

    private fun observeStateChanges() {
        stateSubject.subscribeOnDefaultObservable()
            .observeOn(Schedulers.computation())
            .map {
                // Header layouts are built off the main thread from each contact's display name
                // and paired with the state, so both reach the main thread together.
                it to stickyDecoration.buildLayouts(it.contacts.map { contact -> contact.displayName.toString() })
            }
            .observeOnMainObservable()
            .subscribe { (state, stickyLetters) ->
                renderStateAnimated(state, stickyLetters)
            }.addTo(disposables)
    }

    private fun scrollToTopIf(condition: Boolean) {
        if (condition) {
            binding.list.scrollToPosition(0)
        }
    }

    private fun renderStateAnimated(state: ContactPickerState, stickyLetters: Map<Int, StaticLayout>) {
        // While the progress view is still visible, as on the first render, it fades out over 150
        // ms, then the list fades in over 150 ms, and only then are items set without diffing;
        // later states render at once with diffing allowed.
        if (binding.progressView.visibility == View.VISIBLE) {
            ViewAnimations.fadeOut(
                viewToAnimate = binding.progressView,
                animLength = 150,
                listener = object : AnimationEndListener {
                    override fun onAnimationEnd() {
                        // The view may be gone by the time a fade ends, and binding can no longer
                        // be read then.
                        if (destroyed) return
                        ViewAnimations.fadeIn(
                            viewToAnimate = binding.listHolder,
                            animLength = 150,
                            listener = object : AnimationEndListener {
                                override fun onAnimationEnd() {
                                    if (destroyed) return
                                    renderState(state, stickyLetters, false)
                                }
                            }
                        )
                    }
                }
            )
        } else {
            renderState(state, stickyLetters, true)
        }
    }

    private fun renderState(state: ContactPickerState, stickyLetters: Map<Int, StaticLayout>, useAnimatedUpdate: Boolean) {
        stickyDecoration.updateLayouts(stickyLetters)

        // Jumps to the top only for more than five contacts: 6 contacts scroll, 5 do not.
        scrollToTopIf(state.contacts.size > 5)

        when {
            // && binds tighter than ||, so this branch runs when a filtered state arrives with the
            // search collapsed, or when the adapter is still empty, as on the first render.
            state.isFiltered && binding.searchView.state == COLLAPSED || mainAdapter.itemCount == 0 -> {
                progressController.scheduleVisibility(true)
                // Diffing is used only on the path without a fade; after the fade the list is
                // replaced wholesale with setItems.
                if (useAnimatedUpdate) {
                    // Selection is applied before the items in every branch.
                    selectableDelegate.setSelectedPositions(state.selectedPositions, true, false)
                    mainAdapter.updateDataDiffing(state.contacts)
                } else {
                    selectableDelegate.setSelectedPositions(state.selectedPositions, true, false)
                    mainAdapter.setItems(state.contacts)
                }
            }
            else -> {
                // Passes true only above 30 contacts: 31 gives true, 30 gives false.
                progressController.scheduleVisibility(state.contacts.size > 30)
                selectableDelegate.setSelectedPositions(state.selectedPositions, true, false)
                mainAdapter.setItems(state.contacts)
            }
        }
    }

    /**
     * Acts only on a change between empty and non-empty, checked against the current no-result
     * visibility, so repeated states of the same kind leave both views alone.
     */
    private fun updateEmptyState(state: ContactPickerState) {
        when {
            state.contacts.isEmpty() && noResultView.visibility != View.VISIBLE -> {
                noResultView.visibility = View.VISIBLE
                binding.listHolder.visibility = View.GONE
            }
            state.contacts.isNotEmpty() && noResultView.visibility == View.VISIBLE -> {
                noResultView.visibility = View.GONE
                binding.listHolder.visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed(): Boolean {
        handleBackNavigation()
        // Always consumes the back press; leaving the screen is up to the view model.
        return true
    }

    private fun handleBackNavigation() {
        // An expanded search is collapsed first, so leaving from search takes a second back press.
        if (binding.searchView.state == EXPANDED) {
            binding.searchView.collapse()
        } else {
            viewModel.onBackRequested()
        }
    }

    // Set when the view goes away so pending animation callbacks stop rendering
    private var destroyed: Boolean = false

    override fun onDestroyView() {
        // Set before anything else, so the fade callbacks in renderStateAnimated return early from
        // here on.
        destroyed = true
        super.onDestroyView()

        // Pending fades on both views are cancelled.
        binding.progressView.animate().cancel()
        binding.listHolder.animate().cancel()
        // clear() disposes the subscription but, unlike dispose(), keeps the container usable for
        // later subscriptions.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Every resume is reported to the view model.
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The view model holds the navigation only while the fragment is started; onStop hands it
        // null.
        viewModel.showNavigation(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.showNavigation(null)
        // Any visibility change still scheduled is dropped.
        progressController.cancelPending()
    }
}
