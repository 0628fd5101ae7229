package unnamed

/**
 * Entities that override HasUuidAndType.syncStatus name its type SyncStatus2; it is SyncStatus.
 */
typealias SyncStatus2 = SyncStatus
