/*
 * Shows a screen that hosts a single fragment inside a view binding found from the activity's root
 * view. Its intent starts it in a fresh task with every earlier activity cleared.
 */
package ai.sync.calls.force_update.feature

import ai.sync.calls.common.presentation.BaseViewBindingActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import unnamed.ActivityForceUpdateBinding
import unnamed.ForceUpdateFragment
import unnamed.activityViewBinding
import unnamed.addFragmentIfNew
import unnamed.getNoOpHandler
import unnamed.RootViewUtils

class ForceUpdateActivity : BaseViewBindingActivity() {

    override val layoutRes = R.layout.activity_force_update

    /**
     * The binding is built lazily from the activity's root view, using the no-op handler from
     * getNoOpHandler.
     */
    override val binding: ViewBinding by activityViewBinding(getNoOpHandler()) { activity: ComponentActivity ->
        ActivityForceUpdateBinding.bind(RootViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is passed along with the fragment to the helper named
        // addFragmentIfNew.
        addFragmentIfNew(ForceUpdateFragment(), savedInstanceState)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ForceUpdateActivity::class.java).apply {
                // NEW_TASK combined with CLEAR_TASK removes the existing task, so this becomes the
                // only activity and Back cannot return to an earlier screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }
}
