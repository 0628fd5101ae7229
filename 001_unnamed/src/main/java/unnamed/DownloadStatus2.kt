package unnamed

/** State of a file download; [value] is the code it is stored under. */
enum class DownloadStatus2(val value: Int) {
    NONE(0),
    QUEUED(1),
    DOWNLOADING(2),
    PAUSED(3),
    COMPLETED(4),
    CANCELLED(5),
    FAILED(6),
    REMOVED(7),
    DELETED(8),
    ADDED(9);

    companion object {
        /** The state stored under [value]; an unknown code gives NONE. */
        @JvmStatic
        fun fromValue(value: Int): DownloadStatus2 = entries.firstOrNull { it.value == value } ?: NONE
    }
}
