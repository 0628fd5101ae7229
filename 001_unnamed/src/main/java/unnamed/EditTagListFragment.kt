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
    lateinit var navigation: TagNavigation

    @Inject
    lateinit var limitsRouter: SubscriptionGate

    @Inject
    lateinit var arguments: ContactActionArguments

    private lateinit var adapter: DelegatingDiffAdapter
    private lateinit var tagListAdapter: TagListBaseViewHolder
    private lateinit var touchHelper: ItemTouchHelper

    private val binding by FragmentViewBindingDelegate.viewBinding(
        this,
        { fragment: Fragment -> FragmentEditTagListBinding.bind(fragment.requireView()) },
        RootViewUtils.getNoOpHandler()
    )

    override fun getLayoutId(): Int = R.layout.fragment_edit_tag_list

    /**
     * Always reports the press as handled, so default back navigation does not run here; the
     * screen closes when the navigation observer finishes the activity.
     */
    override fun onBackPressed(): Boolean {
        viewModel.refresh()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Navigation is handed to the view model only while resumed and cleared on pause, so a
        // paused fragment is never driven.
        viewModel.onAction(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onAction(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.j, R.string.labels_list_title, R.drawable.ic_toolbar_close)
        this.binding.j.setNavigationOnClickListener { onBackPressed() }
        // The adapter is passed as a lambda because it is created on the next line.
        this.tagListAdapter = TagListBaseViewHolder(this.binding.f, this.binding.j, { adapter }, viewModel)
        this.adapter = DelegatingDiffAdapter.Builder().addAdapter(this.tagListAdapter).build()
        // After each drag, the reordered items are pushed to the view model.
        this.touchHelper = ItemTouchHelper(
            ItemDragCallback(this.adapter) { _, _ ->
                viewModel.onItemsAdded(tagListAdapter.getItems())
            }
        )
        this.binding.f.apply {
            // With splitting off, a second finger's touches are not sent to another row, so two
            // rows cannot be dragged at once.
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@EditTagListFragment.adapter
            setHasFixedSize(true)
        }
        this.binding.d.isVisible = false
        attachTouchHelper(true)
        viewModel.isEmpty.observe(this) { isEmpty ->
            binding.c.isVisible = isEmpty
            binding.b.isVisible = isEmpty
            tagListAdapter.onEmptyStateChanged(isEmpty)
        }
        viewModel.state.observe(this) { state ->
            binding.e.visible(state.showEmpty)
            adapter.updateWithDefaults(
                state.tags,
                DiffCallback(state.tags, Objects.requireNonNull(adapter.getItems()))
            )
        }
        viewModel.navigation.observe(this) {
            requireActivity().finish()
        }
        // Hidden until isLoading emits.
        binding.h.isVisible = false
        viewModel.isLoading.observe(this) { isLoading ->
            binding.h.isVisible = isLoading
        }
        binding.h.setSafeClickListener {
            if (viewModel.events.isEnabled()) {
                // Saves only when events are enabled and the gate accepts the contact; with no
                // contactUuid an empty list is checked.
                if (limitsRouter.checkContacts(arguments.contactUuid?.let { listOf(it) } ?: emptyList())) {
                    viewModel.onItemsUpdated(tagListAdapter.getItems())
                }
            }
        }
        binding.c.setSafeClickListener {
            viewModel.dismiss()
        }
        binding.b.setSafeClickListener {
            viewModel.dismiss()
        }
    }

    private fun attachTouchHelper(enable: Boolean) {
        // Passing null detaches the helper.
        touchHelper.attachToRecyclerView(if (enable) binding.f else null)
    }
}
