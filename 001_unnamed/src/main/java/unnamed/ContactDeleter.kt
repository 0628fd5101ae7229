package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import io.reactivex.rxjava3.core.Completable

class ContactDeleter(
    private val boardUseCase: BoardUseCase,
    private val deleteCallUseCase: DeleteCallUseCase,
    private val removeBusinessCardMessageUseCase: RemoveBusinessCardMessageUseCase,
    private val repository: PriceProposalRepository,
    private val syncUseCase: SyncUseCase,
    private val archiveContactUseCase: ArchiveContactUseCase
) {

    /**
     * A DRAFT proposal is marked SENT before the contact is deleted. Any other status goes
     * straight to deletion. The contact id comes from the proposal, so a proposal without a
     * contact skips every deletion step.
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
                }.c(deleteContact(contactId))
            }
            .E()
    }

    fun deleteContact(contactId: String?): Completable {
        // The steps run in sequence with sync = false. Syncing is left to syncBefore, not done by
        // each step.
        return removeFromBoard(contactId, sync = false)
            .c(deleteCall(contactId, sync = false))
            .c(removeBusinessCardMessage(contactId, sync = false))
            .c(archiveContact(contactId, sync = false))
            .handleCompletable().E().syncBefore(syncUseCase, true)
    }

    fun removeFromBoard(contactId: String?, sync: Boolean): Completable {
        // A null id skips the use case entirely.
        return contactId?.let { boardUseCase.removeContact(it, sync) } ?: Completable.complete()
    }

    fun archiveContact(contactId: String?, sync: Boolean): Completable {
        return contactId?.let { archiveContactUseCase.archive(it, sync, true) } ?: Completable.complete().E()
    }

    fun deleteCall(contactId: String?, sync: Boolean): Completable {
        return contactId?.let { deleteCallUseCase.deleteCalls(it, sync) } ?: Completable.complete()
    }

    fun removeBusinessCardMessage(contactId: String?, sync: Boolean): Completable {
        return contactId?.let { removeBusinessCardMessageUseCase.remove(it, sync) } ?: Completable.complete()
    }
}
