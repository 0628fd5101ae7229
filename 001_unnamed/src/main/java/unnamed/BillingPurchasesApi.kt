/*
 * Retrofit interface for billing purchases: the POST creates a purchase from a request body, and
 * the GET lists purchases for the platform type placed in the path.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BillingPurchasesApi {
  /**
   * Both calls take the Authorization header value as given and emit a single PurchasesResponse.
   */
  @POST("billing/purchases")
  fun createPurchase(
    @Header("Authorization") authHeader: String,
    @Body request: PurchaseRequest,
  ): Single<PurchasesResponse>

  @GET("billing/purchases/{platform_type}")
  fun getPurchasesByPlatform(
    @Header("Authorization") authHeader: String,
    @Path("platform_type") platformType: String,
  ): Single<PurchasesResponse>
}
