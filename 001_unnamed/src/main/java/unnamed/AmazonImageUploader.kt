/*
 * Uploads a local file-scheme image through a presigned multipart form post and resolves to the
 * remote photo URL. uploadToAmazon asks the caller-supplied getUploadUrl for an upload target and
 * hands the response to UploadToAmazonFunction. That function shrinks the image, posts the file
 * with the returned signed fields, confirms the upload through the caller-supplied confirmUpload,
 * and optionally deletes the local file. Each network step is retried on its own with the same
 * retryCount. Non-fatal failures after size reduction resolve to the original local image URL
 * instead of an error.
 */
package unnamed

import ai.sync.calls.amazon.image.GetUploadUrlRequest
import ai.sync.calls.amazon.image.GetUploadUrlResponse
import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AmazonImageUploader(
    private val appContext: Context,
    private val imageSizeReducer: ImageSizeReducer,
    private val userSettings: UserSessionStorage,
    private val amazonUploadApi: UploadApi
) {
    companion object {
        /**
         * Failures such as a non-file Uri or an undeletable path are only logged, so a failed
         * delete never reaches the caller's stream.
         */
        private fun deleteImage(url: String) {
            try {
                Uri.parse(url).toFile().delete()
            } catch (e: Exception) {
                ErrorLogger.logException("Amazon", "deleteImage: Error", e)
            }
        }
    }

    /**
     * The delete runs when the Completable is subscribed, not when it is built; with remove false
     * it completes without touching the file.
     */
    private fun deleteImageAsync(remove: Boolean, url: String): Completable {
        return Completable.fromAction {
            if (remove) {
                deleteImage(url)
            }
        }
    }

    fun uploadToAmazon(
        imageUrl: String,
        retryCount: Int = 2,
        deleteOnSuccess: Boolean = true,
        getUploadUrl: (email: String, request: GetUploadUrlRequest) -> Single<GetUploadUrlResponse>,
        confirmUpload: (email: String, fileId: String) -> Completable
    ): Single<String> {
        // A missing email is sent as an empty string; the request is still made.
        val email = userSettings.email.orEmpty()
        val request = GetUploadUrlRequest("image/png")
        // The content type is fixed to image/png both for the upload-URL request and for the form
        // post.
        return getUploadUrl(email, request)
            .retrySingleOnNetworkError(appContext, retryCount)
            .doOnSuccess { ErrorLogger.logInfo("Amazon", "uploadToAmazon: Got uploading url :" + it) }
            .flatMap(UploadToAmazonFunction(imageUrl, "image/png", this, retryCount, confirmUpload, email, deleteOnSuccess))
            .doOnSuccess { ErrorLogger.logInfo("Amazon", "uploadToAmazon: Success: " + it) }
            .doOnError { ErrorLogger.logError("Amazon", "uploadToAmazon: Error: $it") }
    }

    class UploadToAmazonFunction(
        private val imageUrl: String,
        private val contentType: String,
        private val uploader: AmazonImageUploader,
        private val retryCount: Int,
        private val confirmUpload: (email: String, fileId: String) -> Completable,
        private val email: String,
        private val deleteOnSuccess: Boolean
    ) : Function<GetUploadUrlResponse, SingleSource<out String>> {
        /**
         * The file-existence and fileId checks run before any network call; their errors bypass
         * UploadErrorFallback and reach the caller as failures.
         */
        override fun apply(response: GetUploadUrlResponse): SingleSource<out String> {

            val file = Uri.parse(imageUrl).toFile()
            if (!file.exists()) {
                return Single.error(FileNotFoundException("URL: $imageUrl"))
            }

            val mediaType = contentType.toMediaTypeOrNull()
            val body = file.asRequestBody(mediaType)
            val part = MultipartBody.Part.createFormData("file", file.name, body)

            // The last path segment of photo_url is the id passed to confirmUpload; for a path
            // ending in /abc.png it is abc.png, and a URL with no path segments fails the stream.
            val fileId = Uri.parse(response.photo_url).lastPathSegment ?: return Single.error(IllegalStateException("No fileId"))

            val postParams = response.postParams.params

            // Reduction runs at subscription, before the upload Completable is subscribed, and the
            // file body is read only when the request is written, so the reduced file is what gets
            // posted. Confirmation starts only after the upload completes, and photo_url is
            // emitted only after confirmation. The fallback wraps upload, confirm and delete but
            // not reduction, so a reduction error still fails the stream.
            return Completable.fromAction { reduceImage(uploader, imageUrl) }
                .andThen(
                    uploader.amazonUploadApi.uploadFile(
                        key = postParams.key.toRequestBody(MultipartBody.FORM),
                        acl = postParams.acl.toRequestBody(MultipartBody.FORM),
                        contentType = contentType.toRequestBody(MultipartBody.FORM),
                        successActionStatus = postParams.successActionStatus.toRequestBody(MultipartBody.FORM),
                        amzAlgorithm = postParams.x_amz_algorithm.toRequestBody(MultipartBody.FORM),
                        amzCredential = postParams.x_amz_credential.toRequestBody(MultipartBody.FORM),
                        amzDate = postParams.x_amz_date.toRequestBody(MultipartBody.FORM),
                        policy = postParams.policyBase64.toRequestBody(MultipartBody.FORM),
                        amzSignature = postParams.x_amz_signature.toRequestBody(MultipartBody.FORM),
                        file = part,
                        fullUrl = response.postUrl
                    ).retryCompletableOnNetworkError(uploader.appContext, retryCount)
                        .andThen(confirmUpload(email, fileId).retryCompletableOnNetworkError(uploader.appContext, retryCount))
                        .toSingle { getPhotoUrl(response) }
                        .flatMap(ConfirmUploadMapper(uploader, deleteOnSuccess, imageUrl))
                        .onErrorResumeNext(UploadErrorFallback(imageUrl))
                )
        }

        private fun getPhotoUrl(it: GetUploadUrlResponse) = it.photo_url

        private fun reduceImage(uploader: AmazonImageUploader, imageUrl: String) {
            uploader.imageSizeReducer.reduceImageSize(Uri.parse(imageUrl))
        }

        /**
         * Fatal errors are passed on; any other error is replaced by the local imageUrl, so the
         * stream then succeeds with the local address instead of the photo URL.
         */
        private class UploadErrorFallback(private val imageUrl: String) : Function<Throwable, SingleSource<out String>> {
            override fun apply(throwable: Throwable): SingleSource<out String> {
                return if (FatalErrorChecker.isFatal(throwable)) {
                    Single.error(throwable)
                } else {
                    Single.just(imageUrl)
                }
            }
        }

        /**
         * Emits the photo URL unchanged once the optional local delete has completed.
         */
        private class ConfirmUploadMapper(private val uploader: AmazonImageUploader, private val deleteOnSuccess: Boolean, private val imageUrl: String) :
            Function<String, SingleSource<out String>> {
            override fun apply(url: String): SingleSource<out String> {
                return uploader.deleteImageAsync(deleteOnSuccess, imageUrl).toSingleDefault(url)
            }
        }

    }

}
