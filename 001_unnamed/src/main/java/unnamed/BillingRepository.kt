/*
 * Connects a billing-client wrapper, a server purchase manager and SharedPreferences. A purchase
 * first queries product details for every known subscription ID. It then maps that result through
 * PurchaseLauncher, which starts the billing flow for the requested sku. The returned Completable
 * completes once that launch step returns. Server receipts and refresh state are passed straight
 * through from the server manager, and the purchase-screen date is kept under one preference key.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import android.app.Activity
import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class BillingRepository(
    val googleBillingManager: PurchaseManager,
    private val serverBillingManager: PurchasesManager,
    private val sharedPreferences: SharedPreferences
) {
    fun queryGooglePurchases(): Single<Resource<List<ProductDetails>>> =
        googleBillingManager
            .subscriptionDetails(SubscriptionProductIds.allProductIds)
            .map(PurchaseListMapper)

    fun setPurchaseScreenShownDate(value: Long) {
        sharedPreferences.edit().run {
            putLong(PREF_KEY_PURCHASE_SCREEN_WAS_SHOWN_DATE, value)
        }.apply()

    }

    /**
     * Returns 0 when no date has been saved yet.
     */
    fun getPurchaseScreenShownDate(): Long =
        sharedPreferences.getLong(
            PREF_KEY_PURCHASE_SCREEN_WAS_SHOWN_DATE,
            0
        )

    /**
     * Nothing is queried or launched until the Completable is subscribed. A failed query, or an
     * exception thrown in the launcher, reaches the subscriber as the Completable's error.
     */
    fun purchase(activity: Activity, sku: String): Completable {
        val preparePurchaseFlow: Function<Resource<List<ProductDetails>>, Unit> =
            PurchaseLauncher(sku, this, activity)
        return queryGooglePurchases()
            .map(preparePurchaseFlow)
            .ignoreElement()
    }

    fun observeServerReceipt(): Observable<Resource<Subscription?>> =
        serverBillingManager.getPurchasesObservable()


    fun observeServerState(): Single<Result2<Unit>> {
        return serverBillingManager.refreshSignal
    }

    companion object {
        private const val PREF_KEY_PURCHASE_SCREEN_WAS_SHOWN_DATE =
            "pref_key_purchase_screen_was_shown_date"
    }
}
