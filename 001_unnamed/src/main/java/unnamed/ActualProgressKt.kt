/*
 * Maps each UploadProgress state to a progress float: Failed and Idle give 0, Completed gives 1
 * and Uploading gives its fraction. Only Completed and Failed count as finished.
 */
package unnamed

internal fun UploadProgress.actualProgress(): Float {
    return when (this) {
        is UploadProgress.Failed -> 0.0f
        is UploadProgress.Completed -> 1.0f
        is UploadProgress.Uploading -> fraction
        is UploadProgress.Idle -> 0.0f
    }
}

internal val UploadProgress.isFinished: Boolean
    get() = this is UploadProgress.Completed || this is UploadProgress.Failed
