package unnamed

/**
 * The storages and network repositories name the syncable entity SyncEntity; it is HasUuidAndType.
 */
typealias SyncEntity = HasUuidAndType
