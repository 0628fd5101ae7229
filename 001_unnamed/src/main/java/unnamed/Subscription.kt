/*
 * A subscription purchase record in which only productId and purchaseDate are required.
 */
package unnamed

data class Subscription(
    val productId: String,
    val orderId: String?,
    val purchaseDate: Long,
    val expirationDate: Long?,
    val purchaseToken: String?,
    val packageName: String?,
    val purchaseState: Int?,
    val errorCode: Int?,
    val developerPayload: String?,
)
