/*
 * Hosts the debug settings screen: the activity inflates the settings container layout, pads its
 * root for the status and navigation bars, and places a DebugSettingsFragment in the prefs
 * container. Callers open it with the Intent that createIntent builds.
 */
package ai.sync.calls.activity.debug.purchase

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.tormetia.leader.R
import unnamed.DebugSettingsFragment
import unnamed.SettingsFragmentContainerBinding
import unnamed.RootViewUtils
import unnamed.ViewInsetsHelper
import unnamed.activityViewBinding

class DebugSettingsActivity : BackActivity() {
    override val screenName: String = "DebugSettingsActivity"
    override val layoutId: Int = R.layout.settings_fragment_container

    private val binding by activityViewBinding(RootViewUtils.emptyCallback()) { activity: ComponentActivity ->
        SettingsFragmentContainerBinding.bind(RootViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyRootConfig()
        // This runs on every onCreate, including recreation after a configuration change, so a new
        // fragment replaces any fragment the manager restored into prefs_container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.prefs_container, DebugSettingsFragment())
            .commit()
    }

    private fun applyRootConfig() {
        ViewInsetsHelper.applyInsets(binding.root) {
            it.updateInsets(statusBars = true, navigationBars = true) { applyEdges(top = true, right = true) }
        }
    }

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, DebugSettingsActivity::class.java)
    }
}
