/*
 * Holds a workspace's uuid and optional name, compared by value as a data class.
 */
package unnamed

data class WorkspaceInfo(val uuid: String, val name: String?)
