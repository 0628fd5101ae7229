package unnamed

/**
 * Builds a ContactLink from get() and the args' link target.
 */
fun NoteListArgs.contactLink(): ContactLink = ContactLink(get(), linkTarget())
