/*
 * Filters billing states for the product details stream. It logs each state it sees and passes
 * only Connected and ServiceDisconnected, so Connecting and BillingSetupFinished are dropped.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

internal object ConnectedStatePredicate : Predicate<PurchaseManager.BillingState> {

    override fun test(t: PurchaseManager.BillingState) = t.isConnectedState

    private val PurchaseManager.BillingState.isConnectedState: Boolean
        get() {
            Logger.d(LogCategory.PURCHASES, { "subscriptionDetails: on connectionState $this " }, verbose = true)
            return this is PurchaseManager.BillingState.Connected || this is PurchaseManager.BillingState.ServiceDisconnected
        }
}
