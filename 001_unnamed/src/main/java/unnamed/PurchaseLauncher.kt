/*
 * Rx mapping step that takes the fetched product details, picks the one matching the stored sku,
 * and starts the billing flow for it on the given activity.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import android.app.Activity
import io.reactivex.rxjava3.functions.Function

class PurchaseLauncher(
    private val sku: String,
    private val billingRepository: BillingRepository,
    private val activity: Activity
) :
    Function<Resource<List<ProductDetails>>, Unit> {
    override fun apply(subscriptions: Resource<List<ProductDetails>>) {
        Logger.log(
            LogCategory.PURCHASES,
            { "getAvailableSubscriptionsInfo $subscriptions" }
        )
        // Picks the first product whose productId equals sku.
        val currentSubscription = subscriptions
            .get()
            .firstOrNull { it.productId == sku }
        // When no product matches, !! throws here, and that error fails the purchase Completable.
        billingRepository.googleBillingManager.launchPurchaseFlow(activity, currentSubscription!!)
    }
}
