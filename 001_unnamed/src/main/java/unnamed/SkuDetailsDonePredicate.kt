/*
 * Ends the product details stream at the first success Resource. Each value is logged. Errors,
 * such as the one emitted while reconnecting, return false, so the stream keeps waiting for
 * Connected.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import io.reactivex.rxjava3.functions.Predicate

internal object SkuDetailsDonePredicate : Predicate<Resource<List<ProductDetails>>> {

    override fun test(t: Resource<List<ProductDetails>>): Boolean {
        return t.isSkuDetailsDone()
    }

    private fun Resource<List<ProductDetails>>.isSkuDetailsDone(): Boolean {
        Logger.d(LogCategory.PURCHASES, { takeUntilMessage() })
        return this is Resource.Success
    }

    private fun Resource<List<ProductDetails>>.takeUntilMessage() = "SkuDetails takeUntil $this"
}
