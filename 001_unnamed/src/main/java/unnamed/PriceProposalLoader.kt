/*
 * Returns the repository's Single for proposalId unchanged, without caching or further mapping.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class PriceProposalLoader(
    private val repository: PriceProposalNetworkRepository,
) {

    fun fetchPriceProposal(proposalId: String): Single<String> {
        return repository.fetchProposalUuid(proposalId)
    }

}
