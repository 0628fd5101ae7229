/*
 * Subtotal, tax and total, printed under the shorter name Total.
 */
package unnamed

data class OrderTotal(
    val subtotal: Double,
    val taxCost: Double,
    val total: Double
) {
    override fun toString(): String =
        "Total(subtotal=$subtotal, taxCost=$taxCost, total=$total)"
}
