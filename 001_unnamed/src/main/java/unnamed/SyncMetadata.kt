package unnamed

/**
 * The Room adapters and board repositories name the stored sync columns SyncMetadata; it is
 * SyncStatusDTO.
 */
typealias SyncMetadata = SyncStatusDTO
