package unnamed

/**
 * Orders the items of workspaceId before all others; the sort being stable, each side keeps its
 * order.
 */
class WorkspaceIdPredicate(private val workspaceId: String) : Comparator<ContactEntry2> {
    override fun compare(first: ContactEntry2, second: ContactEntry2): Int =
        compareValues(!first.isInWorkspace(workspaceId), !second.isInWorkspace(workspaceId))
}
