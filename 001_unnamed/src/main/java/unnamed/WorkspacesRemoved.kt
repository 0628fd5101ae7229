/*
 * Holds a list of workspace uuid strings, in the order given.
 */
package unnamed

data class WorkspacesRemoved(
    val workspaceUuids: List<String>,
)
