/*
 * Retrofit endpoints for price proposals. Create and update each send a list of proposals and get
 * a list of sync results back, while delete acts on one id. Images use two steps: first request an
 * upload URL, then confirm by image id. Every call takes the Authorization header value from the
 * caller.
 */
package unnamed

import ai.sync.calls.amazon.image.GetUploadUrlRequest
import ai.sync.calls.amazon.image.GetUploadUrlResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface PriceProposalApi {
    @POST("/api/v1/price-proposal")
    fun createPriceProposals(
        @Header("Authorization") authHeader: String,
        @Body priceProposals: List<PriceProposalDc>
    ): Single<List<ProposalSyncResult>>

    /**
     * Same path and body as create; only the HTTP method differs.
     */
    @PUT("/api/v1/price-proposal")
    fun updatePriceProposals(
        @Header("Authorization") authHeader: String,
        @Body priceProposals: List<PriceProposalDc>
    ): Single<List<ProposalSyncResult>>

    /**
     * The id is placed into the path, and the Completable carries no response body.
     */
    @DELETE("/api/v1/price-proposal/{id}")
    fun deletePriceProposal(
        @Header("Authorization") authHeader: String,
        @Path("id") proposalId: String,
    ): Completable

    /**
     * Requests an upload URL for a price proposal image.
     */
    @POST("/api/v1/price-proposal/images/upload-url")
    fun requestUploadUrl(
        @Header("Authorization") authHeader: String,
        @Body request: GetUploadUrlRequest
    ): Single<GetUploadUrlResponse>

    /**
     * Confirms that an image was uploaded.
     */
    @POST("/api/v1/price-proposal/images/{id}/upload-confirm")
    fun confirmImageUpload(
        @Header("Authorization") authHeader: String,
        @Path("id") imageId: String
    ): Completable
}
