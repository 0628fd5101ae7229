/*
 * Removes a contact through a fixed chain of steps: leaving the board, deleting calls, removing
 * the business-card message and archiving. Each step runs with sync set to false, and the chain
 * then goes through syncBefore once. The proposal methods mark proposals SENT where needed before
 * that chain or before syncing. A null contact id turns every step into an empty completion.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import io.reactivex.rxjava3.core.Completable

class ContactDeleter(
    private val boardUseCase: ContactRepository,
    private val deleteCallUseCase: DeleteCallUseCase,
    private val removeBusinessCardMessageUseCase: ContactSyncService,
    private val repository: PriceProposalRepository2,
    private val syncUseCase: SyncUseCase,
    private val archiveContactUseCase: ArchiveContactUseCase
) {

    /**
     * A DRAFT proposal is marked SENT before deletion, and any other status goes straight to
     * deletion. A proposal without a contact reaches deleteContact with null, so nothing is
     * removed. Any error ends as completion.
     */
    fun sendDraftProposalsAndDelete(contactUuid: String): Completable {
        return repository.getPriceProposal(contactUuid)
            .flatMapCompletable { priceProposal ->
                val isDraft = priceProposal.proposal.status == PriceProposalStatus.DRAFT
                val contactId = priceProposal.contact?.uuid
                if (isDraft) {
                    repository.updateProposalStatus(contactUuid, PriceProposalStatus.SENT)
                } else {
                    Completable.complete()
                }.andThen(deleteContact(contactId))
            }
            .onErrorComplete()
    }

    /** A proposal left the board: its change is synced. */
    fun onProposalRemoved(proposalUuid: String): Completable =
        Completable.complete().syncBefore(syncUseCase, true)

    /** A shared proposal counts as sent, then the change is synced. */
    fun onProposalShared(proposalUuid: String): Completable =
        repository.updateProposalStatus(proposalUuid, PriceProposalStatus.SENT).syncBefore(syncUseCase, true)

    fun deleteContact(contactId: String?): Completable {
        // Each step starts only after the previous one completes, so a failure skips the later
        // steps; onErrorComplete then turns that failure into completion before syncBefore.
        return removeFromBoard(contactId, sync = false)
            .andThen(deleteCall(contactId, sync = false))
            .andThen(removeBusinessCardMessage(contactId, sync = false))
            .andThen(archiveContact(contactId, sync = false))
            .handleCompletable().onErrorComplete().syncBefore(syncUseCase, true)
    }

    fun removeFromBoard(contactId: String?, sync: Boolean): Completable {
        // A null id yields an already-completed Completable, as in the three helpers below.
        return contactId?.let { boardUseCase.setContactSync(it, sync) } ?: Completable.complete()
    }

    fun archiveContact(contactId: String?, sync: Boolean): Completable {
        return contactId?.let { archiveContactUseCase.archiveContact(it, sync).ignoreElement() } ?: Completable.complete().onErrorComplete()
    }

    fun deleteCall(contactId: String?, sync: Boolean): Completable {
        return contactId?.let { deleteCallUseCase.deleteCalls(it, sync) } ?: Completable.complete()
    }

    fun removeBusinessCardMessage(contactId: String?, sync: Boolean): Completable {
        return contactId?.let { removeBusinessCardMessageUseCase.syncContact(it, sync) } ?: Completable.complete()
    }
}
