/*
 * Row view for the subscription menu. It inflates its own layout into itself and then looks up the
 * title and subtitle TextViews lazily on first use. The views are nullable, so each setter quietly
 * does nothing if the layout has no view with that id.
 */
package ai.sync.calls.menu.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.tormetia.leader.R
import unnamed.lazyNone

internal class HeaderSubscriptionMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Runs before the lazy properties below are first read, so their findViewById calls see the
     * inflated children.
     */
    init {
        inflate(context, R.layout.view_header_subcription_menu_item, this)
    }

    /**
     * The lookup runs at most once, and its result, including null, is reused.
     */
    private val titleViewLazy = lazyNone { findTitleView() }
    private val titleView: TextView? by titleViewLazy
    private val subtitleViewLazy = lazyNone { findSubtitleView() }
    private val subtitleView: TextView? by subtitleViewLazy

    fun setSubtitleVisible(show: Boolean) {
        subtitleView?.isVisible = show
    }

    fun setSubtitle(title: String) {
        subtitleView?.text = title
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    companion object {
        private fun HeaderSubscriptionMenuItemView.findTitleView() =
            findViewById<TextView>(R.id.currentPlanTitle)

        private fun HeaderSubscriptionMenuItemView.findSubtitleView() =
            findViewById<TextView>(R.id.purchaseDescription)
    }
}
