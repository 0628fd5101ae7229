package unnamed

/**
 * An empty label marks a local item, and any other label marks a workspace item.
 */
val Labeled.isLocal get() = this.getLabel().isEmpty()

val Labeled.isFromWorkspace get() = this.getLabel().isNotEmpty()

fun Labeled.isInWorkspace(workspaceId: String) = workspaceId == this.getLabel()
