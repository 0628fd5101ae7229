/*
 * One numbered row of a price proposal, with quantity, unit price and amount.
 */
package unnamed

data class PriceProposalPdfItem(
    val order: Int,
    val name: String,
    val quantity: Double,
    val unitPrice: Double,
    val amount: Double
)
