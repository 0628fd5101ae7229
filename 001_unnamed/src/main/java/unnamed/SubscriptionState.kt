package unnamed

/**
 * The state of the workspace's plan, as SubscriptionMapper derives it from the plan and its dates.
 */
enum class SubscriptionState {
    FULL,
    FULL_INDIVIDUAL,
    LIMITED,
    TRIAL,
    PAYMENT_ON_HOLD,
    CLOSED,
    UNKNOWN
}
