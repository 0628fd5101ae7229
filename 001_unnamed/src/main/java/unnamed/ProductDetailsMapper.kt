/*
 * Logs, then wraps a finished product details list in a success Resource, so a completed details
 * query fits the stream's Resource type.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import io.reactivex.rxjava3.functions.Function

internal object ProductDetailsMapper : Function<List<ProductDetails>, Resource<List<ProductDetails>>> {

    override fun apply(list: List<ProductDetails>): Resource<List<ProductDetails>> = list.mapToResult()

    private fun List<ProductDetails>.mapToResult(): Resource<List<ProductDetails>> {
        Logger.d(LogCategory.PURCHASES, { "subscriptionDetails: on connected " }, verbose = true)
        return Resource.success(this)
    }
}
