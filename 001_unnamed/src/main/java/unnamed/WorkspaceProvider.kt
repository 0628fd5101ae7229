package unnamed

/**
 * Supplies the sync metadata that an entity stores with it.
 */
interface WorkspaceProvider {
    val _syncStatus: SyncMetadata
}
