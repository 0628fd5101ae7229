/*
 * Contact details for a price proposal; any field may be null.
 */
package unnamed

data class PriceProposalContactInfo(
    val email: String?,
    val fax: String?,
    val phone: String?,
    val address: String?,
)
