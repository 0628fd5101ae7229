package ai.sync.purchases.workers

import io.reactivex.rxjava3.functions.Predicate
import unnamed.LogCategory
import unnamed.Logger
import unnamed.Purchase
import unnamed.Resource

object PurchaseFilter : Predicate<Resource<Purchase>> {

    override fun test(t: Resource<Purchase>): Boolean {
        // Rate-limited because this runs for every emission while waiting.
        Logger.log(
            LogCategory.PURCHASES,
            message = { "filter google purchase $t" },
            rateLimited = true
        )

        // Any other state, Error included, is dropped, and the caller keeps waiting.
        return t is Resource.Success || t is Resource.Failed
    }
}
