package unnamed

import ai.sync.calls.priceproposal.data.local.model.CustomerDetailsConverter
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsForWorkspaceDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.settingsforworkspace.BusinessDetailsForWorkspaceDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Each workspace's price proposal settings (with their business details) in the calls database.
 * The user's changes are stored with a pending "update" for the sync to send; fetchWorkspaceSettings
 * gives those pending settings, deleteWorkspaces clears their pending action once sent, and
 * saveWorkspaceSettings stores the server's settings as they are.
 */
class WorkspaceSettingsStore(private val dao: ProposalSettingsForWorkspaceDao) : WorkspaceSettingsRepository {
    private val converter = CustomerDetailsConverter()

    override fun observeWorkspaceSettings(workspaceId: String): Observable<Maybe2<PriceProposalSettings>> =
        dao.observeSettingsByWorkspace(workspaceId).map { Maybe2.of(toDomain(it)) }

    override fun fetchWorkspaceSettings(workspaceId: String): Single<Maybe2<PriceProposalSettings>> =
        Single.fromCallable { Maybe2.of(dao.findPendingSettings(workspaceId)?.let(::toDomain)) }

    override fun getWorkspaceSettings(workspaceId: String): Single<Maybe2<PriceProposalSettings>> =
        dao.findSettingsByWorkspaceMaybe(workspaceId).map<Maybe2<PriceProposalSettings>> { Maybe2.of(toDomain(it)) }.defaultIfEmpty(Maybe2.of(null))

    override fun updateWorkspaceSettings(workspaceId: String, settings: PriceProposalSettings): Completable =
        save(workspaceId, settings, "update")

    override fun saveWorkspaceSettings(workspaceId: String, settings: PriceProposalSettings): Completable =
        save(workspaceId, settings, null)

    override fun deleteWorkspaces(uuids: List<String>): Completable = dao.clearPendingActions(uuids)

    private fun save(workspaceId: String, settings: PriceProposalSettings, pendingAction: String?) = Completable.fromAction {
        dao.saveSettings(
            ProposalSettingsForWorkspaceDTO(
                uuid = settings.uuid,
                workspaceId = workspaceId,
                startPrice = settings.startPriceProposalNumber,
                validity = settings.validity,
                currency = settings.currency,
                includeTax = settings.includeTax,
                taxRate = settings.taxRate,
                footerText = settings.footerText,
                includeTotalPrice = settings.includeTotalPrice,
                customerDetails = converter.toString(settings.customerDetails),
                createdAt = settings.createdAt,
                updatedAt = settings.updatedAt,
                pendingAction = pendingAction,
            )
        )
        settings.businessDetails?.let { details ->
            dao.saveBusinessDetails(
                BusinessDetailsForWorkspaceDTO(
                    details.uuid, settings.uuid, details.uri, details.name, details.description, details.phone,
                    details.fax, details.email, details.address, details.website, details.moreDetails,
                )
            )
        }
    }

    private fun toDomain(row: ProposalSettingsWithDetails): PriceProposalSettings {
        val settings = row.settings
        return PriceProposalSettings(
            uuid = settings.uuid,
            businessDetails = row.businessDetails?.let {
                BusinessDetails(
                    it.getUuid(), it.getLogoUri(), it.getName(), it.getDescription(), it.getPhone(), it.getFax(),
                    it.getEmail(), it.getAddress(), it.getWebsite(), it.getMoreDetails(),
                )
            },
            startPriceProposalNumber = settings.startPrice,
            validity = settings.validity,
            currency = settings.currency,
            includeTax = settings.includeTax,
            taxRate = settings.taxRate,
            footerText = settings.footerText,
            includeTotalPrice = settings.includeTotalPrice,
            customerDetails = converter.fromString(settings.customerDetails),
            createdAt = settings.createdAt,
            updatedAt = settings.updatedAt,
            syncStatus = settings.syncStatus,
        )
    }
}
