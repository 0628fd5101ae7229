package unnamed

/**
 * What enqueuing a download does when a request for the same file already exists; value is the
 * number stored in the requests table.
 */
enum class EnqueueAction(val value: Int) {
    REPLACE_EXISTING(0),
    INCREMENT_FILE_NAME(1),
    DO_NOT_ENQUEUE_IF_EXISTING(2),
    UPDATE_ACCORDINGLY(3);

    companion object {
        /**
         * A value that names no action gives REPLACE_EXISTING.
         */
        @JvmStatic
        fun fromValue(value: Int): EnqueueAction = entries.find { it.value == value } ?: REPLACE_EXISTING
    }
}

/**
 * The action a new download request starts with: an existing request is updated to match.
 */
fun defaultEnqueueAction(): EnqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
