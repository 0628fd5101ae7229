/*
 * Shows a two-page task editor during a call: a title page and a due-date page inside a pager the
 * user cannot swipe. The view model's selected position drives which page is shown, and selecting
 * a page writes its position back to the view model and moves keyboard focus to that page's
 * controller. Paging stays off until the view model reports a nonzero position. Dismissing the
 * title page switches the call screen's selection to the activity card.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.tormetia.leader.R
import android.view.View

internal class DuringCallTaskView(
    view: View,
    viewModel: PositionSelector,
    private val duringCallViewModel: CallViewModelContract,
    lifecycle: Lifecycle,
    private val taskTitleController: TaskTitleView,
    private val taskDueDateController: DueDatePickerView
) : BaseViewController<PositionSelector>(view, viewModel, lifecycle) {

    /**
     * Inflated without a parent; the view getter returns this same instance.
     */
    val contentView: View = layoutInflater.inflate(R.layout.view_during_call_task, null, false)
    val binding: ViewTaskBinding = ViewTaskBinding.bind(contentView)

    init {
        // Only onCurrentPageChanged turns paging back on.
        binding.viewpager.setPagingEnable(false)
    }

    /**
     * Each read builds a new adapter and adds another LiveData observer, so it should be read
     * once.
     */
    override val view: View get() {
        val adapter = TaskPagerAdapter(listOf(taskTitleController, taskDueDateController))
        binding.viewpager.adapter = adapter
        // Posted so the layout request runs after this getter has attached the adapter.
        binding.viewpager.post { requestPagerLayout(this@DuringCallTaskView) }

        // Title navigation, close check and dismiss action are registered for every layout
        // direction.
        run {
            taskTitleController.setListener(object : TaskTitleListener {
                override fun next() {
                    // Advances only from the title page once paging is on; before any nonzero
                    // position is observed, next does nothing.
                    if (binding.viewpager.currentItem == 0 && hasPagerScrolled(this@DuringCallTaskView)) {
                        binding.viewpager.setCurrentItem(1, true)
                        KeyboardHelper.hideKeyboard(binding.viewpager)
                        return
                    }
                    if (binding.viewpager.currentItem == 0) {
                        hasPagerScrolled(this@DuringCallTaskView)
                    }
                }

                override fun back() {
                }
            })
            // Closing is allowed exactly when paging is enabled.
            taskTitleController.setCanCloseCheck {
                hasPagerScrolled(this@DuringCallTaskView)
            }
            taskTitleController.setOnDismissAction {
                openCallActivity(this)
            }
        }

        viewModel.getSelectedPositions().observe(this, Observer { onCurrentPageChanged(this, it) })
        binding.viewpager.addPageSelectedListener { position ->
            onTabSelected(this, position)
        }
        return contentView
    }

    private fun requestPagerLayout(view: DuringCallTaskView) {
        view.binding.viewpager.requestLayout()
    }

    private fun openCallActivity(view: DuringCallTaskView) {
        view.duringCallViewModel.observeSelection().value = CallerCard.Activity
    }

    /**
     * Returns the pager's paging flag, not any scroll state.
     */
    private fun hasPagerScrolled(view: DuringCallTaskView): Boolean = view.binding.viewpager.isPagingEnabled()

    private fun onTabSelected(view: DuringCallTaskView, position: Int) {
        view.viewModel.selectPosition(position)
        // Exactly one controller gets focus and the keyboard; positions other than 0 or 1 change
        // neither.
        if (position == 0) {
            view.taskTitleController.setFocusEnabledWithKeyboard()
            view.taskDueDateController.setFocusDisabled()
        }
        if (position == 1) {
            view.taskTitleController.setFocusDisabled()
            view.taskDueDateController.setFocusEnabledWithKeyboard()
        }
    }

    private fun onCurrentPageChanged(view: DuringCallTaskView, value: MutableValueHolder<Int>) {
        view.binding.viewpager.setCurrentItem(value.value, true)
        // E.g. value 1 shows page 1 and enables paging; value 0 shows page 0 and leaves paging as
        // it was.
        if (value.value != 0) {
            view.binding.viewpager.setPagingEnable(true)
        }
    }
}
