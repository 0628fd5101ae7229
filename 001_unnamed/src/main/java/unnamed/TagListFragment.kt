/*
 * Shows a tag list in a RecyclerView, with a search toolbar, a member filter, a progress bar, an
 * empty view and two buttons, all driven by the fragment's view model. The view model holds the
 * permissions helper and navigation listener only between onStart and onStop. onViewCreated builds
 * the adapter chain and then subscribes: Rx streams end with the view, and LiveData observers
 * follow the view lifecycle. Edit mode turns on item dragging, hides the member filter and one
 * button, and moves the bottom navigation and action button out of the way.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tormetia.leader.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import by.kirich1409.viewbindingdelegate.viewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class TagListFragment : BaseSearchFragment<SyncContactView>(), HasAndroidInjector {

    /**
     * Supplies injectors to child components through androidInjector().
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var navigation: TagDialogController

    @Inject
    lateinit var mainNavigation: DrawerOpener

    @Inject
    lateinit var rxPermissions: RxPermissions

    /**
     * Set in onViewCreated before the adapter is built. Observers later use it to toggle the
     * editable and selection modes.
     */
    lateinit var tagListAdapter: ActionModeListBinder

    @Inject
    lateinit var multiselectMemberNavigation: PickSeveralMemberDialogLauncher

    /**
     * Binds to the fragment's root view through requireView, so it is usable only while the view
     * exists.
     */
    val binding: FragmentTagListBinding by viewBinding(
        { fragment: Fragment -> FragmentTagListBinding.bind(fragment.requireView()) },
        getNoOpHandler()
    )

    val bindingWrapper: ViewSearchToolbarBinding by lazyNone {
        binding.searchToolbar.binding
    }

    private val disposables = CompositeDisposable()

    private lateinit var adapter: DelegatingDiffAdapter

    private lateinit var touchHelper: ItemTouchHelper

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, leaves the container able to take new subscriptions when the view is
        // recreated.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // onStop passes null for both, so the view model keeps neither reference while the
        // fragment is stopped.
        viewModel.submitRequest(rxPermissions)
        viewModel.setListener(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.submitRequest(null)
        viewModel.setListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchToolbar.bindSearchToolbar(
            fragment = this,
            mainNavigation = mainNavigation,
            mainViewModel = mainViewModel
        )
        binding.recyclerView.apply {
            // tagListAdapter must exist before buildAdapterManager, which reads it.
            // adapter is a lambda, so it can reach the fragment's adapter even though that
            // is only assigned on the next line.
            tagListAdapter = ActionModeListBinder(
                recyclerView = this,
                toolbar = binding.searchToolbar,
                adapter = { this@TagListFragment.adapter },
                listener = viewModel
            )
            this@TagListFragment.adapter = buildAdapterManager()
            touchHelper = buildTouchHelper(this@TagListFragment.adapter)
            // Keeps multi-touch gestures from being split across several rows at once.
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@TagListFragment.adapter
            // Tells the RecyclerView that its size does not depend on adapter content, so content
            // changes skip a full relayout.
            setHasFixedSize(true)
        }

        bindingWrapper.filterByAssignedView
            .setOnClearListener { viewModel.clearSelection() }
        bindingWrapper.filterByAssignedView
            .setOnAssignListener { multiselectMemberNavigation.showMemberPicker() }

        // Each emission of selected ids goes to the filter view. The subscription is tied to the
        // destruction of the view.
        viewModel.observeSelectedIds()
            .subscribeObservableTagged(
                LogLevel2.DEBUG,
                "selectedMembersObs",
                bindingWrapper.filterByAssignedView::setAssigned
            )
            .disposeOnDestroyView()

        viewModel.observeState()
            .subscribeObservableTagged(LogLevel2.DEBUG, " showAssigneeFilter ") { filterMode ->
                bindingWrapper.filterByAssignedView
                    .updateInviteVisibility(filterMode, true)
            }
            .disposeOnDestroyView()

        // LiveData observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed, not the fragment.
        viewModel.observeLoading().observe(viewLifecycleOwner) { showProgress ->
            binding.progressBar.animateVisibility(showProgress)
        }

        viewModel.observeSyncing()
            .observe(viewLifecycleOwner) { editable ->
                binding.firstButton.isVisible = editable
                binding.secondButton.isVisible = editable
                tagListAdapter.setEditable(editable)
            }
        viewModel.observeState2()
            .observe(viewLifecycleOwner) { state2 ->
                binding.emptyView.animateVisibility(state2.showEmpty)
                binding.secondButton.isVisible = state2.showEditTags
                // Diffs the new tag list against the adapter's current items, so only changed rows
                // are redrawn.
                adapter.updateData(
                    newData = state2.tags,
                    callback = ListDiffCallback(state2.tags, adapter.items)
                )
            }
        viewModel.observeAvailability()
            .observe(viewLifecycleOwner) { isEditMode ->
                binding.secondButton.isVisible = !isEditMode
                bindingWrapper.filterByAssignedView.isVisible =
                    isEditMode.not()
                // Entering edit mode attaches the drag helper and hides the bottom navigation.
                // Leaving edit mode reverses both.
                setDragEnabled(isEditMode)
                updateNavigationMode(isEditMode)
            }
        // observeLoading is observed a second time here, and its value also switches the list
        // adapter's selection mode.
        viewModel.observeLoading()
            .observe(viewLifecycleOwner) { isEmpty ->
                binding.secondButton.isVisible = !isEmpty
                tagListAdapter.setSelectionMode(isEmpty)
            }

        // The first button asks the view model to refresh, and the second asks it to sync.
        binding.firstButton.setSafeClickListener { viewModel.refresh() }
        binding.secondButton.setSafeClickListener { viewModel.onSyncRequested() }
    }

    override val layoutId: Int get() = R.layout.fragment_tag_list

    // Items can only be dragged while edit mode is on
    fun setDragEnabled(enable: Boolean) {
        // Passing null detaches the helper from the RecyclerView, which turns dragging off.
        touchHelper.attachToRecyclerView(
            if (enable) binding.recyclerView
            else null
        )
    }

    private fun updateNavigationMode(isEditMode: Boolean) {
        if (isEditMode) {
            // In edit mode, the slide-down with zero delay is passed as the hide callback.
            // Otherwise, showing the action button is passed as the slide-up callback.
            getActionButtonHelper()?.hide { getBottomNavigationView()?.slideDownBottomNav(0L) }
        } else {
            getBottomNavigationView()?.let { slideUpBottomNav(it) { getActionButtonHelper()?.show() } }
        }
    }

    private fun buildTouchHelper(adapter: DelegatingDiffAdapter): ItemTouchHelper {
        return ItemTouchHelper(ItemDragCallback(adapter))
    }

    private fun buildAdapterManager(): DelegatingDiffAdapter {
        return DelegatingDiffAdapter.Builder()
            .addAdapter(tagListAdapter)
            .build()
    }

    /**
     * Both views are looked up in the host activity and may be null. Callers then skip that
     * animation.
     */
    private fun getBottomNavigationView(): BottomNavigationView? {
        return requireActivity().findViewById(R.id.bottom_navigation_panel)
    }

    private fun getActionButtonHelper(): VisibilityAnimator? {
        return getActionButton()?.let { VisibilityAnimator(it) }
    }

    private fun getActionButton(): FloatingActionButton? {
        return requireActivity().findViewById(R.id.actionButton)
    }

    companion object
}
