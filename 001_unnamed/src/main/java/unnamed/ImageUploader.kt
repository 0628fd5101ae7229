/*
 * Uploads a local image file through a presigned form POST and returns the remote file URL. The
 * caller supplies the functions that fetch the upload parameters and confirm the upload. The chain
 * requests the parameters, checks that the file exists, shrinks the image, posts the multipart
 * form and confirms with a file id taken from the remote URL. It then optionally deletes the local
 * file. Each network step retries on network errors up to retryCount, and non-fatal failures from
 * shrinking onward resolve to the original local URL instead of an error.
 */
package unnamed

import ai.sync.calls.amazon.file.GetUploadFileRequest
import ai.sync.calls.amazon.file.GetUploadUrlFileResponse
import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ImageUploader(
    private val context: Context,
    private val imageSizeReducer: ImageSizeReducer,
    private val userSettings: UserSessionStorage,
    private val amazonUploadApi: S3UploadService
){
    fun uploadImage(
        imageUrl: String,
        retryCount: Int = 2,
        deleteOnSuccess: Boolean = true,
        getUploadUrl: (String, GetUploadFileRequest) -> Single<GetUploadUrlFileResponse>,
        confirmUpload: (String, String) -> Completable
    ): Single<String> {
        // This runs when uploadImage is called, not on subscription, so a missing email throws
        // synchronously instead of being emitted as an error.
        val email = userSettings.email!!
        // The fixed PNG type is used for the parameter request, the file part's media type and the
        // contentType form field.
        val mime = "image/png"
        val uploadFileRequest = GetUploadFileRequest(mimeType = mime)
        return getUploadUrl(email, uploadFileRequest)
            .retrySingleOnNetworkError(context, retryCount)
            .doOnSuccess { ErrorLogger.instance.logInfo("Amazon", "uploadToAmazon: Got uploading url :$it") }
            .flatMap { response ->
                val file = Uri.parse(imageUrl).toFile()
                // A missing file, like the missing fileId below, fails the Single outright,
                // because both errors arise outside the local-URL fallback.
                if (!file.exists()) {
                    Single.error(FileNotFoundException("URL: $imageUrl"))
                } else {
                    val body = file.asRequestBody(mime.toMediaTypeOrNull())
                    val part = MultipartBody.Part.createFormData("file", file.name, body)

                    // The confirmation id is the last path segment of fileUrl, so a URL ending in
                    // /abc.png gives abc.png; a URL with no path segment fails with
                    // IllegalStateException.
                    val fileId = Uri.parse(response.fileUrl).lastPathSegment
                        ?: return@flatMap Single.error(IllegalStateException("No fileId"))
                    val formData = MultipartBody.FORM
                    // Shrinking runs on subscription, after the parameters arrive and before the
                    // upload request is sent.
                    Completable
                        .fromAction { imageSizeReducer.reduceImageSize(Uri.parse(imageUrl)) }
                        .andThen(
                            amazonUploadApi.uploadFile(
                                key = response.postParams.params.key.toRequestBody(formData),
                                accessKeyId = response.postParams.params.AWSAccessKeyId.toRequestBody(formData),
                                policy = response.postParams.params.policy.toRequestBody(formData),
                                signature = response.postParams.params.signature.toRequestBody(formData),
                                acl = response.postParams.params.acl.toRequestBody(formData),
                                successActionStatus = response.postParams.params.successActionStatus.toRequestBody(formData),
                                contentType = mime.toRequestBody(formData),
                                file = part,
                                fullUrl = response.postUrl
                            ).retryCompletableOnNetworkError(context, retryCount)
                        )
                        .andThen(confirmUpload(email, fileId).retryCompletableOnNetworkError(context, retryCount))
                        .toSingle { response.fileUrl }
                        .flatMap { fileUrl ->
                            deleteImageInternal(deleteOnSuccess, imageUrl).toSingleDefault(fileUrl)
                        }
                        .onErrorResumeNext { error ->
                            // Non-fatal failures fall back to the local image url
                            if (!FatalErrorChecker.isFatal(error)) {
                                // Callers therefore can get the local imageUrl back, so a
                                // successful result does not by itself mean the file reached
                                // remote storage.
                                Single.just(imageUrl)
                            } else {
                                Single.error(error)
                            }
                        }
                }
            }.doOnSuccess { ErrorLogger.instance.logInfo("Amazon", "uploadToAmazon: Success: $it") }
            .doOnError { ErrorLogger.instance.logError("Amazon", "uploadToAmazon: Error: $it") }
    }

    companion object {
        /**
         * Failures to resolve or delete the file, including non-file URIs rejected by toFile, are
         * logged and swallowed, so cleanup never fails the upload.
         */
        private fun deleteFile(url: String) {
            try {
                Uri.parse(url).toFile().delete()
            } catch (e: Exception) {
                ErrorLogger.instance.logException("Amazon", "deleteImage: Error", e)
            }
        }
    }

    /**
     * This runs only after confirmation succeeds and completes without touching the file when
     * deleteOnSuccess is false.
     */
    private fun deleteImageInternal(deleteOnSuccess: Boolean, url: String): Completable {
        return Completable.fromAction {
            if (deleteOnSuccess) {
                deleteFile(url)
            }
        }
    }
}
