/*
 * Shows due-date choices in a horizontal list under a description text, both fed from the view
 * model. The init block inflates and binds the layout first, so createView can attach the layout
 * manager and adapter, start observing the title, items and navigation events, and only then give
 * pickDateTimeNavigation to the view model. onInitialize clears that picker before this happens.
 * Each navigation event shows a success toast.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

class AfterCallDueDateView(
        fragment: Fragment,
        private val context: Context,
        private val dueDateAdapter: DelegatingDiffAdapter,
        private val pickDateTimeNavigation: TimePickerLauncher
) : BaseFragmentViewHolder<DueDateListener>(fragment) {
    val rootView: View
    val binding: DueDateLayoutBinding

    override fun onInitialize() {
        super.onInitialize()
        viewModel.attachDateTimePicker(null)
    }

    override fun createView(): View {
        binding.dueDateList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.dueDateList.adapter = dueDateAdapter
        observeViewModel()
        initViews()
        viewModel.attachDateTimePicker(pickDateTimeNavigation)
        return rootView
    }

    private fun initViews() {

    }

    private fun observeViewModel() {
        viewModel.title.observe(this) { bindDueDateText(it) }
        viewModel.items.observe(this) { onItemsUpdated(it) }
        viewModel.navigationEvent.observe(this) { onDueDateSet(it) }
    }

    private fun onItemsUpdated(items: List<Choice>) {
        // Posting runs the adapter update later on the main thread, through the list's message
        // queue, instead of inside the observer callback.
        binding.dueDateList.post(Runnable { submitItems(items) })
    }

    private fun submitItems(items: List<Choice>) {
        dueDateAdapter.updateData(items)
    }

    private fun bindDueDateText(text: String?) {
        binding.dueDateDescription.text = text
    }

    /** The page is shown (the task's title is saved by then): its header names the task. */
    override fun onPageSelected() {
        super.onPageSelected()
        viewModel.onResume()
    }

    private fun onDueDateSet(unit: Unit) {
        context.showToastResource(R.string.due_date_set_success)
    }

    init {
        rootView = inflater.inflate(R.layout.view_after_call_due_date, null, false)
        binding = DueDateLayoutBinding.bind(rootView)
    }
}
