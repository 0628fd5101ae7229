/*
 * Retrofit contract for a multipart POST to a URL supplied on each call. It sends the key, access
 * key id, policy, signature, acl, success status and content-type as form fields, followed by the
 * file part. The Completable completes on a successful response and errors otherwise.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface S3UploadService {

    @POST
    @Multipart
    fun uploadFile(
        @Part("key") key: RequestBody,
        @Part("AWSAccessKeyId") accessKeyId: RequestBody,
        @Part("policy") policy: RequestBody,
        @Part("signature") signature: RequestBody,
        @Part("acl") acl: RequestBody,
        @Part("success_action_status") successActionStatus: RequestBody,
        @Part("content-type") contentType: RequestBody,
        @Part file: MultipartBody.Part,
        @Url fullUrl: String,
    ): Completable
}
