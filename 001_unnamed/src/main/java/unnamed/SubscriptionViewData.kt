package unnamed

/**
 * Holds one immutable snapshot of subscription pricing and state for display. Prices arrive as
 * ready-made strings beside the currency code and symbol. Trial days and the list scroll position
 * are integers.
 */
data class SubscriptionViewData(
        val yearlySelected: Boolean,
        val currency: String,
        val currencySymbol: String,
        val priceMonthlyIndividual: String,
        val priceMonthlyTeam: String,
        val priceYearlyIndividual: String,
        val priceYearlyTeam: String,
        val pricePerMonthYearlyIndividual: String,
        val pricePerMonthYearlyTeam: String,
        val trialDaysLeft: Int,
        val individualAvailable: Boolean,
        val currentGoogleSubscription: AppEventType,
        val scrollToPosition: Int
)
