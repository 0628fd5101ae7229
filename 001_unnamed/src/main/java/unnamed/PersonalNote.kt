package unnamed

/**
 * A note the user keeps for themself, not tied to a contact. Times are in Unix seconds, as stored;
 * deletedAt is set once the note has been deleted.
 */
data class PersonalNote(
    val uuid: String,
    val content: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val deletedAt: Long? = null,
)
