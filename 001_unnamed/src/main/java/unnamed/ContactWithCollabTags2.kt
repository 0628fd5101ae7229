package unnamed

data class ContactWithCollabTags2(
    val contact: ContactAssignedItem,
    val tags: List<CollabTag2>,
    val tagLinks: List<CollabTagLink>
) {

    /**
     * First link for this tag whose contactUuid equals the contact's uuid, or null if none.
     */
    fun findTagLink(tag: CollabTag2): CollabTagLink? {
        return tagLinks.firstOrNull {
            it.tagUuid == tag.uuid && it.contactUuid == contact.contact.uuid
        }
    }

    override fun toString(): String {
        return "ContactAssignedWithCollabTags(contact=$contact, tags=$tags, tagLinks=$tagLinks)"
    }
}
