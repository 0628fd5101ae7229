/*
 * Holds a purchase's order id and token, read by Gson from order_id and purchase_token, and is
 * Java-serializable.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlatformPurchaseData(
        @SerializedName("order_id") private val orderId: String?,
        @SerializedName("purchase_token") private val purchaseToken: String?
) : Serializable {
    /**
     * Replaces the generated data-class toString.
     */
    override fun toString(): String {
        return "DCPlatformData(orderId=$orderId, purchaseToken=$purchaseToken)"
    }
}
