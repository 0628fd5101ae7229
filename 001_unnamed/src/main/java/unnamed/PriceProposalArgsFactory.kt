/*
 * Builds the ProposalRequest for CreatePriceProposalActivity from its launching intent.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity

class PriceProposalArgsFactory : ActivityProviders<CreatePriceProposalActivity>() {

    fun createArgs(activity: CreatePriceProposalActivity): ProposalActions2.ProposalRequest {
        return activity.run {
            ProposalActions2.ProposalRequest(
                    mode = null,
                    contactId = intent.getStringExtra("EXTRA_CONTACT_UUID"))
        }
    }
}
