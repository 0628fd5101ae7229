package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * The backend's record of the user's store purchases: read them, or report a new one.
 */
interface PurchasesGateway {
    fun getPurchases(): Single<PurchasesResponse>

    fun reportPurchase(request: PurchaseRequest): Single<PurchasesResponse>
}
