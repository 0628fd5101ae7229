package unnamed

/**
 * A contact with its tags, each tag keeping its per-contact priority.
 */
data class ContactWithTags(
    val contact: Contact2,
    val tags: List<TagWithPriority>,
)
