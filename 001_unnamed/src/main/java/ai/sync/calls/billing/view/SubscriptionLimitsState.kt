/*
 * Snapshots the subscription fields that SubscriptionLimitsView branches on, built from a possibly
 * null SubscriptionDTO plus an ownership flag supplied by the caller.
 */
package ai.sync.calls.billing.view

import ai.sync.calls.billing.SubscriptionDTO
import unnamed.SubscriptionPlan
import unnamed.SubscriptionState
import unnamed.currentTimeMillis

internal data class SubscriptionLimitsState(
    val plan: SubscriptionPlan?,
    val state: SubscriptionState?,
    val isExpired: Boolean,
    val isOwner: Boolean,
) {
    companion object {
        fun fromSubscription(subscription: SubscriptionDTO?, isOwner: Boolean) =
            SubscriptionLimitsState(
                plan = SubscriptionPlan.fromNullable(subscription?.subscriptionPlan),
                state = subscription?.state,
                isExpired = (subscription?.endDate ?: 0L) <= currentTimeMillis(),
                isOwner = isOwner,
            )
    }
}
