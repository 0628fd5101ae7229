/*
 * Rx predicate over purchase resources. It logs each value without tracking and passes only
 * Success and Loading, dropping any other Resource such as Error.
 */
package ai.sync.purchases.workers

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Predicate
import unnamed.LogCategory
import unnamed.Logger
import unnamed.Resource

object PurchaseFilter : Predicate<Resource<Purchase>> {

    override fun test(t: Resource<Purchase>): Boolean {
        // Not tracked, because this runs for every emission while waiting.
        Logger.log(
            LogCategory.PURCHASES,
            { "filter google purchase $t" },
            skipTracking = true
        )

        return t is Resource.Success || t is Resource.Loading
    }
}
