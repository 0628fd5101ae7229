/*
 * Holds fixed subscription product id lists, exposed to Java as static fields, plus a getter that
 * builds all product ids. Note that allProductIds does not combine the three lists here; it maps
 * every AppEventType except NONE to its productId.
 */
package unnamed

/**
 * The private constructor makes this a holder of constants only, so nothing creates instances.
 */
class SubscriptionProductIds private constructor() {
    companion object {
        @JvmField
        val MONTHLY_PRODUCT_IDS: List<String> = listOf(
            "monthly.70",
            "pro.monthly.35",
            "pro.monthly.35.intro.10",
            "pro.monthly.35.intro.15",
            "pro.monthly.35.intro.20",
            "pro.monthly.35.intro.30",
            "pro.monthly.35.intro.40",
            "pro.monthly.35.intro.50",
        )

        @JvmField
        val YEARLY_PRODUCT_IDS: List<String> = listOf(
            "pro.yearly.350",
            "pro.yearly.350.intro.10",
            "pro.yearly.350.intro.15",
            "pro.yearly.350.intro.20",
            "pro.yearly.350.intro.30",
            "pro.yearly.350.intro.40",
            "pro.yearly.350.intro.50",
            "pro.yearly.350.intro.60",
            "pro.yearly.350.intro.80",
            "pro.yearly.350.try",
            "yearly.400.fix",
            "yearly.400.try",
            "yearly.400.intro.200",
            "yearly.400.intro.240",
            "yearly.400.intro.280",
            "yearly.400.intro.320",
            "yearly.400.intro.340",
            "yearly.400.intro.360",
        )

        @JvmField
        val BLACK_FRIDAY_PRODUCT_IDS: List<String> = listOf(
            "black_friday_promotion_m.premium",
            "black_friday_promotion_y.premium",
            "black_friday_promotion_m.pro",
            "black_friday_promotion_y.pro",
        )

        /**
         * The getter builds a new list on each access.
         */
        val allProductIds: List<String>
            get() = AppEventType.values()
                .filterNot { it == AppEventType.NONE }
                .map { it.productId }
    }
}
