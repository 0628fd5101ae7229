/*
 * Converts a subscription record, which may be null, into a SubscriptionDTO. It derives a state
 * from whether the subscription is active or unexpired and which plan it has, and filters credits
 * to known credit types. The plan and purchase type pick the product id. A plan value that no
 * branch handles signals Unreachable and makes the whole result null.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionDTO

class SubscriptionMapper {

    fun toBillingInfo(subscriptionDC: SubscriptionDc?): SubscriptionDTO? {
        Logger.log(LogCategory.SUBSCRIPTION, {
            "fromDC $subscriptionDC"
        })
        val expirationDate = subscriptionDC?.expirationDate
        // Not active and without a future expiration date: the plan is no longer in force
        val state = when {
            (subscriptionDC == null || expirationDate == null || expirationDate <= TimeUtils.now()) && subscriptionDC?.isActive != true -> when (SubscriptionPlan.fromValue(subscriptionDC?.plan)) {
                // In this branch, inactive expired plans of the unlimited, individual or teams
                // kinds become PAYMENT_ON_HOLD. Free, trial, unknown plans and a null record
                // become CLOSED. A subscription that is active, or not yet expired, goes to the
                // branch below instead.
                SubscriptionPlan.UNLIMITED_DAILY, SubscriptionPlan.UNLIMITED_MONTHLY, SubscriptionPlan.UNLIMITED_ANNUALLY, SubscriptionPlan.INDIVIDUAL_ANNUALLY, SubscriptionPlan.INDIVIDUAL_MONTHLY, SubscriptionPlan.TEAMS_ANNUALLY, SubscriptionPlan.TEAMS_MONTHLY -> SubscriptionState.PAYMENT_ON_HOLD
                else -> SubscriptionState.CLOSED
            }
            else -> when (SubscriptionPlan.fromValue(subscriptionDC?.plan)) {
                // Example: isActive false but expiration in the future with INDIVIDUAL_MONTHLY
                // lands here as FULL_INDIVIDUAL. Plans outside these lists map to UNKNOWN.
                SubscriptionPlan.UNLIMITED_DAILY, SubscriptionPlan.UNLIMITED_MONTHLY, SubscriptionPlan.UNLIMITED_ANNUALLY, SubscriptionPlan.TEAMS_ANNUALLY, SubscriptionPlan.TEAMS_MONTHLY -> SubscriptionState.FULL
                SubscriptionPlan.INDIVIDUAL_ANNUALLY, SubscriptionPlan.INDIVIDUAL_MONTHLY -> SubscriptionState.FULL_INDIVIDUAL
                SubscriptionPlan.FREE_MONTHLY -> SubscriptionState.LIMITED
                SubscriptionPlan.UNLIMITED_TRIAL -> SubscriptionState.TRIAL
                else -> SubscriptionState.UNKNOWN
            }
        }

        // Credits whose type ReminderTargetType does not recognise are dropped, and a missing
        // credit list becomes an empty list.
        val credits = subscriptionDC?.credits?.mapNotNull {
            ReminderTargetType.fromValue(it.creditType)?.let { creditType ->
                SubscriptionDTO.CreditDTO(creditType, it.used, it.limit, it.expiresAt, it.createdAt)
            }
        } ?: emptyList()
        val planType = when (SubscriptionPlan.fromValue(subscriptionDC?.plan)) {
            // Daily and monthly unlimited plans share the monthly product ids. A purchase type of
            // exactly "google_play" picks the Google id, and any other value picks the paid one.
            SubscriptionPlan.UNLIMITED_DAILY, SubscriptionPlan.UNLIMITED_MONTHLY -> if (subscriptionDC!!.purchaseType == "google_play") {
                ProductId.GOOGLE_MONTHLY
            } else {
                ProductId.PAID_MONTHLY
            }
            SubscriptionPlan.UNLIMITED_ANNUALLY -> if (subscriptionDC!!.purchaseType == "google_play") {
                ProductId.GOOGLE_YEARLY
            } else {
                ProductId.PAID_YEARLY
            }
            SubscriptionPlan.INDIVIDUAL_ANNUALLY -> ProductId.INDIVIDUAL_YEARLY
            SubscriptionPlan.INDIVIDUAL_MONTHLY -> ProductId.INDIVIDUAL_MONTHLY
            SubscriptionPlan.TEAMS_ANNUALLY -> ProductId.TEAM_YEARLY
            SubscriptionPlan.TEAMS_MONTHLY -> ProductId.TEAM_MONTHLY
            SubscriptionPlan.FREE_MONTHLY -> ProductId.FREE
            SubscriptionPlan.UNLIMITED_TRIAL -> ProductId.TRIAL
            // A plan that cannot be resolved maps to UNKNOWN rather than failing.
            null -> ProductId.UNKNOWN
            else -> {
                // Any other resolved plan value aborts the mapping, and the function returns null
                // instead of a DTO.
                Unreachable.fail()
                return null
            }
        }
        // A missing start or expiration date is encoded as -1, and a missing cancel flag as false.
        return SubscriptionDTO(state, subscriptionDC?.startDate ?: -1, subscriptionDC?.expirationDate ?: -1, credits, planType, subscriptionDC?.plan, subscriptionDC?.purchaseType, subscriptionDC?.isCanceled
                ?: false)
    }
}
