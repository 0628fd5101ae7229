package unnamed

/**
 * Immutable pair of a note's text and its creation time.
 */
data class TaskNote(val note: String, val createTime: Long)
