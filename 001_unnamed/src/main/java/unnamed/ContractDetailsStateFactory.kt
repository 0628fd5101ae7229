/*
 * Builds the contract details screen's view-model arguments from the intent that launched the
 * activity.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.contractdetails.ContractDetailsActivity

class ContractDetailsStateFactory : ActivityProviders<ContractDetailsActivity>() {

    /**
     * A missing proposal ID extra becomes an empty string, not null.
     */
    fun createState(activity: ContractDetailsActivity): ProposalViewModel.Arguments =
        ProposalViewModel.Arguments(
            proposalId = activity.intent.getStringExtra("EXTRA_PROPOSAL_ID").orEmpty()
        )
}
