/*
 * Decides when the purchases stream stops. A success Resource ends it, and so does an error
 * carrying SubscriptionsNotSupportedException, since waiting longer cannot change that answer. Any
 * other error, such as the disconnected notice, returns false, so the stream keeps listening for a
 * later Connected state. Each value is logged.
 */
package unnamed

import ai.sync.purchases.SubscriptionsNotSupportedException
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Predicate

internal object SubscriptionsDonePredicate : Predicate<Resource<Pair<BillingResult, List<Purchase>>>> {

    override fun test(res: Resource<Pair<BillingResult, List<Purchase>>>): Boolean {
        return res.isSubscriptionsDone()
    }

    private fun Resource<Pair<BillingResult, List<Purchase>>>.isSubscriptionsDone(): Boolean {
        Logger.d(LogCategory.PURCHASES, { subscriptionsTakeUntilMessage() })
        return this is Resource.Success<Pair<BillingResult, List<Purchase>>> || this is Resource.Error<*>
            && this.error is SubscriptionsNotSupportedException
    }

    private fun Resource<Pair<BillingResult, List<Purchase>>>.subscriptionsTakeUntilMessage() =
        "subscriptions takeUntil $this"
}
