/*
 * Rx function wrapping the settings of a proposal-with-contact in an Optional.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object ProposalToOptionalMapper : Function<PriceProposalWithContact, Optional<PriceProposalSettings>> {
    override fun apply(t: PriceProposalWithContact): Optional<PriceProposalSettings> = Optional.of(t.proposal.settings)
}
