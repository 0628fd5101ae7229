/*
 * Rx function returning the settings of a price proposal.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object ProposalSettingsExtractor : Function<PriceProposal, PriceProposalSettings> {
    override fun apply(t: PriceProposal): PriceProposalSettings = t.settings
}
