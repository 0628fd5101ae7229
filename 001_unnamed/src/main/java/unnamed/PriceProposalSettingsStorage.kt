/*
 * Adapts workspace settings storage to the BoardItemStorage contract for price proposal settings.
 * Reads return the workspace's settings as a list of zero or one item. Removals delete by distinct
 * uuid, updates save only the most recently updated mapped entry, and inserts do nothing.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PriceProposalSettingsStorage(
    val repository: WorkspaceSettingsRepository,
    private val mapper: CallSettingsMapper
) : BoardItemStorage {

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> =
        repository.fetchWorkspaceSettings(workspaceId)
            .map(SingleItemToList)

    /**
     * Duplicate uuids are dropped before the delete call; empty input still calls deleteWorkspaces
     * with an empty list.
     */
    override fun removeEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        entities
            .map { it.uuid }
            .distinct()
            .let { uuids ->
                repository.deleteWorkspaces(uuids)
                    .logCompletableWithItems("PriceProposalSettingsStorageRepository", uuids, "changesSent")
            }

    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // defer runs the mapping at subscription time, so a mapping error becomes a stream error.
        return Completable.defer {
            val settingsList = mapper.mapToCycles(entities)
            // only the most recent settings entry is stored
            val settings =
                if (settingsList.isEmpty()) {
                    return@defer Completable.complete()
                } else {
                    // E.g. entries with updatedAt 100 and 250 save only the 250 entry; a null
                    // result also completes without a write.
                    settingsList.maxByOrNull { it.updatedAt }
                } ?: return@defer Completable.complete()
            return@defer repository.saveWorkspaceSettings(workspaceId, settings)
        }.logCompletableWithItems("PriceProposalSettingsStorageRepository", entities, "update")
    }

    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // Completes at once without writing anything.
        return Completable.complete()
    }

    object SingleItemToList : io.reactivex.rxjava3.functions.Function<Maybe2<PriceProposalSettings>, List<HasUuidAndType>>{
        override fun apply(t: Maybe2<PriceProposalSettings>): List<HasUuidAndType> {
            // A fetch without data yields an empty list, never null.
            return t.get()?.let { listOf(it)} ?: emptyList()
        }
    }
}
