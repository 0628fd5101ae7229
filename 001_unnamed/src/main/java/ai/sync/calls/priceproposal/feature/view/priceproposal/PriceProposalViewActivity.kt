/*
 * An activity that hosts PriceProposalFragment in fragment_container. It hides the base toolbar
 * and sends back presses to the fragment. Callers start it through createIntent, which stores the
 * proposal id under EXTRA_PROPOSAL_ID.
 */
package ai.sync.calls.priceproposal.feature.view.priceproposal

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import unnamed.ActivityViewPriceProposalBinding
import unnamed.BackPressHandler
import unnamed.PriceProposalFragment
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets

/**
 * Hosts [PriceProposalFragment].
 */
class PriceProposalViewActivity : BackActivity() {

    val binding by activityViewBinding(ActivityViewPriceProposalBinding::bind)
    override val screenName = "PriceProposalViewActivity"
    /**
     * A back press reaches the fragment only if it implements BackPressHandler. super is never
     * called, so the activity does not close itself on back.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BackPressHandler)?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status and navigation bar insets pad the left, top and bottom edges without animation.
        // The right edge is left alone.
        binding.root.applyInsets {
            updateInsets(statusBars = true, navigationBars = true) {
                applyEdges(left = true, top = true, bottom = true, animated = false)
            }
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PriceProposalFragment())
                .commit()
        }
        getToolbar().visibility = View.GONE
    }

    override val layoutId = R.layout.activity_view_price_proposal

    companion object {
        fun createIntent(context: Context, proposalId: String): Intent {
            val intent = Intent(context, PriceProposalViewActivity::class.java)
            // The id is stored under the literal key "EXTRA_PROPOSAL_ID", so any code that reads
            // it must use that exact string.
            intent.putExtra("EXTRA_PROPOSAL_ID", proposalId)

            return intent
        }
    }
}
