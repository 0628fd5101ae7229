/*
 * Uploads a local file to an S3-style storage endpoint in two steps and emits the stored file's
 * URL. uploadToAmazon first asks the caller-supplied getUploadUrl for a presigned form.
 * UploadToAmazonFunction then turns that response into a multipart POST through S3UploadService.
 * DeleteAfterUploadFunction can remove the local file before response.fileUrl is emitted. Both
 * network steps retry on network errors with the same retryCount, small Consumer objects log
 * outcomes or forward lifecycle events to the caller's callbacks, and nothing runs until the
 * returned Single is subscribed.
 */
package unnamed

import ai.sync.calls.amazon.file.GetUploadFileRequest
import ai.sync.calls.amazon.file.GetUploadUrlFileResponse
import ai.sync.calls.logging.ErrorLogger
import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the context used by the retry helpers, the session storage that supplies the email for the
 * upload-URL request, and the service that performs the POST. The nested function objects reach
 * the context and the service through this instance.
 */
class AmazonUploader(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val amazonUploadApi: S3UploadService
) {

    /**
     * Wrapped in fromAction so the delete runs only when the chain reaches this step after a
     * successful upload. Because deleteImage logs and swallows exceptions, this Completable
     * completes even when deletion fails.
     */
    private fun deleteImageIfNeeded(remove: Boolean, url: String): Completable = Completable.fromAction {
        if (remove) deleteImage(url)
    }

    /**
     * Returns a Single of the remote file URL, and a null email is sent as an empty string.
     * retryCount is applied separately to the URL request and to the upload. onUploadStarted,
     * onUploadFinished and onUploadError are tied only to the POST, not to the URL request, while
     * UploadFailureLogger sees failures from every step.
     */
    fun uploadToAmazon(
        url: String,
        mimeType: String,
        retryCount: Int = 2,
        deleteOnSuccess: Boolean = true,
        onUploadProgress: (progress: Float) -> Unit = { },
        onUploadStarted: () -> Unit = { },
        onUploadFinished: () -> Unit = { },
        onUploadError: (e: Throwable) -> Unit = { },
        getUploadUrl: (email: String, file: GetUploadFileRequest) -> Single<GetUploadUrlFileResponse>
    ): Single<String> = getUploadUrl(
        userSettings.email.orEmpty(), GetUploadFileRequest(mimeType)
    )
        .retrySingleOnNetworkError(
            context = context,
            retry = retryCount
        )
        .doOnSuccess(UploadUrlLogger)
        .flatMap(
            UploadToAmazonFunction(
                uploader = this,
                url = url,
                onUploadError = onUploadError,
                onUploadFinished = onUploadFinished,
                onUploadProgress = onUploadProgress,
                onUploadStarted = onUploadStarted,
                mimeType = mimeType,
                retryCount = retryCount,
                deleteOnSuccess = deleteOnSuccess
            )
        )
        .doOnSuccess(UploadSuccessLogger)
        .doOnError(UploadFailureLogger)

    private class UploadToAmazonFunction(
        private val uploader: AmazonUploader,
        private val url: String,
        private val retryCount: Int,
        private val mimeType: String,
        private val deleteOnSuccess: Boolean,
        private val onUploadProgress: (progress: Float) -> Unit,
        private val onUploadStarted: () -> Unit,
        private val onUploadFinished: () -> Unit,
        private val onUploadError: (e: Throwable) -> Unit
    ) : Function<GetUploadUrlFileResponse, SingleSource<out String>> {
        /** Uploads requested file to amazon */
        override fun apply(response: GetUploadUrlFileResponse): SingleSource<out String> =
            with(url.toUri().toFile()) {
                // The url must be a file: URI, because toFile rejects other schemes with an
                // exception that flatMap turns into an error. A missing file fails fast with
                // FileNotFoundException before any upload starts.
                if (!exists()) {
                    Single.error(FileNotFoundException("URL: $url"))
                } else {
                    // The file is sent under the form field "file" with its own name.
                    // ProgressRequestBody wraps the file body so that write progress reaches
                    // onUploadProgress, and an unparseable mimeType gives a null media type rather
                    // than an error.
                    val filePart = MultipartBody.Part.createFormData(
                        "file", this.name,
                        ProgressRequestBody(
                            asRequestBody(mimeType.toMediaTypeOrNull()),
                            UploadProgressListener(onUploadProgress)
                        )
                    )
                    // A fileUrl with no last path segment is treated as a response without a file
                    // id, and the Single fails before anything is uploaded.
                    if (Uri.parse(response.fileUrl).lastPathSegment == null) {
                        Single.error(IllegalStateException("No fileId"))
                    } else {
                        // The presigned form fields go in the order uploadFile declares them, then
                        // the content type, the file part and the target postUrl.
                        // UploadErrorLogger is attached before the retry operator, so it sees
                        // errors from the upload source itself and not only the final outcome.
                        with(
                            uploader.amazonUploadApi.uploadFile(
                                response.postParams.params.key.toRequestBody(MultipartBody.FORM),
                                response.postParams.params.AWSAccessKeyId.toRequestBody(
                                    MultipartBody.FORM
                                ),
                                response.postParams.params.policy.toRequestBody(MultipartBody.FORM),
                                response.postParams.params.signature.toRequestBody(MultipartBody.FORM),
                                response.postParams.params.acl.toRequestBody(MultipartBody.FORM),
                                response.postParams.params.successActionStatus.toRequestBody(
                                    MultipartBody.FORM
                                ),
                                mimeType.toRequestBody(MultipartBody.FORM),
                                filePart,
                                response.postUrl
                            ).doOnError(UploadErrorLogger)
                        ) {
                            // The callbacks come after the retry, so onUploadStarted fires when
                            // the retried upload is subscribed, onUploadFinished fires on
                            // completion, and onUploadError gets the error that reaches this
                            // point.
                            this.retryCompletableOnNetworkError(
                                context = uploader.context,
                                retry = retryCount
                            )
                                .doOnSubscribe(UploadStartCallback(onUploadStarted))
                                .doOnComplete { onUploadFinished() }
                                .doOnError(onUploadError)
                                .toSingle {
                                    // On completion the Completable becomes a Single carrying the
                                    // remote URL from the presign response, not the local url.
                                    response.fileUrl
                                }
                                .flatMap(
                                    DeleteAfterUploadFunction(
                                        uploader,
                                        deleteOnSuccess,
                                        url
                                    )
                                )
                        }
                    }
                }
            }

        // Records in the log whether the failure was an IOException, which separates network
        // failures from other errors.
        private object UploadErrorLogger : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                ErrorLogger.logError(
                    "Error",
                    "Amazon :isIo :${e is java.io.IOException} $e"
                )
            }

        }

        // Runs the caller's start callback when the upload is subscribed and ignores the
        // Disposable.
        private class UploadStartCallback(
            private val onUploadStarted: () -> Unit
        ) : Consumer<Disposable> {
            override fun accept(disposable: Disposable) {
                onUploadStarted()
            }
        }

        /** Deletes the local file if requested and passes the uploaded file url on */
        private class DeleteAfterUploadFunction(
            private val uploader: AmazonUploader,
            private val deleteOnSuccess: Boolean,
            private val url: String
        ) : Function<String, SingleSource<out String>> {
            /**
             * Emits fileUrl only after the optional delete step has completed.
             */
            override fun apply(fileUrl: String): SingleSource<out String> = uploader
                .deleteImageIfNeeded(deleteOnSuccess, url)
                .toSingleDefault(fileUrl)
        }

        private class UploadProgressListener(
            private val onUploadProgress: (progress: Float) -> Unit
        ) : ProgressRequestBody.ProgressListener {
            override fun onProgress(bytesWritten: Long, contentLength: Long) {
                // Reports the fraction of bytes written over the total length. For example, 512 of
                // 2048 bytes gives 0.25.
                onUploadProgress(bytesWritten * 1f / contentLength)
            }
        }
    }

    private object UploadSuccessLogger : Consumer<String> {
        override fun accept(t: String) {
            ErrorLogger.logInfo(TAG, "uploadToAmazon: Success: $t")
        }

    }

    /**
     * Sits at the very end of the chain, so it logs failures from the URL request, the file checks
     * and the upload alike.
     */
    private object UploadFailureLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorLogger.logError(TAG, "uploadToAmazon: Error: $t")
        }
    }

    private object UploadUrlLogger : Consumer<GetUploadUrlFileResponse> {
        override fun accept(t: GetUploadUrlFileResponse) {
            ErrorLogger.logInfo(TAG, "uploadToAmazon: Got uploading url :$t")
        }
    }

    companion object {
        private const val TAG = "Amazon"

        /**
         * File.delete returning false is ignored, and any exception, such as toFile rejecting a
         * non-file URI, is logged instead of passed on.
         */
        private fun deleteImage(url: String) {
            try {
                url.toUri().toFile().delete()
            } catch (e: Exception) {
                ErrorLogger.logInfo(TAG, "deleteImage: Error", e)
            }
        }
    }
}
