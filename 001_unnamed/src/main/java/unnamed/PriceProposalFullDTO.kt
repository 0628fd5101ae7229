/*
 * Groups one price proposal with its item list and its settings, which include business details,
 * as one value.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalItemDTO

data class PriceProposalFullDTO(
    val proposal: PriceProposalDTO,
    val items: List<ProposalItemDTO>,
    val settings: SettingsWithBusinessDetails2
)
