/*
 * Hosts the price proposal view screen: createIntent builds the launch intent carrying the
 * proposal id, onCreate places the view fragment in its container and hides the toolbar, and back
 * presses go to that fragment.
 */
package ai.sync.calls.priceproposal.feature.view

import ai.sync.base.ui.BackPressHandler
import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import com.tormetia.leader.R
import kj.PriceProposalViewFragment

class PriceProposalViewActivity : BackActivity() {
    override val layoutId: Int = R.layout.activity_view_price_proposal

    override val screenName: String = "PriceProposalViewActivity"

    companion object {
        fun createIntent(context: Context, proposalId: String): Intent =
            Intent(context, PriceProposalViewActivity::class.java).apply {
                putExtra("EXTRA_PROPOSAL_ID", proposalId)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so replacing it again would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PriceProposalViewFragment())
                .commit()
        }
        toolbar.isGone = true
    }

    // Back presses are handled only by the hosted fragment.
    override fun onBackPressed() {
        // If the container holds no BackPressHandler, the press is ignored, because super is not
        // called.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        (fragment as? BackPressHandler)?.onBackPressed()
    }
}
