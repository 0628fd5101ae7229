/*
 * Holds computed price figures and lazily derives a display currency symbol. It falls back to the
 * raw currency code when no symbol is found, or to null when no currency is set.
 */
package unnamed

data class PriceTotal(
    val subtotal: Double,
    val taxCost: Double,
    val total: Double,
    val discount: Discount?,
    val currency: String? = null,
    val includeTax: Boolean = false) {

    /**
     * Declared in the body rather than the constructor, it stays out of equals, hashCode and copy.
     */
    private val displayText = lazy { formatCurrency(this) }
    val formattedTotal: String? by displayText

    override fun toString(): String =
        "Total(subtotal=$subtotal, taxCost=$taxCost, total=$total, discount=$discount, currency=$currency, includeTax=$includeTax)"

    companion object {

        private fun formatCurrency(price: PriceTotal): String? {
            val currency = price.currency ?: return null
            return CurrencyFormat.symbolOf(currency) ?: currency
        }
    }
}
