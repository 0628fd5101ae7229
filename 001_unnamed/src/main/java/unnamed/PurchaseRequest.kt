package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A store purchase reported to the backend (billing/purchases).
 */
data class PurchaseRequest(
    @SerializedName("purchases")
    val purchases: List<DCPlatformPurchase>
)
