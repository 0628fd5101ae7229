/*
 * Entity contract with a sync flag, timestamps, a uuid, an optional name and a sort config.
 */
package unnamed

interface SyncableEntity: Tag, ItemCountable {
    val isSynced: Boolean
    val createdAt: Long
    val updatedAt: Long
    override val uuid: String
    val name: String?
    val config: SortType?
}
