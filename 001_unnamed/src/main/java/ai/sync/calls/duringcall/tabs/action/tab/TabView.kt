/*
 * Shows a row of equal-width call tabs with icons and titles, tints the selected one, and slides
 * an indicator under it. renderTabs rebuilds every tab from a TabResult and then places the
 * indicator. Clicks pass the tab to tabSelectListener, which does nothing until a caller replaces
 * it. The last rendered state is kept only to tell the first render, where the indicator jumps
 * after layout, from later ones, where it animates.
 */
package ai.sync.calls.duringcall.tabs.action.tab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.tormetia.leader.R
import unnamed.CallTab
import unnamed.DisplayUtils
import unnamed.TabResult
import unnamed.TabViewBinding
import unnamed.Unreachable
import unnamed.getLocalizedString
import unnamed.isRtl
import unnamed.setSafeClickListener

class TabView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val binding: TabViewBinding = TabViewBinding.inflate(LayoutInflater.from(context), this, true)

  var tabSelectListener: (CallTab) -> Unit = ::onTabSelectDefault
  private var tabsState: TabResult? = null

  private fun onTabClicked(tab: CallTab, view: View) {
    tabSelectListener(tab)
  }

  private fun moveIndicator(x: Float) {
    binding.indicator.x = x
  }

  /**
   * Slot width is the display width less both side margins, divided by the tab count, so tabs must
   * be non-empty or the division throws. Example: 1080 wide, a margin of 24 and 4 tabs give 258.
   * Selected index 1 with padding 8 gives x 266 and an indicator width of 242. In RTL the index is
   * mirrored, so index 1 of 4 uses slot 2 and x 524. A selected tab missing from the list gives
   * index -1.
   */
  fun updateIndicatorPosition(tabsState: TabResult) {
    val screenMarginPx = context.resources.getDimension(R.dimen.floating_content_margin).toInt()
    val displaySize = DisplayUtils.getDisplaySize(context)
    val itemWidth = (displaySize.x - screenMarginPx * 2) / tabsState.tabs.size
    val selectedIndex = tabsState.tabs.indexOf(tabsState.selectedTab)
    val horizontalPadding = context.resources.getDimension(R.dimen.after_call_selector_padding).toInt()
    var newIndicatorX = itemWidth * (if (context.isRtl) {
      tabsState.tabs.size - selectedIndex - 1
    } else {
      selectedIndex
    }) + horizontalPadding

    val layoutParams = binding.indicator.layoutParams as LinearLayout.LayoutParams
    layoutParams.width = itemWidth - (horizontalPadding * 2)
    binding.indicator.layoutParams = layoutParams

    // On the first render the move is posted so it runs after the indicator is laid out; later
    // renders animate over 200 ms.
    if (this.tabsState == null) {
      post {
        moveIndicator(newIndicatorX.toFloat())
      }
    } else {
      binding.indicator.animate().x(newIndicatorX.toFloat()).setDuration(200).start()
    }

  }

  @DrawableRes
  fun getTabIconRes(callTab: CallTab): Int {
    return when (callTab) {
      CallTab.NOTE -> R.drawable.ic_note
      CallTab.TAG -> R.drawable.ic_tag
      CallTab.REMINDER -> R.drawable.ic_alarm
      CallTab.TASK -> R.drawable.ic_task
      else -> run {
        Unreachable.fail()
        0
      }
    }
  }

  @StringRes
  fun getTabTitleRes(callTab: CallTab): Int {
    return when (callTab) {
      CallTab.NOTE -> R.string.note
      CallTab.TAG -> R.string.tags
      CallTab.REMINDER -> R.string.reminder
      CallTab.TASK -> R.string.task
      else -> run {
        Unreachable.fail()
        0
      }
    }
  }

  fun renderTabs(tabsState: TabResult) {
    binding.tabsContainer.removeAllViews()

    val layoutInflater = LayoutInflater.from(context)
    tabsState.tabs.forEach { callTab ->
      val tabView =
        layoutInflater.inflate(R.layout.view_tab_during_call, binding.tabsContainer, false)
      tabView.setSafeClickListener { onTabClicked(callTab, it) }

      val tabViewLayoutParams = tabView.layoutParams as LinearLayout.LayoutParams
      // Zero width with weight 1 makes each tab take an equal share of the row.
      tabViewLayoutParams.weight = 1f
      tabViewLayoutParams.width = 0
      tabView.layoutParams = tabViewLayoutParams

      val tabImage: ImageView = tabView.findViewById(R.id.tab_image)
      val tabText: TextView = tabView.findViewById(R.id.tab_text)
      tabImage.setImageResource(getTabIconRes(callTab))
      tabText.text = context.getLocalizedString(getTabTitleRes(callTab))

      val tabColor: Int = if (tabsState.selectedTab == callTab) {
        ContextCompat.getColor(context, R.color.tab_view_selected)
      } else {
        ContextCompat.getColor(context, R.color.tab_view_not_selected)
      }

      ImageViewCompat.setImageTintList(tabImage, ColorStateList.valueOf(tabColor))
      tabText.setTextColor(tabColor)

      binding.tabsContainer.addView(tabView)
    }

    // This must run before tabsState is stored, because updateIndicatorPosition reads the old
    // value to choose between a jump and an animation.
    updateIndicatorPosition(tabsState)

    this.tabsState = tabsState
  }

  private fun onTabSelectDefault(callTab: CallTab) = run { }
}
