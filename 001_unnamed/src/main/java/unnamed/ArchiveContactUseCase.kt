/*
 * Archives contacts in batches and undoes archiving. Archiving first reads one snapshot per
 * contact: its call uuids, whether its price-proposal hidden status was true, and its board item.
 * It then runs the removal steps, notifies the listener with archived states and emits the
 * snapshots as UndoHandle values. Restoring replays those handles, clears the archived flag and
 * notifies the listener with unarchived states, so the handles from archiveContacts are what
 * restoreContacts needs.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

class ArchiveContactUseCase(
    private val deleteCallUseCase: DeleteCallUseCase,
    private val removePriceProposalUseCase: PriceProposalInteractor,
    private val contactInfoUseCase: ContactRepository4,
    private val removeBusinessCardMessageUseCase: ContactSyncService,
    private val priceProposalRepository: PriceProposalRepository2,
    private val localCallRepository: CallRepository2,
    private val boardRepository: BoardRepository,
    private val boardUseCase: ContactRepository,
    private val syncUseCase: SyncUseCase,
    private val onArchiveStatusChangedListener: StatesListener
) {
    /**
     * Pre-archive snapshot of one contact. hasActiveBoardProposal is set when the hidden status
     * was true, and boardItem is filled only for contacts whose status was false.
     */
    data class UndoHandle(
        val contactUuid: String,
        val hasActiveBoardProposal: Boolean = false,
        val boardItem: CollabBoardItem? = null,
        val callUuids: List<String> = emptyList()
    )

    /**
     * If the batch yields no handle, FirstHandleOrDefault substitutes an empty handle for
     * contactUuid, so the Single still emits a value.
     */
    fun archiveContact(contactUuid: String, sync: Boolean = true): Single<UndoHandle> =
        archiveContacts(listOf(contactUuid), sync)
            .map(FirstHandleOrDefault(contactUuid))

    /**
     * Removal is subscribed inside flatMap only after the snapshot succeeds, so the handles
     * describe state before any removal. If a removal step fails, no handles are emitted and the
     * listener is not notified.
     */
    fun archiveContacts(contactUuids: List<String>, sync: Boolean = true): Single<List<UndoHandle>> =
        collectHandleSnapshots(contactUuids)
            .flatMap { handles ->
                removeContactData(contactUuids)
                    .syncBefore(syncUseCase, sync)
                    .toSingle { handles }
            }
            .doOnSuccess { notifyArchiveStatus(contactUuids, true) }
            .handleSingle()

    /**
     * The steps run in order through andThen, and an error stops the ones after it.
     */
    private fun removeContactData(contactUuids: List<String>) =
        with(contactInfoUseCase) { setArchivedForContacts(contactUuids, true, false) }
            .andThen(deleteCallUseCase.deleteCalls(contactUuids, false))
            .andThen(boardUseCase.setContactsSync(contactUuids, false))
            .andThen(removePriceProposalUseCase.hideContacts(contactUuids, sync = false))
            .andThen(removeBusinessCardMessageUseCase.syncContacts(contactUuids, false))

    // Builds one handle per contact from its calls, price proposal state and board items.
    private fun collectHandleSnapshots(contactUuids: List<String>): Single<List<UndoHandle>> {
        // For example, calls c1(A), c2(A) and c3(B) give {A=[c1, c2], B=[c3]}.
        val callsSingle = localCallRepository.getCallsByContactUuid(contactUuids)
            .map(CallsByContactGrouper)

        // The board query receives only the contacts whose hidden status is false, so a handle
        // from this chain has either the proposal mark or a board item, never both.
        val archivedHandlesSingle = priceProposalRepository.getContactHiddenStatus(contactUuids)
            .map(ArchiveStatusSplitter)
            .flatMap { (archivedUuids, activeUuids) ->
                val restoredHandles = Single.just(archivedUuids)
                    .map(ArchivedHandlesMapper)

                val boardHandles = boardRepository.getItemsByContacts(activeUuids)
                    .map(BoardHandlesMapper)

                Singles.zip(restoredHandles, boardHandles)
                    .map(HandleListMerger)
            }

        // zip fails the whole snapshot if either source fails.
        return Singles.zip(callsSingle, archivedHandlesSingle)
            .map(HandlesWithStatus(contactUuids))
    }

    /**
     * Lookup errors become false instead of propagating.
     */
    fun isArchivedContact(contactUuid: String) =
        contactInfoUseCase.isContactSynced(contactUuid).onErrorReturn { false }

    fun getArchiveStatuses(contactUuids: List<String>) =
        contactInfoUseCase.getSpammerStates(contactUuids)

    private fun notifyArchiveStatus(contactUuids: List<String>, isArchived: Boolean) {
        onArchiveStatusChangedListener.onStatesChanged(contactUuids.map { ArchivedState(it, isArchived) })
    }

    /**
     * The default handle has no calls, board item or proposal mark, so call deletion is skipped
     * and the proposal and board steps get empty lists.
     */
    fun restoreContact(contactUuid: String, sync: Boolean, disposable: Boolean): Completable =
        restoreContacts(listOf(contactUuid), listOf(UndoHandle(contactUuid)), sync, disposable)

    // Restores the calls first, then the price proposals and board items.
    private fun restoreUndoHandles(handles: List<UndoHandle>): Completable {
        // Deferred so the partition is computed at subscription, after the call step completes.
        val restorePriceProposalsAndBoard = Completable.defer {
            val (withActiveProposal, withoutProposal) = handles.partition { it.hasActiveBoardProposal }

            val restorePriceProposalCompletable = removePriceProposalUseCase.hideContacts(
                contactUuids = withActiveProposal.map { it.contactUuid },
                false
            )

            val restoreBoardItemsCompletable = boardRepository.updateBoardItems(
                boardItems = withoutProposal.mapNotNull { it.boardItem }
            )

            restorePriceProposalCompletable.andThen(restoreBoardItemsCompletable)
        }

        val deleteCallsCompletable = Completable.defer {
            val callUuids = handles.flatMap { it.callUuids }
            Logger.log(LogCategory.CALLS) { "restoreCalls uuids $callUuids" }

            // This passes call uuids, whereas removeContactData passes contact uuids. An empty
            // list skips the call entirely.
            if (callUuids.isNotEmpty()) deleteCallUseCase.deleteCalls(callUuids) else Completable.complete()
        }

        return deleteCallsCompletable
            .andThen(restorePriceProposalsAndBoard)
    }

    fun restoreContact(contactUuid: String, handle: UndoHandle, sync: Boolean = true) =
        restoreContacts(listOf(contactUuid), listOf(handle), sync)

    /**
     * The archived flag is cleared for contactUuids, which need not match the contacts in handles.
     * The listener hears only on completion.
     */
    fun restoreContacts(
        contactUuids: List<String>,
        handles: List<UndoHandle>,
        sync: Boolean = true,
        disposable: Boolean = false
    ) =
        restoreUndoHandles(handles)
            .andThen(removeContactInfo(contactUuids))
            .syncBefore(syncUseCase, sync)
            .doOnComplete { notifyArchiveStatus(contactUuids, false) }
            .optionallyHandleCompletable(disposable)

    private fun removeContactInfo(contactUuids: List<String>) =
        with(contactInfoUseCase) { setArchivedForContacts(contactUuids, false, false) }

}
