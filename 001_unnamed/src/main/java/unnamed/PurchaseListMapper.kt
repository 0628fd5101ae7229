/*
 * Builds a new Resource from the input's data, or from null when it has none. The ProductDetails
 * items are placed in a newly built list.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import io.reactivex.rxjava3.functions.Function

internal object PurchaseListMapper :
    Function<Resource<List<ProductDetails>>, Resource<List<ProductDetails>>> {
    override fun apply(input: Resource<List<ProductDetails>>): Resource<List<ProductDetails>> {
        val result = Resource.of(input.getDataOrNull()?.map { it })
        return result
    }
}
