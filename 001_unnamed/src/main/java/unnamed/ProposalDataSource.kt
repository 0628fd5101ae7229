/*
 * Abstract source of price proposals: reads them as a Single list and synchronously sets a
 * business-details URI or confirms or dismisses a proposal by id.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

abstract class ProposalDataSource {

    abstract fun getProposals(): Single<List<PriceProposalWithDetails>>

    abstract fun setBusinessDetailsUri(businessDetailsId: String, uri: String?)

    abstract fun confirmProposal(proposalId: String)

    abstract fun dismissProposal(proposalId: String)
}
