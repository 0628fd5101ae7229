package unnamed

/**
 * Download priority; value is the number stored and sent for it.
 */
enum class Priority(val value: Int) {
    LOW(-1),
    NORMAL(0),
    HIGH(1);

    companion object {
        /**
         * A value that names no priority gives NORMAL.
         */
        @JvmStatic
        fun fromValue(value: Int): Priority = entries.find { it.value == value } ?: NORMAL
    }
}

/**
 * The priority a new download request starts with.
 */
fun defaultPriority(): Priority = Priority.NORMAL
