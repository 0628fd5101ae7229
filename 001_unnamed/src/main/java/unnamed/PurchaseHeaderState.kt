/*
 * Holds whether a purchase header is shown, plus an optional expiration date and plan name.
 * Equality compares all three fields, as a data class would.
 */
package unnamed

class PurchaseHeaderState(
    private val show: Boolean,
    val expirationDate: String? = null,
    val planName: String? = null
) {
    fun isShow(): Boolean {
        return show
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PurchaseHeaderState) {
            return false
        }
        val purchaseHeaderState: PurchaseHeaderState = other as PurchaseHeaderState
        if (show != purchaseHeaderState.show) {
            return false
        }
        if (expirationDate != purchaseHeaderState.expirationDate) {
            return false
        }
        if (planName != purchaseHeaderState.planName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Computes (show hash × 31 + expiration hash) × 31 + plan hash, where null strings count
        // as 0. For example, show=false with both fields null gives 1237 × 31 × 31 = 1188757.
        val i: Int = show.hashCode() * 31
        val str: String? = expirationDate
        val hashCode: Int = (i + (str?.hashCode() ?: 0)) * 31
        val str2: String? = planName
        return hashCode + (str2?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PurchaseHeaderState(show=" + show + ", expirationDate=" + expirationDate + ", planName=" + planName + ")"
    }
}
