/*
 * Holds per-proposal pricing and tax options plus footer text; customerDetails stays a string, the
 * input CustomerDetailsConverter.fromString accepts.
 */
package ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model

data class ProposalSettingsLocalDTO(
    val id: Int,
    val priceProposalId: Long?,
    val startPrice: Int,
    val validity: Int,
    val currency: String,
    val includeTax: Boolean,
    val taxRate: Float,
    val footerText: String,
    val includeTotalPrice: Boolean,
    val customerDetails: String?
)
