package unnamed

import android.app.Activity
import io.reactivex.rxjava3.functions.Function

class PurchaseLauncher(
    private val sku: String,
    private val billingRepository: BillingRepository,
    private val activity: Activity
) :
    Function<Resource<List<com.android.billingclient.api.e>>, Unit> {
    override fun apply(subscriptions: Resource<List<com.android.billingclient.api.e>>) {
        // The message is built in a lambda, so it is only formatted when the log call evaluates
        // it.
        Logger.log(
            LogCategory.PURCHASES,
            { "getAvailableSubscriptionsInfo $subscriptions" }
        )
        // Picks the first product whose c() equals sku.
        val currentSubscription = subscriptions
            .getData()
            .firstOrNull { it.c() == sku }
        // Throws NullPointerException when no product matched. Inside an Rx map this becomes a
        // stream error.
        billingRepository.googleBillingManager.launchPurchaseFlow(activity, currentSubscription!!)
    }
}
