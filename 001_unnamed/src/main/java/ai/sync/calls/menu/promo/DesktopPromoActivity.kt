/*
 * Shows a fixed promo screen. onCreate inflates the layout, applies system bar insets to the root,
 * renders the subtitle string as HTML with colored links, and closes the screen when the close
 * button is tapped.
 */
package ai.sync.calls.menu.promo

import ai.sync.base.ui.BaseLocalizedActivity
import ai.sync.call.databinding.ActivityDesktopPromoBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.getNoOpHandler
import unnamed.RootViewUtils
import unnamed.parseHtmlWithLinkColor
import unnamed.setSafeClickListener

class DesktopPromoActivity : BaseLocalizedActivity() {

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, DesktopPromoActivity::class.java)
    }

    /**
     * The binding is built from the activity's content root view, so it is read only after
     * setContentView has run, as onCreate does.
     */
    val binding: ActivityDesktopPromoBinding by activityViewBinding(getNoOpHandler()) { activity ->
        ActivityDesktopPromoBinding.bind(RootViewUtils.findContentRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_desktop_promo)

        setupRootBehavior()

        val subtitleText = resources.getString(R.string.leader_for_desktop_subtitle_2)
        // The string resource is parsed as HTML so its links are shown in the link color rather
        // than as raw markup.
        binding.subtitleText.text = parseHtmlWithLinkColor(this, subtitleText)

        binding.closeButton.setSafeClickListener { onBackPressed() }
    }

    private fun setupRootBehavior() {
        binding.root.applyInsets {
            updateInsets(navigationBars = true, statusBars = true) { fillAnimated(false) }
        }
    }
}
