package unnamed

/**
 * Supplies sync metadata through a single synchronous call rather than a stream.
 */
interface WorkspaceProvider {
    fun syncMetadata(): SyncMetadata
}
