package unnamed

/**
 * A null label marks a local item, and any non-null label marks a workspace item.
 */
val Labeled.isLocal get() = this.label == null

val Labeled.isFromWorkspace get() = this.label != null

fun Labeled.isInWorkspace(workspaceId: String) = workspaceId == this.label
