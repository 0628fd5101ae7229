/*
 * Builds a Discount from a NamedValue and returns null if title2 is null, if it matches no
 * DiscountType, or if value is null.
 */
package unnamed

fun NamedValue.toDiscount(): Discount? {
    return title2?.let {
        DiscountType.fromTitle(title2!!)?.let { type ->
            value?.let { value ->
                Discount(
                    type = type,
                    value = value,
                )
            }
        }
    }
}
