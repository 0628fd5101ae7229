/*
 * Holds an assignee's uuid, email and workspace id as plain values.
 */
package unnamed

data class AssignedTo (
        val uuid: String,
        val email: String,
        val workspaceId: String,
)
