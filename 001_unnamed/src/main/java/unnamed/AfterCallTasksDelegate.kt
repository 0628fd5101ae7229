/*
 * Hosts a two-page pager for an after-call task, with the title controller on page 0 and the
 * due-date controller on page 1. Paging starts disabled and is switched on once the view model's
 * selection moves past page 0. Each page change is written back to the view model and flips which
 * child controller is marked selected. onInitialize forwards to both children, and createView
 * wires the adapter, listeners and observer before returning the inflated root.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class AfterCallTasksDelegate(
    fragment: Fragment,
    private val taskTitleController: AfterCallTaskTitleHolder,
    private val taskDueDateController: AfterCallDueDateView
) : BaseTabController<ContactSelectionHandler>(fragment) {

    /**
     * The layout is inflated with no parent and not attached, so the root view is handed to
     * whatever container takes it.
     */
    override val rootView: View = inflater.inflate(R.layout.fragment_after_call_task, null, false)
    override val binding: AfterCallTaskBinding = AfterCallTaskBinding.bind(rootView)

    init {
        // The user can't swipe off the title page until a selection other than 0 arrives.
        binding.viewPager.setPagingEnable(false)
    }

    override fun onInitialize() {
        super.onInitialize()

        taskTitleController.onInitialize()
        taskDueDateController.onInitialize()
    }

    override fun createView(): View {
        binding.viewPager.adapter = ControllerPagerAdapter(listOf(taskTitleController, taskDueDateController))
        // requestLayout is posted so it runs on a later main-thread turn, after the adapter has
        // been attached.
        binding.viewPager.post { binding.viewPager.requestLayout() }

        if (rootView.context.isRtl) {
            // In right-to-left layouts the next page is reached by a right swipe.
            taskTitleController.swipeListener = object : SwipeListener {
                override fun onSwipeRight() {
                    if (binding.viewPager.currentItem == 0 && binding.viewPager.isPagingEnabled()) {
                        binding.viewPager.setCurrentItem(1, true)
                        KeyboardUtils.hideKeyboard(binding.viewPager)
                    }
                }
                override fun onSwipeLeft() {}
            }
        }

        viewModel.observeSelection().observe(this) {
            binding.viewPager.setCurrentItem(it.value, true)
            // Nothing in this class turns paging off again, so once it is enabled it stays
            // enabled.
            if (it.value != 0) binding.viewPager.setPagingEnable(true)
        }
        // Only the controller of the visible page stays active
        binding.viewPager.addPageSelectedListener { index ->
            viewModel.select(index)
            // Indices other than 0 and 1 only update the view model.
            if (index == 0) {
                taskTitleController.onPageSelected()
                taskDueDateController.onPageUnselected()
            }
            if (index == 1) {
                taskTitleController.onPageUnselected()
                taskDueDateController.onPageSelected()
            }
        }

        return rootView
    }
}
