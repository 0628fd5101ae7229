package unnamed

/**
 * The Google Play subscriptions the paywall sells, each with its Play product id; NONE is no Play
 * subscription.
 */
enum class AppEventType(val productId: String) {
    NONE(""),
    INDIVIDUAL_MONTHLY("individual_monthly"),
    INDIVIDUAL_YEARLY("individual_yearly"),
    TEAM_MONTHLY("teams_monthly"),
    TEAM_YEARLY("teams_yearly")
}
