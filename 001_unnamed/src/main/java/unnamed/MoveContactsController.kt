/*
 * Coordinates moving contacts to a board column and reports the state a move dialog needs. The
 * read methods delegate to the move-state and title use cases. getMoveToStateByUuids also pairs
 * that state with the first team-member list. moveContacts first copies the contacts, then runs a
 * fixed sequence on the uuids the copy emits: place them in the column, optionally assign them,
 * unarchive them, hide price proposals, delete calls and sync contacts. Each of those steps passes
 * sync = false, so a single sync runs at the end. moveContact does the same for one contact and
 * returns the uuid from the insert.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith
import kotlin.jvm.internal.Ref

class MoveContactsController(
    private val boardUseCase: ContactRepository,
    private val removePriceProposalUseCase: PriceProposalInteractor,
    private val deleteCallUseCase: DeleteCallUseCase,
    private val removeBusinessCardMessageUseCase: ContactSyncService,
    private val contactInfoUseCase: ContactRepository4,
    private val syncUseCase: SyncUseCase,
    private val getMoveStateUseCase: GetMoveStateUseCase,
    private val getMoveToLabelUseCase: ContactTitleResolver,
    private val assignContactUseCase: AssignContactUseCase,
    private val workspaceStateManager: PermissionsStore,
    private val teamMembersUseCase: TeamMemberUseCase,
    private val contactCopyHandler: ContactWorkspaceCopier
) {
    fun fetchMoveToLabel(contactUuid: String): Single<Maybe<String>> = getMoveToLabelUseCase.resolveTitle(contactUuid)

    fun getMoveState(contact: Contact): Single<ContactDialogRequest> =
        getMoveStateUseCase.getMoveContactResult(contact)

    fun getMoveStateByUuid(contactUuid: String): Single<ContactDialogRequest> =
        getMoveStateUseCase.getMoveResultByUuid(contactUuid)

    /**
     * isMoveTo and the member list are applied only when the workspace has multiple members and
     * the state is a MoveToStateList. Every other result is returned unchanged, so isMoveTo is
     * then ignored.
     */
    fun getMoveToStateByUuids(contactUuids: List<String>, isMoveTo: Boolean): Single<ContactsViewState> =
        getMoveStateUseCase.getMoveToStateForUuids(contactUuids)
            .zipWith(teamMembersUseCase.observeTeamMemberModels().firstOrError())
            .map {
                LogUtils.debug(LogTag.STREAM_TAG, { "getMoveToStateByUuids ${it.first}" })
                // Any other state subclass falls through the safe cast and is returned as-is.
                if (workspaceStateManager.hasMultipleMembers()) {
                    (it.first as? MoveToStateList)?.copy(members = it.second, isMoveTo = isMoveTo)
                        ?: it.first
                } else {
                    it.first
                }
            }

    /**
     * The LongRef gives the callbacks a mutable start time, set when the chain is subscribed.
     * Every logged duration is measured from that moment, and each call gets its own ref.
     */
    fun moveContacts(contactUuids: List<String>, columnId: String, member: TeamMember?) =
        Ref.LongRef().let { startTime ->
            contactCopyHandler.copyContacts(contactUuids)
                .doOnSubscribe { startTime.element = currentTimeMillis(); LogUtils.debug(LogTag.STREAM_TAG, { "doOnSubscribe contactCopyHandler.onMoveTo" }) }
                .doOnSuccess { LogUtils.debug(LogTag.STREAM_TAG, { "doOnSuccess contactCopyHandler.onMoveTo duration:: ${currentTimeMillis() - startTime.element}" }) }
                .flatMapCompletable { contactUuids ->
                    val time = currentTimeMillis()
                    // The inner contactUuids is the list emitted by copyContacts, which shadows
                    // the parameter, so every later step acts on that list. The steps are chained
                    // with andThen, so they run one after another, and an error stops the
                    // remaining steps, including the final sync.
                    boardUseCase.moveContactsToColumn(contactUuids, columnId)
                        .doOnComplete { AppLogger.log("STREAM_TAG", "MoveTo: insertOrUpdateContacts: ${currentTimeMillis() - time}") }
                        .doOnComplete {
                            LogUtils.debug(LogTag.STREAM_TAG, { "doOnComplete insertOrUpdateContacts:: ${currentTimeMillis() - startTime.element}" })
                        }
                        .andThen(member?.let {
                            // This step runs only when a member is given. A null member
                            // substitutes Completable.complete(), so the chain continues without
                            // assigning.
                            assignContactUseCase.assignContactList(contactUuids, it.uniqueKey)
                                .doOnComplete {
                                    LogUtils.debug(LogTag.STREAM_TAG, { "doOnComplete assignContactList:: ${currentTimeMillis() - startTime.element}" })
                                }
                        } ?: Completable.complete())
                        .andThen(contactInfoUseCase.setArchivedForContacts(contactUuids, isArchived = false, sync = false))
                        .andThen(removePriceProposalUseCase.hideContacts(contactUuids, sync = false))
                        .andThen(deleteCallUseCase.deleteCalls(contactUuids, sync = false))
                        .andThen(removeBusinessCardMessageUseCase.syncContacts(contactUuids, sync = false))
                        .doOnComplete { LogUtils.debug(LogTag.STREAM_TAG, { "doOnComplete all chain:: ${currentTimeMillis() - startTime.element}" }) }
                        .andThen(Completable.complete().syncBefore(syncUseCase, sync = true))
                }
                .subscribeOnIo()
        }

    /**
     * The cleanup steps use the incoming contactUuid, while the Single emits insertedUuid from the
     * insert. The sync is attached after all of these steps succeed.
     */
    fun moveContact(contactUuid: String, contactWorkspaceId: String?, toColumnId: String): Single<String> =
        boardUseCase.insertOrUpdateContact(
            contactUuid,
            contactWorkspaceId,
            null,
            toColumnId,
            false
        ).flatMap { insertedUuid ->
            Completable.complete()
                .andThen(contactInfoUseCase.setArchived(contactUuid, isArchived = false, sync = false))
                .andThen(removePriceProposalUseCase.hideContact(contactUuid, sync = false))
                .andThen(deleteCallUseCase.deleteCall(contactUuid, sync = false))
                .andThen(removeBusinessCardMessageUseCase.syncContact(contactUuid, sync = false))
                .toSingle { insertedUuid }
                .syncAfter(syncUseCase, sync = true)
                .subscribeOnIo()
        }
}
