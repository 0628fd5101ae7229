/*
 * Operations on contacts: move one between columns, unassign it, assign a batch to a TeamMember,
 * or move and assign a batch together.
 */
package unnamed

interface ContactAssignmentApi : ContactActions, ContactArchiver {
  fun moveContact(contactUuid: String, contactWorkspaceId: String, fromColumnId: String, toColumnId: String)
  fun unassignContact(contactUuid: String, contactWorkspaceId: String)
  fun assignContacts(contactUuids: List<String>, assignTo: TeamMember)
  fun moveContactsAndAssign(contactUuids: List<String>, toColumnId: String, assignTo: TeamMember)
}
