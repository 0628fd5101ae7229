/*
 * Shows PermissionFragment as a full-screen step. Leaving it with back ends this activity and the
 * activities below it with a cancelled result. The fragment is added once, the root is padded for
 * navigation bars, and createIntent builds the launch Intent.
 */
package ai.sync.calls.permission

import ai.sync.calls.common.presentation.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.tormetia.leader.R
import unnamed.FragmentContainerBinding4
import unnamed.PermissionFragment
import unnamed.RootViewUtils
import unnamed.activityViewBinding
import unnamed.applyInsets

class AccessPermissionActivity : BaseActivity() {

    override val layoutId: Int = R.layout.fragment_container
    override val screenName: String = "AccessPermissionActivity"

    /**
     * Bound lazily from the activity's root view the first time applyWindowInsets reads it.
     */
    val binding by activityViewBinding(RootViewUtils.getNoOpHandler()) { activity ->
        FragmentContainerBinding4.bind(RootViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowInsets()

        // The fragment is only added on first creation, because after recreation the restored
        // fragment is already in the container.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(com.appsflyer.R.id.container, PermissionFragment())
                .commit()
        }

        registerBackHandler()
    }

    private fun registerBackHandler() {
        // This callback is always enabled, so back never just pops this screen. It reports
        // RESULT_CANCELED, and finishAffinity closes this activity and those below it in the task
        // that share its affinity.
        onBackPressedDispatcher.addCallback {
            setResult(RESULT_CANCELED)
            finishAffinity()
        }
    }

    private fun applyWindowInsets() {
        binding.root.applyInsets {
            updateInsets(navigationBars = true) {
                applyEdges(bottom = true, left = true, animated = false)
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AccessPermissionActivity::class.java)
        }
    }
}
