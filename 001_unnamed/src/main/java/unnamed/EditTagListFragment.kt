/*
 * Hosts the editable tag list. A `DelegatingDiffAdapter` wraps a `TagListBaseViewHolder`, and an
 * `ItemTouchHelper` handles drag reordering. The view model's LiveData drives button visibility,
 * the empty view, the list data and closing the activity. The injected `TagDialogs` is handed to
 * the view model only while the fragment is resumed. Saving goes through
 * `SubscriptionGate.checkContacts` before the selection is passed to the view model.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import java.util.Objects
import javax.inject.Inject

class EditTagListFragment : BaseViewModelFragment<CollabBoardViewModel>() {

    @Inject
    lateinit var navigation: TagDialogs

    @Inject
    lateinit var limitsRouter: SubscriptionGate

    @Inject
    lateinit var arguments: ContactActionArguments

    /**
     * These three fields are assigned in `onViewCreated`, and reading them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var adapter: DelegatingDiffAdapter
    private lateinit var tagListAdapter: TagListBaseViewHolder
    private lateinit var touchHelper: ItemTouchHelper

    private val binding by FragmentViewBindingDelegate.viewBinding(
        this,
        { fragment: Fragment -> FragmentEditTagListBinding.bind(fragment.requireView()) },
        RootViewUtils.getNoOpHandler()
    )

    override val layoutId: Int = R.layout.fragment_edit_tag_list

    /**
     * Refreshes the view model and returns true, which marks the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        viewModel.refresh()
        return true
    }

    /**
     * Clearing the action on pause and setting it again in `onResume` means the view model holds
     * `navigation` only between resume and pause.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onAction(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onAction(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, R.string.labels_list_title, R.drawable.ic_toolbar_close)
        this.binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The adapter is passed as a lambda because `this.adapter` is assigned only on the next
        // line. The lambda reads it later, when the view holder needs it.
        this.tagListAdapter = TagListBaseViewHolder(this.binding.recyclerView, this.binding.toolbar, { adapter }, viewModel)
        this.adapter = DelegatingDiffAdapter.Builder().addAdapter(this.tagListAdapter).build()
        // After each drag callback, the current `selectedItems` are forwarded to `onItemsAdded`.
        this.touchHelper = ItemTouchHelper(
            ItemDragCallback(this.adapter) { _, _ ->
                viewModel.onItemsAdded(tagListAdapter.selectedItems)
            }
        )
        this.binding.recyclerView.apply {
            // Disabling motion-event splitting keeps a second finger from acting on another row
            // during a drag.
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@EditTagListFragment.adapter
            setHasFixedSize(true)
        }
        this.binding.headerView.isVisible = false
        attachTouchHelper(true)
        // `isEmpty` shows or hides both the close and cancel buttons, and it also switches whether
        // the tag list is editable.
        viewModel.isEmpty.observe(this) { isEmpty ->
            binding.closeButton.isVisible = isEmpty
            binding.cancelButton.isVisible = isEmpty
            tagListAdapter.setEditable(isEmpty)
        }
        viewModel.state.observe(this) { state ->
            binding.emptyView.isVisible = state.showEmpty
            // The diff compares the new tags with the adapter's current items, and
            // `requireNonNull` throws if those items are null.
            adapter.updateData(
                state.tags,
                ListDiffCallback(state.tags, Objects.requireNonNull(adapter.items))
            )
        }
        // Any emission, whatever its value, finishes the host activity.
        viewModel.navigation.observe(this) {
            requireActivity().finish()
        }
        // The save button starts hidden and is shown only while `isLoading` is true.
        binding.saveButton.isVisible = false
        viewModel.isLoading.observe(this) { isLoading ->
            binding.saveButton.isVisible = isLoading
        }
        binding.saveButton.setSafeClickListener {
            if (viewModel.events.hasEntries() || viewModel.isEmpty.value == true) {
                // Saves only when the selection or the order changed (isEmpty carries the view
                // model's has-changes flag) and the gate accepts the contact; with no contactUuid
                // an empty list is checked.
                if (limitsRouter.checkContacts(arguments.contactUuid?.let { listOf(it) } ?: emptyList())) {
                    // The selection in the view holder at the moment of the click is what gets
                    // saved.
                    viewModel.onItemsUpdated(tagListAdapter.selectedItems)
                }
            }
        }
        // The close and cancel buttons both call `dismiss()`, so they behave the same.
        binding.closeButton.setSafeClickListener {
            viewModel.dismiss()
        }
        binding.cancelButton.setSafeClickListener {
            viewModel.dismiss()
        }
    }

    /**
     * Passing null detaches the helper, which turns drag reordering off.
     */
    private fun attachTouchHelper(enable: Boolean) {
        touchHelper.attachToRecyclerView(if (enable) binding.recyclerView else null)
    }
}
