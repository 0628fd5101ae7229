/*
 * Hosts two tab controllers in a ViewPager and keeps the visible page in step with the view
 * model's selection in both directions. onInitialize starts the base class and then both tab
 * controllers. createView sets up the adapter, then makes selection changes move the pager and
 * page swipes call select.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.tormetia.leader.R

class AfterCallDetailsController(
  private val fragment: Fragment,
  private val context: Context,
  private val nameTabController: NameSuggestionView,
  private val jobTabController: JobTitleUpdateDelegate
) : BaseTabController<ContactSelectionHandler>(fragment) {

  /**
   * Inflated with no parent and not attached, so layout params come from the layout file alone;
   * binding is built from this same view.
   */
  override val rootView: View =
    inflater.inflate(R.layout.fragment_after_call_details, null, false)
  override val binding: FragmentAfterCallDetailsBinding = FragmentAfterCallDetailsBinding.bind(rootView)

  override fun onInitialize() {
    super.onInitialize()
    nameTabController.onInitialize()
    jobTabController.onInitialize()
  }

  override fun createView(): View {
    // Page order sets tab indices: name tab is 0, job tab is 1. select and observeSelection use
    // these positions.
    binding.viewPager.adapter =
      ControllerPagerAdapter(listOf(nameTabController, jobTabController))

    // Asks for one more layout pass after the current frame, once the adapter has its pages.
    binding.viewPager.post { binding.viewPager.requestLayout() }

    // A selection emitted by the view model scrolls the pager to that tab index with animation.
    viewModel.observeSelection().observe(this) { tab ->
      binding.viewPager.setCurrentItem(tab.value, true)
    }

    binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {}

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

      // A page change reports the new index back to the view model, which may emit it again
      // through observeSelection.
      override fun onPageSelected(position: Int) {
        viewModel.select(position)
      }
    })

    return rootView
  }
}
