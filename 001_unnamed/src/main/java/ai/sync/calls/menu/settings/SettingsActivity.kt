/*
 * Hosts the settings screens in one fragment container and picks which screen to show from the
 * "mode" extra that createIntent may set. onCreate first applies insets and, in light mode only,
 * tints the status bar. It then adds the chosen fragment only on a fresh start. Every touch first
 * passes through hideKeyboardOnOutsideTouch and then goes on to normal dispatch.
 */
package ai.sync.calls.menu.settings

import ai.sync.calls.common.presentation.BaseActivity
import androidx.activity.ComponentActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.tormetia.leader.R
import unnamed.AutomaticMessagesFragment
import unnamed.ActivityWithFragmentBinding
import unnamed.SettingsMainFragment
import unnamed.StatusBarHelper
import unnamed.ToggleState
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.RootViewUtils
import unnamed.hideKeyboardOnOutsideTouch
import unnamed.isDarkMode
import unnamed.getNoOpHandler

class SettingsActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_with_fragment

    override val screenName = "SettingsActivity"

    /**
     * Binds the views already under the activity's content root instead of inflating a new layout.
     */
    private val bindingDelegate =
        activityViewBinding<ComponentActivity, ActivityWithFragmentBinding>(getNoOpHandler()) { activity -> ActivityWithFragmentBinding.bind(RootViewUtils.findContentRootView(activity)) }

    private val binding: ActivityWithFragmentBinding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, because setupInsets reaches the binding's root view.
        setupInsets()

        // Dark mode keeps the default status bar colour, and only light mode switches it to
        // card_bg.
        if (!isDarkMode()) StatusBarHelper.setStatusBarColor(this, R.color.card_bg)

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one again would stack a duplicate.
        if (savedInstanceState == null) {
            // For example, createIntent(ctx, "mode_show_automessages") shows
            // AutomaticMessagesFragment, while a null mode or any other value falls through to
            // SettingsMainFragment.
            val fragment = when (intent.getStringExtra("mode")) {
                "mode_show_automessages" -> AutomaticMessagesFragment()
                else -> SettingsMainFragment()
            }

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    fragment
                )
                .commit()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        hideKeyboardOnOutsideTouch(ev)
        // The return value still comes from normal dispatch, so hiding the keyboard never consumes
        // the touch.
        return super.dispatchTouchEvent(ev)
    }

    private fun setupInsets() {
        // Requests both status bar and navigation bar insets and hands disableOption to
        // updateInsets as its callback.
        binding.root.applyInsets {
            updateInsets(
                statusBars = true,
                navigationBars = true,
                f = ::disableOption
            )
        }
    }

    /**
     * Called by updateInsets with a ToggleState, and always calls fillAnimated(false) on it.
     */
    private fun disableOption(options: ToggleState) {
        options.fillAnimated(false)
    }

    companion object {

        fun createIntent(context: Context, mode: String? = null): Intent =
            Intent(context, SettingsActivity::class.java)
                .apply {
                    // Without a mode no extra is put, so onCreate reads null and shows the main
                    // settings.
                    if (mode != null) {
                        putExtra("mode", mode)
                    }
                }
    }
}
