/*
 * Turns synced entities into price proposals for one workspace.
 */
package unnamed

class EntityProposalMapper {
    fun toProposal(
        dto: PriceProposal3,
        workspaceId: String
    ): PriceProposal = ProposalMapper3.mapDtoToProposal(dto, workspaceId)

    fun extractProposals(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): List<PriceProposal> {
        // Entities already of type PriceProposal win; only when none exist are stream items
        // unwrapped, keeping those holding a PriceProposal3 and mapping them with the workspace
        // id.
        entities.filterIsInstance<PriceProposal>().let { if (it.isNotEmpty()) return it }
        val proposals = entities.filterIsInstance<StreamItemDc>()
            .mapNotNull { it.getItem() as? PriceProposal3 }
            .map { toProposal(it, workspaceId) }
        if (proposals.isNotEmpty()) return proposals
        return emptyList()
    }
}
