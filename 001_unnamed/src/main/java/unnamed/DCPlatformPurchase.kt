/*
 * A serializable purchase record whose private fields Gson maps to the snake_case JSON keys named
 * in each @SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCPlatformPurchase(
        @SerializedName("product_id")
        private val productId: String,
        @SerializedName("purchase_date")
        private val purchaseDate: Long,
        @SerializedName("purchase_type")
        private val platformType: String,
        @SerializedName("platform_data")
        private val platformData: PlatformPurchaseData
) : Serializable
