/*
 * Resolves a workspace to the id of the first board row stored for it, and creates a board row
 * when none exists. The synchronous lookup and create methods share the instance lock, so the
 * check-then-insert in the getOrCreate methods cannot interleave with another synchronized call on
 * the same repository. The async variants wrap the same lookup in a Single that runs only when
 * subscribed. The current workspace id is asked of the workspace manager on each use.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardLocalDTO
import io.reactivex.rxjava3.core.Single

class CollabTagBoardRepository(
    private val boardDao: BoardDao,
    private val workspaceManager: Provider2<WorkspaceManager>,
) {
    /**
     * Throws IllegalStateException naming the workspace when no board row exists; it never creates
     * one.
     */
    @Synchronized
    fun getBoardId(workspaceId: String): Int =
        checkNotNull(boardDao.getFirstByWorkspace(workspaceId)) {
            "No board for workspace: $workspaceId"
        }.id

    private fun current() = workspaceManager.get().currentActiveWorkspaceId()

    @Synchronized
    fun getOrCreateCurrentBoardId(): Int {
        val existing = boardDao.getFirstByWorkspace(current())
        // current() is queried again for the create branch, so the board is created for whatever
        // workspace is active at that moment.
        return if (existing != null) existing.id else createBoard(current())
    }

    fun getCurrentBoardIdAsync(): Single<Int> {
        return Single.fromCallable { current() }
            .flatMap { getBoardIdAsync(it) }
    }

    fun getBoardIdAsync(workspaceId: String?): Single<Int> {
        // A null id falls back to the current workspace; a missing board arrives as an error on
        // the Single, not as a thrown exception.
        return Single.fromCallable { boardIdOrCurrent(workspaceId) }
    }

    private fun boardIdOrCurrent(workspaceId: String?): Int {
        return getBoardId(
            workspaceId = workspaceId ?: current()
        )
    }

    @Synchronized
    fun getOrCreateBoardId(workspaceId: String): Int {
        val existing = boardDao.getFirstByWorkspace(workspaceId)
        return if (existing != null) existing.id else createBoard(workspaceId)
    }

    @Synchronized
    private fun createBoard(workspaceId: String): Int {
        // Both timestamps take the same instant, and the row is marked updated with no pending
        // action.
        val now = TimeUtils.now()
        boardDao.insert(
            CollabTagBoardLocalDTO(
                workspaceId = workspaceId,
                syncStatus = OrderSyncStatus(now, now, pendingAction = 0, updated = true)
            )
        )
        // The id is read back after the insert rather than taken from the insert call.
        return getBoardId(workspaceId)
    }
}
