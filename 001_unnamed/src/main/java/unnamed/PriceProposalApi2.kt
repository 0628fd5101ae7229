/*
 * Retrofit endpoints for price proposals: batch create (POST) and update (PUT) of proposal lists,
 * delete by id, sign-link generation, and the image upload-URL and upload-confirm pair. Only
 * create, update and delete send the workspace header.
 */
package unnamed

import ai.sync.calls.amazon.image.GetUploadUrlRequest
import ai.sync.calls.amazon.image.GetUploadUrlResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PriceProposalApi2 {

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root and drops any path in
     * the base URL.
     */
    @POST("/api/v1/price-proposal")
    fun createProposals(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body priceProposals: List<PriceProposal3>
    ): Single<List<ProposalRemoteResponseDTO>>

    /**
     * Takes the same list body and returns the same response type as create.
     */
    @PUT("/api/v1/price-proposal")
    fun updateProposals(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body priceProposals: List<PriceProposal3>
    ): Single<List<ProposalRemoteResponseDTO>>

    @DELETE("/api/v1/price-proposal/{id}")
    fun deleteProposal(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Path("id") proposalId: String,
    ): Completable

    /**
     * The only v2 route; the link is returned as a bare String body.
     */
    @GET("/api/v2/price-proposal/{uuid}/generate-sign-link")
    fun generateSignLink(
        @Header("Authorization") authHeader: String,
        @Path("uuid") uuid: String
    ): Single<String>

    @POST("/api/v1/price-proposal/images/upload-url")
    fun getUploadUrl(
        @Header("Authorization") authHeader: String,
        @Body request: GetUploadUrlRequest
    ): Single<GetUploadUrlResponse>

    @POST("/api/v1/price-proposal/images/{id}/upload-confirm")
    fun confirmImageUpload(
        @Header("Authorization") authHeader: String,
        @Path("id") imageId: String
    ): Completable
}
