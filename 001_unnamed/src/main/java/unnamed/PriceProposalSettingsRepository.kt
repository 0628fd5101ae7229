package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Sends the workspace's price proposal settings to the server (the PRICE_PROPOSAL_SETTINGS entry of
 * the sync's network map). Only the first entity is sent, and only when it is settings; the logo is
 * uploaded first (ProposalLogoSyncer), so the server gets its http url.
 */
class PriceProposalSettingsRepository(
    private val proposalSettingsApi: ProposalSettingsApi,
    private val userSettings: UserSessionStorage,
    private val uploader: ProposalLogoSyncer,
    private val mapper: ProposalSettingsMapper2,
) : EntityRemover {

    /**
     * The account email goes in the Authorization header, as the other sync APIs send it.
     */
    private fun authHeader() = userSettings.email

    override fun create(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult> =
        Maybe.defer { send(entities, workspaceId, proposalSettingsApi::saveSettings) }

    override fun update(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult> =
        Maybe.defer { send(entities, workspaceId, proposalSettingsApi::updateSettings) }

    /**
     * Settings are never removed on the server, so there is nothing to send.
     */
    override fun delete(entities: List<HasUuidAndType>, workspaceId: String?): Completable = Completable.complete()

    /**
     * An empty list, a first entity of another type or no workspace gives an empty Maybe and no
     * request. The one response comes back as the one successful entity.
     */
    private fun send(
        entities: List<HasUuidAndType>,
        workspaceId: String?,
        apiMethod: (authHeader: String?, workspaceId: String, dto: PriceProposalSettingsStreamDC) -> Single<PriceProposalSettingsStreamDC>,
    ): Maybe<SyncNetworkResult> {
        val settings = entities.firstOrNull() as? PriceProposalSettings ?: return Maybe.empty()
        if (workspaceId == null) return Maybe.empty()
        return uploader.syncLogo(settings)
            .flatMap { apiMethod(authHeader(), workspaceId, mapper.toLocalModel(it)) }
            .map { SyncNetworkResult(success = listOf(mapper.toDomainModel(it)), wrong = emptyList(), wrongCodes = emptyList()) }
            .toMaybe()
            .logMaybe("PriceProposalSettingsNetworkRepository", listOf(settings), "apiRequest")
    }
}
