package unnamed

/**
 * An entry of the search history: what the user picked from the results, and when.
 */
sealed class History {
    /** A contact picked from the results, by uuid, with the pick time in epoch millis. */
    data class Contact(
        val contactUuid: String,
        val timestamp: Long,
    ) : History()
}
