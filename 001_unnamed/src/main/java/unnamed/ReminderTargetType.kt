package unnamed

/**
 * The kinds of credit that a limited subscription counts, each with the value the server names it
 * by in credit_type.
 */
enum class ReminderTargetType(val value: String) {
    NOTE("note"),
    TASK("task"),
    PRICE_PROPOSAL("price_proposal"),
    TAG_LINK("tag_link");

    companion object {
        /**
         * A null or unknown value gives null.
         */
        fun fromValue(value: String?): ReminderTargetType? = entries.firstOrNull { it.value == value }
    }
}
