/*
 * Shows a contact's tasks from ContactTaskListViewModel by observing three LiveData streams and
 * mapping them onto the counter, the add buttons, the see-all toggle, its divider and the list
 * adapter. Clicks are only forwarded to the view model, which creates tasks and flips the expanded
 * state. The navigator is handed to the view model in onResume and withdrawn in onPause, so task
 * commands reach navigation only while the fragment is resumed.
 */
package ai.sync.calls.task.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.BaseViewModelFragment
import unnamed.DelegatingDiffAdapter
import unnamed.FragmentContactListTaskBinding
import unnamed.TaskNavigator
import unnamed.getNoOpHandler
import by.kirich1409.viewbindingdelegate.viewBinding

class ContactTaskListFragment : BaseViewModelFragment<ContactTaskListViewModel>() {

    @Inject
    internal lateinit var adapter: DelegatingDiffAdapter
    @Inject
    internal lateinit var navigation: TaskNavigator

    override val layoutId: Int
        get() = R.layout.fragment_contact_list_task

    private val binding: FragmentContactListTaskBinding by viewBinding(
        { fragment: Fragment -> FragmentContactListTaskBinding.bind(fragment.requireView()) },
        getNoOpHandler()
    )

    override fun onPause() {
        super.onPause()
        // With the commands cleared, a createTask or task action while paused builds nothing into
        // navigation, because the view model calls its listener through a null check.
        viewModel.setTaskCommands(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setTaskCommands(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter

        viewModel.observeTasksState().observe(viewLifecycleOwner) { bindTasksState(it) }
        binding.addTaskButton.setOnClickListener { onAddTaskClick() }
        binding.createTaskBigButton.setOnClickListener { onEmptyAddClick() }
        binding.seeAllButton.setOnClickListener { onToggleClick() }

        viewModel.observeHeaderVisibility().observe(viewLifecycleOwner) { bindVisibilityFlag(it) }
        viewModel.observeSeeMoreVisibility().observe(viewLifecycleOwner) { bindSeeMoreVisibility(it) }
    }

    /**
     * The counter shows the full task count, which can exceed the items listed in collapsed mode;
     * an empty list hides the counter and the small add button and shows the big create button
     * instead.
     */
    private fun bindTasksState(state: ContactTaskListViewModel.TasksState) {

        binding.counter.apply {
            text = state.count.toString()
            isVisible = state.items.isNotEmpty()
        }

        binding.addTaskButton.apply {
            isVisible = state.items.isNotEmpty()
        }

        binding.createTaskBigButton.apply {
            isVisible = state.items.isEmpty()
        }

        binding.seeAllButton.apply {
            // Shown only when the list can expand and the see-more flag allows it; a flag with no
            // value yet counts as shown. bindSeeMoreVisibility applies the same two checks, so the
            // result does not depend on which stream emits last.
            this.isVisible = state.expandMode != ContactTaskListViewModel.ExpandMode.DISABLED &&
                viewModel.observeSeeMoreVisibility().value ?: true
        }

        binding.bottomDivider.apply {
            isVisible = binding.seeAllButton.isVisible
        }

        // DISABLED also gets the see_less text, but the button is hidden in that mode.
        binding.seeAllButton.text = when (state.expandMode) {
            ContactTaskListViewModel.ExpandMode.SEE_MORE -> context?.getText(R.string.see_all)
            else -> context?.getText(R.string.see_less)
        }

        adapter.updateData(state.items)
    }


    private fun bindVisibilityFlag(visible: Boolean) {
        binding.headHolder.isVisible = visible
    }

    private fun bindSeeMoreVisibility(visible: Boolean) {
        // A tasks state that has not arrived yet compares as not DISABLED, so the button then
        // follows the flag alone.
        binding.seeAllButton.isVisible = visible &&
            viewModel.observeTasksState().value?.expandMode != ContactTaskListViewModel.ExpandMode.DISABLED
        binding.bottomDivider.isVisible = binding.seeAllButton.isVisible
    }

    private fun onAddTaskClick() {
        viewModel.createTask()
    }

    private fun onToggleClick() {
        viewModel.toggleExpanded()
    }

    private fun onEmptyAddClick() {
        viewModel.createTask()
    }
}
