package unnamed

/**
 * True when either the tag or its link is flagged deleted.
 */
fun CollabTagPair.isDeleted(): Boolean {
    return (tag.deleted.isTrue() || tagLink.deleted.isTrue())
}
