package unnamed

/**
 * Builds a ContactLink from the args' contact uuid and workspace id.
 */
fun NoteListArgs.contactLink(): ContactLink = ContactLink(contactUuid, contactWorkspaceId)

/** Points at the contact in its own workspace. */
fun Contact.toLink(): ContactLink = ContactLink(uuid, workspaceId)
