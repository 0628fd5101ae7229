/*
 * Remote store for price proposal settings used by workspace sync. Both find calls take the first
 * entity, run its logo through the syncer, send the result to the API as a DTO and map the reply
 * back to a sync result. findEntitiesForWorkspace goes through updateSettings and
 * findEntitiesInWorkspace through saveSettings. The nested Function classes carry the repository
 * and workspace id through the Rx chain.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Syncs proposal settings with the API. Local saving is a no-op, and each remote call sends only
 * the first entity, if it is a PriceProposalSettings.
 */
class PriceProposalSettingsRepository(
    private val proposalSettingsApi: ProposalSettingsApi,
    private val userSettings: UserSessionStorage,
    private val uploader: ProposalLogoSyncer,
    private val mapper: ProposalSettingsMapper2,
) : WorkspaceEntityStore {

    /**
     * The user's email is passed to the API as its first workspace argument, apart from the
     * workspaceId given by callers.
     */
    private fun readWorkspaceId() = userSettings.email

    private fun saveSettings(settings: List<HasUuidAndType>, workspaceId: String): MaybeSource<SyncNetworkResult> {
        // only the first entity is sent, and only when it holds proposal settings
        val proposalSettings = settings.firstOrNull() as? PriceProposalSettings ?: return Maybe.empty()
        return uploader.syncLogo(proposalSettings)
            .flatMapMaybe(SaveSettingsFunction(this, workspaceId))
    }

    /**
     * Same guard as saveSettings: an empty list or a first entity that is not settings yields an
     * empty Maybe and makes no network call.
     */
    private fun fetchSettings(settings: List<HasUuidAndType>, workspaceId: String): MaybeSource<SyncNetworkResult> {
        val proposalSettings = settings.firstOrNull() as? PriceProposalSettings ?: return Maybe.empty()
        return uploader.syncLogo(proposalSettings)
            .flatMapMaybe(UpdateSettingsFunction(this, workspaceId))
    }

    /**
     * Nothing is deleted remotely; the returned Completable finishes at once.
     */
    override fun deleteEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Completable = Completable.complete()

    override fun findEntitiesForWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        Maybe.defer {
            fetchSettings(entities, workspaceId)
        }

    override fun findEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        Maybe.defer { saveSettings(entities, workspaceId) }


    /**
     * Builds a chain that calls the given API method for one settings object and logs the outcome.
     * The Single becomes a Maybe that emits the mapped reply or the error.
     */
    fun requestSettingsApi(
        settings: PriceProposalSettings,
        apiMethod: (workspaceId: String?, dto: PriceProposalSettingsStreamDC) -> Single<PriceProposalSettingsStreamDC>,
    ): Maybe<SyncNetworkResult> {
        return Single.just(settings)
            .flatMap(ApiRequestMapper(apiMethod, this))
            .toMaybe()
            .logMaybe("PriceProposalSettingsNetworkRepository", listOf(settings), "apiRequest")
    }

    class ApiRequestMapper(
        private val apiMethod: (workspaceId: String?, dto: PriceProposalSettingsStreamDC) -> Single<PriceProposalSettingsStreamDC>,
        private val repo: PriceProposalSettingsRepository,
    ) : Function<PriceProposalSettings, SingleSource<SyncNetworkResult>> {
        override fun apply(callSyncSettings: PriceProposalSettings): SingleSource<SyncNetworkResult> {
            // The settings are turned into the stream DTO before the call, and the reply goes
            // through ProposalResponseMapper.
            return apiMethod(repo.readWorkspaceId(), repo.mapper.toLocalModel(callSyncSettings))
                .map(ProposalResponseMapper(repo))
        }
    }

    class ProposalResponseMapper(private val repo: PriceProposalSettingsRepository) : Function<PriceProposalSettingsStreamDC, SyncNetworkResult> {
        override fun apply(dto: PriceProposalSettingsStreamDC): SyncNetworkResult {
            // The single reply is wrapped in a one-element list so the shared list mapping can
            // build the sync result.
            return with(MappingUtils) { listOf(dto)
                .mapList { repo.mapper.toDomainModel(it as PriceProposalSettingsStreamDC) } }
        }
    }

    class UpdateSettingsFunction(
        private val repo: PriceProposalSettingsRepository,
        private val workspaceId: String,
    ) : Function<PriceProposalSettings, MaybeSource<SyncNetworkResult>> {

        override fun apply(callSyncSettings: PriceProposalSettings): MaybeSource<SyncNetworkResult> {
            return repo.requestSettingsApi(callSyncSettings) { ws, dto ->
                repo.proposalSettingsApi.updateSettings(ws, workspaceId, dto)
            }
        }
    }

    class SaveSettingsFunction(
        private val repo: PriceProposalSettingsRepository,
        private val workspaceId: String,
    ) : Function<PriceProposalSettings, MaybeSource<SyncNetworkResult>> {

        override fun apply(callSyncSettings: PriceProposalSettings): MaybeSource<SyncNetworkResult> {
            return repo.requestSettingsApi(callSyncSettings) { ws, dto ->
                repo.proposalSettingsApi.saveSettings(ws, workspaceId, dto)
            }
        }
    }

    companion object
}
