package unnamed

/**
 * The kind of record a notification points at. value is the data_type text of the notification,
 * as the server sends it and the database stores it.
 */
enum class NotificationDataItemType(val value: String) {
    TASK("task"),
    CONTACT("contact"),
    NOTE_FOR_CONTACT("note_for_contact"),
    TAG("tag"),
    BOARD_COLUMN("board_column"),
    WORKSPACE("workspace"),
    PRICE_PROPOSAL("price_proposal"),
    FILE("file"),
    NOT_SUPPORTED("not_supported");

    companion object {
        /**
         * A text that names no kind gives NOT_SUPPORTED.
         */
        fun fromValue(value: String): NotificationDataItemType =
            entries.find { it.value == value } ?: NOT_SUPPORTED
    }
}
