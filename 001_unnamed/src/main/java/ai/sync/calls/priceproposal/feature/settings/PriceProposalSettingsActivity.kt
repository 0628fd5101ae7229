/*
 * Hosts a price proposal settings screen inside a toolbar layout. onCreate pads the root view for
 * the system bars and, on a fresh start, adds PriceProposalSettingsFragment to the fragment
 * container. finish plays a closing animation. The companion builds the launching intent, passing
 * a mode and optional contact and proposal ids as extras.
 */
package ai.sync.calls.priceproposal.feature.settings

import ai.sync.calls.common.presentation.BackActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity

import unnamed.RootViewUtils
import unnamed.activityViewBinding

import com.tormetia.leader.R

import unnamed.ActivityWithFragmentAndToolbarBinding

import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter

class PriceProposalSettingsActivity : BackActivity() {

    override val layoutId: Int = R.layout.activity_with_fragment_and_toolbar

    override val screenName: String = "PriceProposalSettingsActivity"

    private val binding by activityViewBinding(RootViewUtils.emptyVbCallback()) { activity: ComponentActivity ->
        ActivityWithFragmentAndToolbarBinding.bind(RootViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyInsets()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    PriceProposalSettingsFragment()
                )
                .commit()
        }
    }

    private fun applyInsets() {
        binding.root.applyInsetter(::configureInsets)
    }

    // Pads the content by the navigation and status bar insets without consuming them
    private fun configureInsets(insetter: InsetterDsl) {
        insetter.type(
            navigationBars = true,
            statusBars = true
        ) {
            padding()
            // Leaving the insets unconsumed lets views further down the hierarchy still receive
            // them.
            insetter.consume(false)
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so the close animation replaces the default exit
        // transition.
        overridePendingTransition(
            R.anim.close_enter,
            R.anim.close_exit
        )
    }

    enum class Mode {
        FOR_WORKSPACE, FOR_PROPOSAL
    }

    companion object IntentFactory {
        /**
         * Enum values are Serializable, so mode goes into the intent through putExtra's
         * Serializable overload. Null ids are still stored under their keys.
         */
        fun createIntent(
            context: Context,
            mode: Mode,
            contactId: String? = null,
            proposalId: String? = null,
        ): Intent {
            return Intent(context, PriceProposalSettingsActivity::class.java).apply {
                putExtra("EXTRA_MODE", mode)
                putExtra("EXTRA_CONTACT_ID", contactId)
                putExtra("EXTRA_PROPOSAL_ID", proposalId)
            }
        }
    }
}
