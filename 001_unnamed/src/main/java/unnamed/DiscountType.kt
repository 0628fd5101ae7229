package unnamed

/**
 * How a proposal's discount value is read: as a percentage of the total or as a fixed amount.
 * value is the text stored in the database and sent to the server.
 */
enum class DiscountType(val value: String) {
    ByPercentage("percentage"),
    ByAmount("amount");

    companion object {
        /**
         * Null for a text that names no type.
         */
        fun fromTitle(title: String): DiscountType? = entries.find { it.value == title }
    }
}
