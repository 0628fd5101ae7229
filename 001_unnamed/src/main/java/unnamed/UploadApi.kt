/*
 * Retrofit declaration for a multipart POST whose full target URL is given per call through @Url,
 * returning a Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Parts are written in parameter order, and S3 form uploads ignore fields after the file, so file
 * must stay the last part.
 */
interface UploadApi {

    /**
     * Posts a multipart form with S3 upload fields to [fullUrl].
     */
    @Multipart
    @POST
    fun uploadFile(
        @Part("key") key: RequestBody,
        @Part("acl") acl: RequestBody,
        @Part("Content-Type") contentType: RequestBody,
        @Part("success_action_status") successActionStatus: RequestBody,
        @Part("X-Amz-Algorithm") amzAlgorithm: RequestBody,
        @Part("X-Amz-Credential") amzCredential: RequestBody,
        @Part("X-Amz-Date") amzDate: RequestBody,
        @Part("Policy") policy: RequestBody,
        @Part("x-amz-signature") amzSignature: RequestBody,
        @Part file: MultipartBody.Part,
        @Url fullUrl: String,
    ): Completable

}
