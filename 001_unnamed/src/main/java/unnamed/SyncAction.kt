package unnamed

/**
 * A local change waiting for sync. code is the value kept in sync_status columns, value the one
 * kept in pending_action columns.
 */
enum class SyncAction(val code: Int, val value: String?) {
    CREATE(0, "create"),
    UPDATE(1, "update"),
    DELETE(2, "remove"),
    INVALID(-1, null);

    companion object {
        /**
         * Null (no change waiting) or an unknown name gives INVALID.
         */
        fun fromAction(action: String?): SyncAction = entries.firstOrNull { it.value == action } ?: INVALID

        /**
         * Unknown codes give INVALID.
         */
        fun fromCode(code: Int): SyncAction = entries.firstOrNull { it.code == code } ?: INVALID
    }
}
