package unnamed

/**
 * The items one server-updates sync run brought for a workspace (null: the personal one), which
 * ServerUpdatesSyncUseCase publishes to its SnapshotListener when the run ends.
 */
data class SyncSnapshot(
    val workspaceId: String?,
    val items: List<SyncedItemChange>,
) {
    fun filterItems(filter: (SyncedItemChange) -> Boolean): SyncSnapshot = copy(items = items.filter(filter))

    fun itemCount(): Int = items.size
}

/**
 * One item of a sync run: its entity type and the change the server reported for it.
 */
data class SyncedItemChange(
    val type: EntityType,
    val syncAction: SyncAction,
)
