package unnamed

/**
 * Asks for the contact [contactUuid] (of [contactWorkspaceId], when known) to be used (copied) in
 * the current workspace.
 */
data class ContactCopyRequest(val contactUuid: String, val contactWorkspaceId: String? = null)
