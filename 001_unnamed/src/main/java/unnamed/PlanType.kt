package unnamed

/**
 * The paywall's name for ProductId, the plan of a subscription.
 */
typealias PlanType = ProductId
