/*
 * Holds one line of a proposal: its order, description, quantity and amount, linked by proposal
 * id.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.model

data class ProposalItemDTO(
        val id: Int = 0,
        val priceProposalId: String? = null,
        val order: Int,
        val description: String? = null,
        val qty: Double,
        val amount: Double)
