package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalItemLocalDTO

/**
 * A proposal of the old (migration) database with its items and its settings plus business
 * details, as ProposalDataSource.getProposals reads it for the migration sync and mapping.
 */
data class PriceProposalWithDetails(
    val priceProposal: PriceProposalLocalDTO,
    val items: List<ProposalItemLocalDTO>,
    val details: SettingsWithBusinessDetails,
)
