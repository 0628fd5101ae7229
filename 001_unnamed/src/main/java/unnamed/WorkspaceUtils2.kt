/*
 * Builds a workspace key: a null id is personal and maps to PERSONAL, and any other id gets a
 * prefix before its truncateToEight result.
 */
@file:JvmName("WorkspaceUtils2")

package unnamed

fun isPersonal(workspaceId: String?): Boolean =
    workspaceId == null

fun workspaceKey(workspaceId: String?): String {
    return if (isPersonal(workspaceId)) {
        "PERSONAL"
    } else {
        "WORKSPACE::${workspaceId?.truncateToEight()}"
    }
}
