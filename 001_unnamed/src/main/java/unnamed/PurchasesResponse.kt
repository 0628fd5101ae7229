package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The backend's record of the user's purchases (billing/purchases); an empty list means nothing
 * is bought.
 */
data class PurchasesResponse(
    @SerializedName("purchases")
    val purchases: List<DCPurchase> = emptyList()
)
