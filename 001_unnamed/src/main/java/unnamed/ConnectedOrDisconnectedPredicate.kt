/*
 * Lets through only billing states that are Connected or ServiceDisconnected, the two states the
 * purchase query stream reacts to.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

internal object ConnectedOrDisconnectedPredicate : Predicate<PurchaseManager.BillingState> {

    override fun test(t: PurchaseManager.BillingState) = t.isConnectedOrDisconnected

    private val PurchaseManager.BillingState.isConnectedOrDisconnected: Boolean
        get() = this is PurchaseManager.BillingState.Connected || this is PurchaseManager.BillingState.ServiceDisconnected
}
