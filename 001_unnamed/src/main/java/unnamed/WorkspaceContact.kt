package unnamed

/** ContactDao.getWorkspaceContacts' row: a contact's assignee id and that assignee's email. */
data class WorkspaceContact(val assignTo: String, val email: String)
