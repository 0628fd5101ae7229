/*
 * Hides contacts and accepts price proposals through the repository, and passes each operation
 * through syncBefore with the caller's sync flag. Accepting a proposal runs in order: load it,
 * delete its local PDF file, remove the proposal, then refresh price-proposal data.
 */
package unnamed

import androidx.core.net.toFile
import androidx.core.net.toUri

import ai.sync.calls.logging.AppLogger

import io.reactivex.rxjava3.core.Completable

class PriceProposalInteractor(
    private val priceProposalRepository: PriceProposalRepository2,
    private val syncUseCase: SyncUseCase,
    private val notificationsUseCase: WorkspaceDataSync,
) {
    fun hideContact(contactUuid: String, hide: Boolean = true, sync: Boolean = true): Completable {
        return priceProposalRepository.setContactHidden(contactUuid, hide).syncBefore(syncUseCase, sync)
    }

    fun hideContacts(contactUuids: List<String>, hide: Boolean = true, sync: Boolean = true): Completable {
        return priceProposalRepository.setContactsHidden(contactUuids, hide).syncBefore(syncUseCase, sync)
    }

    fun acceptProposal(proposalId: String, sync: Boolean = true): Completable {
        val completable = priceProposalRepository.getPriceProposal(proposalId)
            .flatMapCompletable { proposalWithContact ->
                Completable.fromAction { handleProposal(proposalWithContact) }
            }

        // Each step starts only after the previous one completes, so an error while loading stops
        // the delete and the refresh.
        return completable
            .andThen(priceProposalRepository.deleteProposal(proposalId))
            .andThen(notificationsUseCase.refreshDataForWorkspace(proposalId, DataType.PRICE_PROPOSAL))
            .syncBefore(syncUseCase, sync)
    }

    private fun handleProposal(proposal: PriceProposalWithContact) {
        deleteFile(proposal.proposal.pdfFileUri)
    }

    /**
     * A null uri is skipped. A uri that is not a file uri makes toFile throw, and the error is
     * logged and swallowed so accepting goes on.
     */
    private fun deleteFile(uri: String?) {
        try {
            uri?.toUri()?.toFile()?.delete()
        } catch (e: Exception) {
            AppLogger.instance.logError("Error", "Error", e)
        }
    }
}
