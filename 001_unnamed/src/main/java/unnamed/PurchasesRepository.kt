/*
 * Forwards purchase lookups and purchase reports to the billing API, keyed by the session email,
 * which is sent as an empty string when absent.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class PurchasesRepository(
    private val purchasesApi: BillingPurchasesApi,
    private val userSettings: UserSessionStorage
) : PurchasesGateway {

    override fun getPurchases(): Single<PurchasesResponse> {
        // Lookups are also scoped by PlatformSpec.current().platform.
        return purchasesApi.getPurchasesByPlatform(userSettings.email.orEmpty(), PlatformSpec.current().platform)
    }

    override fun reportPurchase(request: PurchaseRequest): Single<PurchasesResponse> {
        return purchasesApi.createPurchase(userSettings.email.orEmpty(), request)
    }

}
