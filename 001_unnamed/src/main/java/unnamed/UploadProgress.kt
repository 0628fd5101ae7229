package unnamed

/**
 * Where the upload of one attachment (named by its uuid) stands. Error is the failure that the
 * progress stream itself reports; it counts as Failed.
 */
sealed class UploadProgress {
    abstract val uuid: String

    data class Idle(override val uuid: String) : UploadProgress()

    /** [fraction] runs from 0 to 1. */
    data class Uploading(override val uuid: String, val fraction: Float) : UploadProgress()

    data class Completed(override val uuid: String) : UploadProgress()

    open class Failed(override val uuid: String, open val cause: Throwable?) : UploadProgress()

    class Error(uuid: String, override val cause: Throwable) : Failed(uuid, cause)

    /** 0 to 1; a failed or idle upload gives 0. */
    fun progressFraction(): Float = when (this) {
        is Uploading -> fraction
        is Completed -> 1f
        else -> 0f
    }

    /** A failed upload is finished too. */
    fun isFinished(): Boolean = this is Completed || this is Failed
}
