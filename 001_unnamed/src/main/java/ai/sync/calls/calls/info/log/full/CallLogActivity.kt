/*
 * Hosts the call log screen: it declares its layout and screen name, binds the views found under
 * the content root, and on creation hands the root view an insets setup covering the status and
 * navigation bars.
 */
package ai.sync.calls.calls.info.log.full

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.ActivityCallLogBinding
import unnamed.ToggleState
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.RootViewUtils

class CallLogActivity : BackActivity() {

    override val layoutId: Int = R.layout.activity_call_log
    override val screenName: String = "CallLogActivity"
    val binding by activityViewBinding(RootViewUtils.noOpHandler) { ActivityCallLogBinding.bind(RootViewUtils.findContentRootView(it)) }

    companion object {

        /**
         * The uuid travels as the "EXTRA_UUID" extra, so whatever reads it must use the same key.
         */
        fun createIntent(context: Context, uuid: String): Intent = Intent(context, CallLogActivity::class.java).apply {
            putExtra("EXTRA_UUID", uuid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge()
    }

    private fun setupEdgeToEdge() = with(binding) {
        root.applyInsets {
            updateInsets(
                statusBars = true,
                navigationBars = true
            ) { configureWindow(this) }
        }
    }

    /**
     * Called from inside the insets update with its ToggleState, and switches that state's
     * animated fill off.
     */
    private fun configureWindow(yx: ToggleState) {
        yx.fillAnimated(false)
    }
}
