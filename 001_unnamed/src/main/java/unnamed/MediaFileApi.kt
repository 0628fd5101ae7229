/*
 * Retrofit declarations for two authorized POST calls on media files: one emits a single
 * GetUploadUrlFileResponse for a GetUploadFileRequest body, the other only signals completion.
 */
package unnamed

import ai.sync.calls.amazon.file.GetUploadFileRequest
import ai.sync.calls.amazon.file.GetUploadUrlFileResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface MediaFileApi {

    @POST("/api/v1/media/file")
    fun requestUploadUrl(
        @Header("Authorization") authHeader: String,
        @Body request: GetUploadFileRequest
    ): Single<GetUploadUrlFileResponse>

    /**
     * imageUuid fills the {uuid} path segment of the confirm URL.
     */
    @POST("/api/v1/media/file/{uuid}/confirm")
    fun confirmUpload(
        @Header("Authorization") authHeader: String,
        @Path("uuid") imageUuid: String
    ): Completable
}
