/*
 * Declares the Retrofit endpoints for a user's business card, using RxJava3 types: create, update,
 * fetch and delete the card, check whether a slug is free, and request and then confirm an image
 * upload. The four card calls send both the Authorization and x-syncai-workspace-id headers, while
 * the slug and image calls send only Authorization.
 */
package unnamed

import ai.sync.calls.amazon.image.GetUploadUrlRequest
import ai.sync.calls.amazon.image.GetUploadUrlResponse
import ai.sync.calls.businesscard.data.CreateBusinessCardResponse
import ai.sync.calls.businesscard.data.IsSlugAvailableRequest
import ai.sync.calls.businesscard.data.IsSlugAvailableResponse
import ai.sync.calls.businesscard.data.remote.model.BusinessCardDC
import ai.sync.calls.businesscard.data.remote.model.BusinessCardResponseDC
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.Path

interface BusinessCardApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the full base URL, including
     * any path segment it contains.
     */
    @POST("business-card")
    fun createBusinessCard(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body businessCard: BusinessCardDC
    ): Single<CreateBusinessCardResponse>

    /**
     * Update uses the same body and response types as create and differs only in using PATCH.
     */
    @PATCH("business-card")
    fun updateBusinessCard(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body businessCard: BusinessCardDC
    ): Single<CreateBusinessCardResponse>

    @GET("business-card")
    fun getBusinessCard(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
    ): Single<BusinessCardResponseDC>

    /**
     * Completable carries no response body, so success is signalled only by completion.
     */
    @DELETE("business-card")
    fun deleteBusinessCard(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
    ): Completable

    @POST("business-card/slug-availability")
    fun checkSlugAvailability(
        @Header("Authorization") authHeader: String,
        @Body request: IsSlugAvailableRequest,
    ): Single<IsSlugAvailableResponse>

    @POST("business-card/images/upload-url")
    fun getUploadUrl(
        @Header("Authorization") authHeader: String,
        @Body request: GetUploadUrlRequest
    ): Single<GetUploadUrlResponse>

    @POST("business-card/images/{id}/upload-confirm")
    fun confirmImageUpload(
        @Header("Authorization") authHeader: String,
        @Path("id") imageId: String
    ): Completable
}
