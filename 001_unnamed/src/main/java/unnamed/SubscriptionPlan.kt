package unnamed

/**
 * The plan names the server sends in SubscriptionDc.plan.
 */
enum class SubscriptionPlan(val value: String) {
    FREE_MONTHLY("free_monthly"),
    UNLIMITED_TRIAL("unlimited_trial"),
    UNLIMITED_DAILY("unlimited_daily"),
    UNLIMITED_MONTHLY("unlimited_monthly"),
    UNLIMITED_ANNUALLY("unlimited_annually"),
    INDIVIDUAL_MONTHLY("individual_monthly"),
    INDIVIDUAL_ANNUALLY("individual_annually"),
    TEAMS_MONTHLY("teams_monthly"),
    TEAMS_ANNUALLY("teams_annually");

    companion object {
        /**
         * Null, or a name no plan has, gives null.
         */
        fun fromValue(value: String?): SubscriptionPlan? = entries.firstOrNull { it.value == value }

        fun fromNullable(value: String?): SubscriptionPlan? = fromValue(value)
    }
}
