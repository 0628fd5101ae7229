/*
 * Holds which promos to show. withoutWebPromo hides the web promo only while the free-trial promo
 * shows and otherwise returns this same instance.
 */
package unnamed

data class PromoState(
    val showWebPromo: Boolean,
    val showFreeTrialPromo: Boolean,
    val freeTrialDaysLeft: Int = -1
) {
    fun withoutWebPromo() = when {
        showFreeTrialPromo -> copy(showWebPromo = false)
        else -> this
    }

    companion object {
        val DEFAULT = PromoState(showWebPromo = false, showFreeTrialPromo = false)
    }
}
