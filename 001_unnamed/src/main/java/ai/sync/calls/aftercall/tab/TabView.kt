/*
 * Draws a row of equal-width after-call tabs, each with an icon and label tinted by whether it is
 * the selected tab, and a selector bar placed under the selected one. renderTabs rebuilds every
 * tab, then moves the indicator. The first render places the bar with no animation, and later
 * renders slide it. A click only reports its tab to tabSelectListener, and the caller shows the
 * new selection by rendering a new state.
 */
package ai.sync.calls.aftercall.tab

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
import unnamed.AfterCallTabState
import unnamed.AfterCallTab as Tab
import unnamed.ViewAfterCallTabBinding
import unnamed.getLocalizedString
import unnamed.isRtl
import unnamed.setSafeClickListener

class TabView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {

    private val binding = ViewAfterCallTabBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    var tabSelectListener: (Tab) -> Unit = { ignoreTab(it) }

    /**
     * Stays null until the first render finishes, and the indicator uses this to choose between
     * jumping and animating.
     */
    private var tabsState: AfterCallTabState? = null

    fun renderTabs(tabsState: AfterCallTabState) {
        binding.tabContainer.removeAllViews()

        val layoutInflater = LayoutInflater.from(context)

        tabsState.tabs.forEach { tab ->
            val view = layoutInflater.inflate(
                R.layout.view_tab_after_call,
                binding.tabContainer,
                false,
            )

            view.setSafeClickListener { onTabClicked(tab) }

            // Weight 1 with zero width splits the container evenly among the tabs.
            view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1f
                width = 0
            }

            val image = view.findViewById<ImageView>(R.id.tab_image)
            val label = view.findViewById<TextView>(R.id.tab_text)

            image.setImageResource(getTabIcon(tab))
            label.text = context.getLocalizedString(getTabLabel(tab))

            val color = if (tabsState.selectedTab == tab) {
                ContextCompat.getColor(context, R.color.tab_view_selected)
            } else {
                ContextCompat.getColor(context, R.color.tab_view_not_selected)
            }

            ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(color))
            label.setTextColor(color)

            binding.tabContainer.addView(view)
        }

        // Called before tabsState is stored so updateIndicator can still tell whether a previous
        // render happened.
        updateIndicator(tabsState)
        this.tabsState = tabsState
    }

    private fun updateIndicator(tabsState: AfterCallTabState) {
        // Example: a measured width of 700 with 7 tabs gives 100 per tab; with 8 padding and index
        // 2, targetX is 208 and the bar is 84 wide.
        val width = measuredWidth / tabsState.tabs.size
        val padding = context.resources.getDimension(R.dimen.after_call_selector_padding).toInt()

        val selectedIndex = tabsState.tabs.indexOf(tabsState.selectedTab)
        // In right-to-left layouts the order is mirrored: with 7 tabs, selected index 2 becomes 4.
        val index = if (context.isRtl) {
            tabsState.tabs.size - selectedIndex - 1
        } else {
            selectedIndex
        }
        val targetX = index * width.toFloat() + padding
        binding.tabSelector.layoutParams =
            (binding.tabSelector.layoutParams as LinearLayout.LayoutParams).apply {
                this.width = width - padding * 2
            }
        if (this.tabsState == null) {
            // Set existing location if there is no previous state.
            post {
                binding.tabSelector.x = targetX
            }
        } else {
            // Later renders slide the bar to its new place over 200 ms.
            binding.tabSelector.animate().x(targetX).setDuration(200).start()
        }
    }

    private fun onTabClicked(tab: Tab) {
        tabSelectListener(tab)
    }

    @DrawableRes
    private fun getTabIcon(tabType: Tab) = when (tabType) {
        Tab.CONTACT_DETAIL -> R.drawable.ic_caller_info
        Tab.BLOCK -> R.drawable.ic_block
        Tab.NOTE -> R.drawable.ic_note
        Tab.TAG -> R.drawable.ic_tag
        Tab.MESSAGE -> R.drawable.ic_sms_message
        Tab.REMINDER -> R.drawable.ic_alarm
        Tab.TASK -> R.drawable.ic_task
    }

    @StringRes
    private fun getTabLabel(tabType: Tab) = when (tabType) {
        Tab.NOTE -> R.string.note
        Tab.TAG -> R.string.tags
        Tab.MESSAGE -> R.string.sms
        Tab.REMINDER -> R.string.reminder
        Tab.TASK -> R.string.task
        else -> R.string.add
    }
}

private fun ignoreTab(tab: Tab) {}
