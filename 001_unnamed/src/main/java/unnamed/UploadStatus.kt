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

    companion object {
        /**
         * A code no status has gives null.
         */
        fun fromCode(code: Int): UploadStatus? = entries.firstOrNull { it.code == code }
    }
}
