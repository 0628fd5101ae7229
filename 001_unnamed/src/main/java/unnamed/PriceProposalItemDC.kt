/*
 * Holds one proposal line's order, optional description, quantity and amount, with Gson names
 * equal to the property names.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PriceProposalItemDC(
    @SerializedName("order")
    val order: Int,
    @SerializedName("description")
    val description: String?,
    @SerializedName("qty")
    val qty: Double,
    @SerializedName("amount")
    val amount: Double
)
