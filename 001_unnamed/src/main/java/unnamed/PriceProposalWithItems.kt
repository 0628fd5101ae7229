package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalItemDTO

/**
 * A stored price proposal row together with its item rows and its settings (with business
 * details), as the proposal DAO reads and writes them in one go.
 */
data class PriceProposalWithItems(
    val proposal: PriceProposalDTO,
    val items: List<ProposalItemDTO>,
    val settings: SettingsWithBusinessDetails2,
)
