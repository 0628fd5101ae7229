package unnamed

import io.reactivex.rxjava3.functions.Function

internal object PurchaseListMapper :
    Function<Resource<List<com.android.billingclient.api.e>>, Resource<List<com.android.billingclient.api.e>>> {
    override fun apply(input: Resource<List<com.android.billingclient.api.e>>): Resource<List<com.android.billingclient.api.e>> {
        // Only the data goes into the new Resource, and map { it } builds a new list of the same
        // elements.
        val result = Resource.of(input.getDataOrNull()?.map { it })
        return result
    }
}
