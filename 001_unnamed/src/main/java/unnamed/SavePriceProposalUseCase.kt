/*
 * Builds a price proposal from a preview and stores it in the active workspace, returning its
 * uuid. The chain reads the active workspace, looks up the contact's latest proposal, resolves
 * settings, builds the proposal, passes it through the contact copier, and then updates or inserts
 * it. After that it syncs the contact and advances the stored number only for new proposals. It
 * then records an analytics event and starts a forced full sync.
 */
package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import android.net.Uri
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SavePriceProposalUseCase(
    private val priceProposalRepository: PriceProposalRepository2,
    private val contactInfoUseCase: ContactRepository4,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val workspaceManager: WorkspacePrefs,
    private val userSettings: UserSessionStorage,
    private val contactCopyHandler: ContactWorkspaceCopier,
    private val syncUseCase: SyncUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val userSettingsRepository: CardsHost,
) {

    fun save(
        preview: PriceProposalPreview,
        settings: PriceProposalSettings?,
        pdfUri: Uri?,
        number: Int,
        existingUuid: String? = null,
    ): Single<String> {
        Log.d("PROPOSAL_NUMBER", "SavePriceProposalUseCase.save: number=$number, contactId=${preview.contact?.id?.take(8)}")

        // The proposal needs a contact. A null contact throws here, before any Single exists,
        // while the log line above uses safe calls and does not throw.
        val contactId = preview.contact!!.id

        return workspaceManager.activeWorkspaceIdSingle()
            .flatMap { workspaceId ->
                priceProposalRepository
                    .getLatestPriceProposal(contactId, workspaceId, true)
                    .maybeToOutcomeSingle()
            }
            .map { lastProposalOptional ->
                val lastProposal = lastProposalOptional.get()
                // The latest proposal may be absent, so it is nullable. Its number is only logged,
                // and the caller's number is always the one used.
                Log.d("PROPOSAL_NUMBER", "SavePriceProposalUseCase: lastProposal=${lastProposal?.uuid?.take(8)}, lastNumber=${lastProposal?.number}, settingsFromArg=${settings?.startPriceProposalNumber}, willUseNumber=$number")
                // Settings are chosen in this order: argument, then the last proposal's settings,
                // then defaults. For example, a null argument with no earlier proposal gives fresh
                // defaults.
                val resolvedSettings = settings
                    ?: lastProposal?.settings
                    ?: createDefaultSettings()
                Pair(resolvedSettings, number)
            }
            .flatMap { (resolvedSettings, number) ->
                // An edited proposal keeps its uuid and replaces its stored rows.
                val uuid = existingUuid ?: generateUuid()

                // The workspace id is read again here, and this second value is the one stored on
                // the proposal and passed to the repository.
                workspaceManager.activeWorkspaceIdSingle()
                    .flatMapCompletable { workspaceId ->
                        val items = preview.items.map { item ->
                            PriceProposalItem(
                                order = item.order,
                                description = item.description,
                                qty = item.maxValue ?: 0.0,
                                amount = item.minValue ?: 0.0,
                            )
                        }

                        // One timestamp feeds createdAt, updatedAt and the sync status, so they
                        // are equal on save.
                        val now = currentTimeMillis()

                        // Item qty comes from maxValue and amount from minValue, with nulls stored
                        // as 0.0. pdfLanguage is filled only when a PDF uri is given.
                        val proposal = PriceProposal(
                            uuid = uuid,
                            workspaceId = workspaceId,
                            title = preview.title,
                            number = number,
                            relation = PriceProposalRelation.ofContact(contactId),
                            description = preview.comment,
                            status = preview.status,
                            items = items,
                            settings = resolvedSettings,
                            pdfFileUri = pdfUri?.toString(),
                            pdfLanguage = if (pdfUri != null) userSettingsRepository.getLanguage() else null,
                            client = preview.client,
                            notShow = false,
                            createdBy = userSettings.profile?.email,
                            discount = preview.discount,
                            createdAt = now,
                            updatedAt = now,
                            syncStatus = SyncStatus.create(now, now, 0)
                        )

                        // The proposal stored is the one the copier emits. A given existingUuid
                        // selects update, otherwise the proposal is inserted.
                        contactCopyHandler.copyProposalContact(proposal)
                            .flatMapCompletable { resolvedProposal ->
                                if (existingUuid != null) priceProposalRepository.updatePriceProposal(resolvedProposal, workspaceId)
                                else priceProposalRepository.savePriceProposal(resolvedProposal, workspaceId)
                            }
                    }
                    .andThen(contactInfoUseCase.syncContact(contactId))
                    .andThen(Completable.fromAction {
                        // Edits leave the proposal counter untouched, and only new proposals
                        // advance it.
                        if (existingUuid == null) updateSettingsUseCase.updateNumber(number)
                    })
                    .doOnComplete {
                        // These side effects run only after storing, contact sync and the number
                        // update all complete. Any earlier error skips them and fails the returned
                        // Single.
                        analyticsTracker.trackEvent("Add_quote")
                        syncUseCase.syncAllData(force = true)
                    }
                    .toSingle { uuid }
            }
    }

    companion object {
        // Used when neither the caller nor the last saved proposal provides settings
        fun createDefaultSettings(): PriceProposalSettings {
            // The same timestamp serves both createdAt and updatedAt.
            val now = currentTimeMillis()
            // Defaults: 30 days validity, USD, no tax, numbering starting at 0, and a fresh uuid
            // on each call.
            return PriceProposalSettings(
                uuid = generateUuid(),
                businessDetails = null,
                startPriceProposalNumber = 0,
                validity = 30,
                currency = "USD",
                includeTax = false,
                taxRate = 0f,
                footerText = "",
                customerDetails = createChannels(),
                createdAt = now,
                updatedAt = now,
                syncStatus = SyncStatus.create(now, now, 1)
            )
        }
    }
}
