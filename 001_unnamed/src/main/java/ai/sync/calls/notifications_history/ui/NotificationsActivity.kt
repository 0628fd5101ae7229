/*
 * Shows NotificationsFragment inside the shared single-fragment layout. The fragment is added
 * once, the root is padded for navigation bars, and the status bar is recoloured in light mode.
 * Callers get the launch Intent from createIntent.
 */
package ai.sync.calls.notifications_history.ui

import ai.sync.calls.common.presentation.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.ActivityWithFragmentBinding
import unnamed.NotificationsFragment
import unnamed.RootViewUtils
import unnamed.WindowInsetsHelper2
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.isDarkMode

/**
 * Hosts NotificationsFragment in the shared single-fragment layout.
 */
class NotificationsActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_with_fragment

    /**
     * Bound lazily from the activity's root view the first time it is read, which happens in
     * applyWindowInsets.
     */
    private val binding by activityViewBinding(RootViewUtils.getNoOpHandler()) { activity ->
        ActivityWithFragmentBinding.bind(RootViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowInsets()
        // The status bar colour is only changed in light mode; in dark mode it is left as it was.
        if (!isDarkMode()) {
            WindowInsetsHelper2.setStatusBarColor(this, R.color.card_bg)
        }

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, NotificationsFragment.newInstance())
                .commit()
        }
    }

    private fun applyWindowInsets() {
        // Navigation bar insets pad the bottom and left edges without animation, so content stays
        // clear of the bar.
        binding.root.applyInsets {
            updateInsets(navigationBars = true) {
                applyEdges(bottom = true, left = true, animated = false)
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }
}
