/*
 * Reads the proposal id from the given activity's launch intent into the view model arguments; the
 * !! throws when the extra is absent.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity

internal class PriceProposalViewArgsFactory {
    fun create(activity: PriceProposalViewActivity): PriceProposalViewModel.Arguments {
        return PriceProposalViewModel.Arguments(
            proposalId = activity.intent.getStringExtra("EXTRA_PROPOSAL_ID")!!)
    }

}
