package unnamed

/**
 * The upload state of a file; code is the value kept in FileUploadStatusDTO's uploadStatus column.
 */
enum class UploadStatus(val code: Int) {
    QUEUED(0),
    UPLOADING(1),
    UPLOADED(2),
    COMPLETED(3),
    FAILED(4),
    CANCELED(5);

    fun isUploading(): Boolean = this == QUEUED || this == UPLOADING

    fun isFailed(): Boolean = this == FAILED || this == CANCELED

    fun isCompleted(): Boolean = this == UPLOADED || this == COMPLETED

    companion object {
        /**
         * A code no status has gives null.
         */
        fun fromCode(code: Int): UploadStatus? = entries.firstOrNull { it.code == code }

        /** The status a stored code names; an unknown code throws. */
        fun fromValue(code: Int): UploadStatus = entries.first { it.code == code }
    }
}
