/*
 * Wraps an upload failure with a numeric code: the HTTP status when the cause is an HTTP error,
 * otherwise -1.
 */
package ai.sync.calls.file.feature.upload

import unnamed.httpCode
import unnamed.isHttp

data class UploadError(
    val code: Int,
    val cause: Throwable? = null
) {
    companion object {
        /**
         * A null cause yields code -1 and no cause. A non-HTTP cause also gets -1 but keeps the
         * throwable.
         */
        fun fromCause(cause: Throwable?) = cause
            ?.let { it ->
                when {
                    it.isHttp() -> {
                        UploadError(
                            code = it.httpCode(),
                            cause = it
                        )
                    }

                    else -> {
                        UploadError(
                            code = -1,
                            cause = it
                        )
                    }
                }
            } ?: UploadError(code = -1)
    }
}
