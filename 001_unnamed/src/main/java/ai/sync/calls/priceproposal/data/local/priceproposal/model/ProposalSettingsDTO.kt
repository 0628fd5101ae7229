/*
 * Settings row attached to a single proposal, with customerDetails held as a serialized string and
 * defaults for most options, including 0 for id.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.model

data class ProposalSettingsDTO(
    val id: Int = 0,
    val priceProposalId: String? = null,
    val startPrice: Int = 0,
    val validity: Int = 0,
    val currency: String,
    val includeTax: Boolean = false,
    val taxRate: Float = 0f,
    val footerText: String = "",
    val includeTotalPrice: Boolean = true,
    val customerDetails: String? = null,
    val createdAt: Long,
    val updatedAt: Long
)
