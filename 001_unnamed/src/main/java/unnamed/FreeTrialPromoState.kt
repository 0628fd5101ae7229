/*
 * Promo visibility flag with a day count, where -1 is the default when no count is given.
 */
package unnamed

data class FreeTrialPromoState(
    val showFreeTrialPromo: Boolean,
    val freeTrialDaysLeft: Int = -1
)
