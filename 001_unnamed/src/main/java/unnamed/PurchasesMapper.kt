package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Turns Google Play and server purchases into the stored [Subscription], and a Google Play
 * purchase into the report sent to the server.
 */
class PurchasesMapper {

    fun map(purchase: Purchase): Subscription = Subscription(
        productId = purchase.products.first(),
        orderId = purchase.orderId,
        purchaseDate = purchase.purchaseTime,
        expirationDate = null,
        purchaseToken = purchase.purchaseToken,
        packageName = purchase.packageName,
        purchaseState = purchase.purchaseState,
        errorCode = null,
        developerPayload = purchase.developerPayload,
    )

    fun map(purchase: DCPurchase?): Subscription? = purchase?.let {
        Subscription(it.productId, it.orderId, it.purchaseDate, it.expirationDate, null, null, null, it.errorCode, null)
    }

    fun map(purchase: Purchase, productDetails: ProductDetails?): PurchaseRequest =
        toRequest(toDto(purchase, productDetails?.productId))

    fun toEntity(purchase: DCPurchase?): Subscription? = map(purchase)

    fun toDto(purchase: Purchase, productId: String? = null) = DCPlatformPurchase(
        productId = productId ?: purchase.products.first(),
        purchaseDate = purchase.purchaseTime,
        platformType = PlatformSpec.current().platform,
        platformData = PlatformPurchaseData(purchase.orderId, purchase.purchaseToken),
    )

    fun toRequest(purchase: DCPlatformPurchase) = PurchaseRequest(listOf(purchase))
}
