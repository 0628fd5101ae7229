/*
 * Shows a horizontal list of due-date choices under a title, fed by the view model's live data.
 * Reading view wires the list to the adapter, starts observing the title, custom fields and
 * navigator, and hands the date-time picker launcher to the view model. onDestroyed takes the
 * launcher back by binding null. Each navigator emission shows a "due date set" toast.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R

class DueDatePickerView(
    view: View,
    viewModel: CustomFieldsView,
    lifecycle: Lifecycle,
    private val dueDateAdapter: DelegatingDiffAdapter,
    private val pickDateTimeNavigation: TimePickerLauncher,
) : BaseViewController<CustomFieldsView>(view, viewModel, lifecycle) {

    private val context = view.context
    /**
     * Inflated with no parent, so the XML root's layout params are not applied until a caller
     * attaches it to a container.
     */
    val rootView: View = layoutInflater.inflate(R.layout.view_during_call_due_date, null, false)
    val binding: ViewSearchListBinding = ViewSearchListBinding.bind(rootView)

    override fun onDestroyed() {
        super.onDestroyed()
        viewModel.bindViewModel(null)
    }


    /**
     * The whole setup runs on every read of this property, not once, and then returns the same
     * inflated root.
     */
    override val view: View get() {
        with(binding.dueDateList) {
            layoutManager = LinearLayoutManager(this@DueDatePickerView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = dueDateAdapter
        }

        observeViewModel()
        initPlaceholder()

        viewModel.bindViewModel(pickDateTimeNavigation)

        return rootView
    }

    override fun onStop() {
        super.onStop()
        viewModel.onResume()
    }

    /** The page is shown (the task's title is saved by then): its header names the task. */
    fun setFocusEnabledWithKeyboard() {
        rootView.requestFocus()
        viewModel.onResume()
    }

    fun setFocusDisabled() {
        rootView.clearFocus()
    }

    private fun initPlaceholder() {
    }


    private fun observeViewModel() {
        viewModel.titleLiveData.observe(this@DueDatePickerView) { text ->
            binding.dueDateDescription.setText(text)
        }

        viewModel.customFieldsLiveData.observe(this@DueDatePickerView) { customFields ->
            binding.dueDateList.post { this@DueDatePickerView.dueDateAdapter.updateData(customFields) }
        }

        viewModel.navigator
            .observe(this@DueDatePickerView, this@DueDatePickerView::showDueDateSetToast)
    }

    /**
     * The Unit value is ignored; any emission from navigator shows the same localized message.
     */
    private fun showDueDateSetToast(unit: Unit) {
        context.showToast(context.getLocalizedString(R.string.due_date_set_success))
    }

}
