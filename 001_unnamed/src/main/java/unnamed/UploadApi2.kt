/*
 * A Retrofit interface that sends a POST with a GetUploadFileRequest body and an Authorization
 * header to the media upload path. It emits one GetUploadUrlFileResponse through a Single.
 */
package unnamed

import ai.sync.calls.amazon.file.GetUploadFileRequest
import ai.sync.calls.amazon.file.GetUploadUrlFileResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UploadApi2 {
    @POST("/api/v1/media/upload")
    fun getUploadUrl(
        @Header("Authorization") authHeader: String,
        @Body request: GetUploadFileRequest
    ): Single<GetUploadUrlFileResponse>
}
