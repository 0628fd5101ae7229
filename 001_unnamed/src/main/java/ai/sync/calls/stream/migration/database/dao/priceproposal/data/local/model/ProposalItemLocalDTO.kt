/*
 * One proposal line, placed by order, with quantity and amount as doubles.
 */
package ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model

data class ProposalItemLocalDTO(
    val id: Int,
    val priceProposalId: Long?,
    val order: Int,
    val description: String?,
    val qty: Double,
    val amount: Double
)
