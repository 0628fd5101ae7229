/*
 * Hosts the tutorial web-view fragment in a single container. The fragment is added only on first
 * creation, so a recreated activity keeps the restored fragment. The back key first walks the web
 * view's history and falls to default handling only when there is no page to go back to.
 */
package ai.sync.calls.tutorial

import ai.sync.calls.common.presentation.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.tormetia.leader.R
import unnamed.ActivityWithFragmentBinding
import unnamed.InsetsConfigurer
import unnamed.ToggleState
import unnamed.TutorialWebViewFragment
import unnamed.activityViewBinding
import unnamed.applyInsets as attachViewInsets
import unnamed.getNoOpHandler
import unnamed.RootViewUtils
import unnamed.findFragmentInContainer
import unnamed.replaceFragment

class TutorialActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_with_fragment

    private val binding: ActivityWithFragmentBinding by activityViewBinding(getNoOpHandler()) {
        ActivityWithFragmentBinding.bind(RootViewUtils.findContentRootView(it))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyInsets()
        // savedInstanceState is null only on a fresh start; after recreation the fragment manager
        // restores the existing fragment, and replacing it again would discard that restored
        // instance.
        if (savedInstanceState == null) replaceFragment(TutorialWebViewFragment())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // tutorialFragment casts whatever sits in the container, so this path requires the
        // container to hold a TutorialWebViewFragment.
        val fragment = tutorialFragment
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.webView.canGoBack()) {
            fragment.webView.goBack()
            // Returning true consumes the back key so the activity is not finished while the web
            // view still has history.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    val tutorialFragment: TutorialWebViewFragment
        get() = findFragmentInContainer() as TutorialWebViewFragment

    private fun applyInsets() {
        binding.root.attachViewInsets {
            configureSystemBars()
        }
    }

    private fun InsetsConfigurer.configureSystemBars() {
        updateInsets(
            navigationBars = true,
            statusBars = true,
            displayCutout = true
        ) {
            lockBottomSheet(this)
        }
    }

    private fun lockBottomSheet(state: ToggleState) {
        state.fillAnimated(false)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TutorialActivity::class.java)
        }
    }
}
