/*
 * Contract for entities that carry a string uuid, an EntityType and a SyncStatus.
 */
package unnamed

interface HasUuidAndType {
    val uuid: String
    val type: EntityType
    val syncStatus: SyncStatus
}
