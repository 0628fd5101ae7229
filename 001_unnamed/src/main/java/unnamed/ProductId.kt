package unnamed

/**
 * The plan a subscription is on. The four plans sold through Google Play carry their Play product
 * id in code (the same ids as AppEventType); the others are known only from the server's plan
 * name and carry their own name.
 */
enum class ProductId(val code: String) {
    UNKNOWN("unknown"),
    FREE("free"),
    TRIAL("trial"),
    PAID_MONTHLY("paid_monthly"),
    PAID_YEARLY("paid_yearly"),
    GOOGLE_MONTHLY("google_monthly"),
    GOOGLE_YEARLY("google_yearly"),
    INDIVIDUAL_MONTHLY(AppEventType.INDIVIDUAL_MONTHLY.productId),
    INDIVIDUAL_YEARLY(AppEventType.INDIVIDUAL_YEARLY.productId),
    TEAM_MONTHLY(AppEventType.TEAM_MONTHLY.productId),
    TEAM_YEARLY(AppEventType.TEAM_YEARLY.productId);

    /**
     * True for the plans the paywall sells (individual and team); the paywall then opens on the
     * page and period of that plan.
     */
    fun isSubscriptionDataEmpty(): Boolean = toGoogleSubscription() != AppEventType.NONE

    fun toGoogleSubscription(): AppEventType = when (this) {
        INDIVIDUAL_MONTHLY -> AppEventType.INDIVIDUAL_MONTHLY
        INDIVIDUAL_YEARLY -> AppEventType.INDIVIDUAL_YEARLY
        TEAM_MONTHLY -> AppEventType.TEAM_MONTHLY
        TEAM_YEARLY -> AppEventType.TEAM_YEARLY
        else -> AppEventType.NONE
    }

    companion object {
        /**
         * The plan whose code is productId; an unknown id gives UNKNOWN.
         */
        fun fromId(productId: String?): ProductId = entries.firstOrNull { it.code == productId } ?: UNKNOWN
    }
}
