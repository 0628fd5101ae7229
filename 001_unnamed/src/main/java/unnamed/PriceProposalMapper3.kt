/*
 * Converts between proposal shapes by delegating to ProposalMapper3; the response path first goes
 * through mapToUi, and the list form maps each item in order.
 */
package unnamed

class PriceProposalMapper3 {
    fun toRemoteProposal(priceProposal: PriceProposal3, workspaceId: String) = ProposalMapper3.mapDtoToProposal(priceProposal, workspaceId)
    fun toRemoteProposalFromLocal(priceProposal: PriceProposalResponse, workspaceId: String) = ProposalMapper3.mapDtoToProposal(priceProposal.mapToUi(), workspaceId)
    fun toLocalProposal(priceProposal: PriceProposal) = ProposalMapper3.mapProposalToDto(priceProposal)
    fun toLocalProposals(items: List<PriceProposal>) = items.map { toLocalProposal(it) }
}
