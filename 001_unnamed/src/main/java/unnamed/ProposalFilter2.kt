/*
 * Filters a list of price proposals asynchronously and emits the kept list once.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

interface ProposalFilter2 {
    fun filterProposals(priceProposals: List<PriceProposal>): Single<List<PriceProposal>>
}
