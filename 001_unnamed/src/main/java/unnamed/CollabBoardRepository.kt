package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO
import io.reactivex.rxjava3.core.Single

class CollabBoardRepository(
    private val boardDao: CollabBoardDao,
    private val workspaceManager: Provider3<WorkspacePrefs>,
) {
    fun getCurrentWorkspaceId(): String = WorkspaceUtils.currentActiveWorkspaceId(workspaceManager.get())

    /**
     * The lookup and the create happen under this instance's lock, so two callers cannot both find
     * no board and insert two.
     */
    @Synchronized
    fun getCurrentBoardId(): Int {
        return boardDao.getFirstBoardForWorkspace(getCurrentWorkspaceId())?.id ?: createBoard(getCurrentWorkspaceId())
    }

    @Synchronized
    fun getBoardId(workspaceId: String): Int {
        return boardDao.getFirstBoardForWorkspace(workspaceId)?.id
            ?: throw IllegalStateException("No board for workspace: $workspaceId")
    }

    @Synchronized
    fun ensureBoardId(workspaceId: String): Int = createBoard(workspaceId)

    /**
     * The new board starts at position 0 and is flagged needsSync.
     */
    @Synchronized
    fun createBoard(workspaceId: String): Int {
        val time = currentTimeMillis()
        boardDao.insertOne(
            CollabBoardLocalDTO(
                workspaceId = workspaceId,
                orderInfo = OrderSyncStatus(
                    created = time,
                    modified = time,
                    orderPosition = 0,
                    needsSync = true,
                ),
            )
        )

        // The id comes from re-reading the workspace's first board, not from the insert result.
        return getBoardId(workspaceId)
    }

    /**
     * A null workspaceId falls back to the current workspace. getBoardId throws when that
     * workspace has no board.
     */
    fun getBoardIdAsync(workspaceId: String?): Single<Int> = Single.fromCallable { workspaceId.findBoardIdOrCurrent() }

    private fun String?.findBoardIdOrCurrent(): Int = getBoardId(this ?: getCurrentWorkspaceId())
}
