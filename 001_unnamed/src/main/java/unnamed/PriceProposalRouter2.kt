/*
 * Handles selections from ContactListProposalFragment. A chosen proposal opens its view screen,
 * and a chosen contact starts a new price proposal through PriceProposalLauncher.
 */
package unnamed

import ai.sync.calls.billing.ui.PriceProposalLauncher
import ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity

class PriceProposalRouter2(
        private val fragment: ContactListProposalFragment,
        private val createQuoteRouter: PriceProposalLauncher
) : SelectionListener2 {

    override fun onProposalSelected(proposalId: String) {
        // requireContext throws IllegalStateException if the fragment is not attached when a
        // proposal is selected.
        val context = fragment.requireContext()
        fragment.startActivity(PriceProposalViewActivity.createIntent(context, proposalId))
    }

    override fun onContactSelected(contactId: String) {
        createQuoteRouter.launchPriceProposal(contactId)
    }
}
