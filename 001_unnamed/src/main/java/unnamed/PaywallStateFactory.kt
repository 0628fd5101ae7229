/*
 * Builds the paywall's SubscriptionViewData from the user's subscription and the Play Billing
 * product details. It picks the plan position to scroll to and whether the yearly period starts
 * checked, formats prices for the individual and team monthly and yearly products, and counts
 * remaining trial days.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionDTO
import com.android.billingclient.api.ProductDetails

class PaywallStateFactory {

    fun createState(
        subscriptionData: SubscriptionDTO,
        productDetails: List<ProductDetails>,
        individualAvailable: Boolean,
        firstShow: Boolean,
        yearlySelected: Boolean
    ): SubscriptionViewData {
        Logger.log(LogTag.SUBSCRIPTION, { "firstShow $firstShow yearlySelected $yearlySelected" })
        // Only on a first show with isSubscriptionDataEmpty true: team plans give position 1, any
        // other plan 0; every other case gives -1.
        val scrollToPosition: Int =
            if (firstShow && subscriptionData.planType.isSubscriptionDataEmpty()) {
                when (subscriptionData.planType) {
                    PlanType.TEAM_YEARLY, PlanType.TEAM_MONTHLY -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            } else {
                -1
            }


        // Same first-show condition as above: monthly plans start with the yearly period unchecked
        // and all other plan types checked; otherwise the caller's yearlySelected is kept.
        val isYearPeriodToCheck: Boolean =
            if (firstShow && subscriptionData.planType.isSubscriptionDataEmpty()) {
                when (subscriptionData.planType) {
                    PlanType.TEAM_MONTHLY, PlanType.INDIVIDUAL_MONTHLY -> {
                        false
                    }
                    else -> true
                }
            } else {
                yearlySelected
            }

        Logger.log(LogTag.SUBSCRIPTION, { "scrollToPosition $scrollToPosition yearlySelectedChecked $isYearPeriodToCheck" })

        val productsMap = productDetails.associateBy { it.productId }
        // Each lookup uses !!, so all four product ids must be present in productDetails, or a
        // NullPointerException is thrown; the monthly product also needs a first pricing phase
        // further down.
        val monthlyPrice = productsMap[ProductId.INDIVIDUAL_MONTHLY.code]!!.formatAmount()
        val yearlyPrice = productsMap[ProductId.INDIVIDUAL_YEARLY.code]!!.formatAmount()
        val yearlyPriceMonthlyValue =
            productsMap[ProductId.INDIVIDUAL_YEARLY.code]!!.formatPriceWithCurrency()
        val teamMonthlyPrice = productsMap[ProductId.TEAM_MONTHLY.code]!!.formatAmount()
        val teamYearlyPrice = productsMap[ProductId.TEAM_YEARLY.code]!!.formatAmount()
        val teamYearlyPriceMonthlyValue =
            productsMap[ProductId.TEAM_YEARLY.code]!!.formatPriceWithCurrency()

        // Remaining trial days (times are in seconds), 0 when closed, -1 otherwise
        val trial = when (subscriptionData.state) {
            // Integer division truncates before adding 1: 129600 s left gives 129600 / 86400 = 1,
            // plus 1 = 2 days; an end time 100 s in the past gives 0 + 1 = 1.
            SubscriptionState.TRIAL ->
                ((subscriptionData.endDate - TimeUtils.now()) / 86400L).toInt() + 1
            SubscriptionState.CLOSED -> 0
            else -> -1
        }

        val accessType = subscriptionData.planType.toGoogleSubscription()
        val priceMonthlyCurrencyCode =
            productsMap[ProductId.INDIVIDUAL_MONTHLY.code]!!.getFirstPricingPhase()!!.priceCurrencyCode
        val priceMonthly = productsMap[ProductId.INDIVIDUAL_MONTHLY.code]!!.getCurrencySymbol()

        return SubscriptionViewData(
            isYearPeriodToCheck,
            priceMonthlyCurrencyCode,
            priceMonthly,
            monthlyPrice,
            teamMonthlyPrice,
            yearlyPrice,
            teamYearlyPrice,
            yearlyPriceMonthlyValue,
            teamYearlyPriceMonthlyValue,
            trial,
            individualAvailable,
            accessType,
            scrollToPosition
        )
    }
}
