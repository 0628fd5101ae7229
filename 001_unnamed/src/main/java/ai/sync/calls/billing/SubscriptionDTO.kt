/*
 * Holds a subscription's state, period, credits and plan, and decides whether it counts as active.
 * FULL and FULL_INDIVIDUAL states are active outright. Otherwise only a canceled subscription
 * whose end date is still after TimeUtils.now() can stay active, and then only for the listed paid
 * product ids. DEFAULT supplies a placeholder filled with UNKNOWN values.
 */
package ai.sync.calls.billing

import unnamed.ProductId
import unnamed.ReminderTargetType
import unnamed.SubscriptionState
import unnamed.TimeUtils

data class SubscriptionDTO(
    val state: SubscriptionState,
    val startDate: Long,
    val endDate: Long,
    val credits: List<CreditDTO>,
    val planType: ProductId,
    val subscriptionPlan: String?,
    val purchaseType: String?,
    val isCanceled: Boolean = false,
) {

    /**
     * A subscription in any other state that is not canceled is inactive even before its end date.
     * For example, a canceled PAID_MONTHLY plan with a future endDate gives true, and an UNKNOWN
     * plan gives false.
     */
    fun isActive(): Boolean {
        return if (state == SubscriptionState.FULL || state == SubscriptionState.FULL_INDIVIDUAL) {
            true
        } else if (isCanceled && isNotExpired()) {
            // A canceled paid plan stays active until its end date
            return when (planType) {
                ProductId.PAID_MONTHLY,
                ProductId.PAID_YEARLY,
                ProductId.GOOGLE_MONTHLY,
                ProductId.GOOGLE_YEARLY,
                ProductId.TEAM_MONTHLY,
                ProductId.TEAM_YEARLY,
                ProductId.INDIVIDUAL_MONTHLY,
                ProductId.INDIVIDUAL_YEARLY,
                    -> true

                else -> false
            }
        } else false
    }

    fun isNotExpired(): Boolean {
        // The check is strictly greater, so an endDate equal to now counts as expired.
        return endDate > TimeUtils.now()
    }

    data class CreditDTO(
        val creditType: ReminderTargetType,
        val used: Int,
        val limit: Int,
        val expiresAt: Long?,
        val createdAt: Long?,
    )

    companion object {
        /**
         * With state UNKNOWN and isCanceled false, isActive on DEFAULT returns false.
         */
        val DEFAULT = SubscriptionDTO(
            state = SubscriptionState.UNKNOWN,
            startDate = -1,
            endDate = -1,
            credits = emptyList(),
            planType = ProductId.UNKNOWN,
            subscriptionPlan = null,
            purchaseType = null,
            isCanceled = false
        )
    }
}
