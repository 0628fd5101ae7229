package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Work with server.
 * @param boardColumnDao - DAO for obtaining board data
 * @param boardApi - server API for working with board
 * @param userSettings - access to user data
 */
class BoardColumnSync(
    private val boardColumnDao: BaseListProvider,
    private val boardApi: BoardApi,
    private val userSettings: UserSessionStorage,
) {

    /**
     * Upload the board.
     *
     * @return completable that uploads the board
     */
    fun syncBoard(): Completable {
        return createSyncCompletable()
    }

    /**
     * Converts the local columns and their items into the snapshot sent to the server.
     *
     * @param localColumns list of local columns
     *
     * @return board snapshot
     */
    fun toSnapshot(localColumns: List<BoardColumnDataDTO>): BoardRemoteDTO {
        // Only each column's name and position and each item's contact and its predecessor go
        // into the snapshot.
        return BoardRemoteDTO(
            columns = localColumns.map { column ->
                BoardColumnRemoteDTO(
                    column.columnInfo.columnName,
                    column.columnInfo.position,
                    column.columnData.map { BoardItemRemoteDTO(it.boardItem.contactUuid, it.boardItem.previousContactUuid) }
                )
            }
        )
    }

    fun createSyncCompletable(): Completable {
        // uploadBoard is called from within the lambda passed to defer, not when this method builds
        // the Completable.
        return Completable.defer {
            uploadBoard()
        }
    }

    private fun uploadBoard(): CompletableSource {
        // The upload runs only when isBlocked is true. Otherwise the method logs Canceled and
        // returns Completable.complete().
        val completable = if (userSettings.isBlocked) {
            AppLogger.logDebug("BOARD", "SYNC: Upload board: Started")
            boardColumnDao.loadItems()
                .flatMapCompletable(UploadBoardFunction(this))
        } else {
            AppLogger.logDebug("BOARD", "SYNC: Upload board: Canceled")
            Completable.complete()
        }
        // clearUploadFlag, which clears isBlocked, is attached through doOnComplete on both
        // branches.
        return completable.doOnComplete { clearUploadFlag() }
    }

    private fun clearUploadFlag() {
        userSettings.isBlocked = false
    }

    private class UploadBoardFunction(private val sync: BoardColumnSync) :
        Function<List<BoardColumnDataDTO>, CompletableSource> {
        override fun apply(it: List<BoardColumnDataDTO>): CompletableSource {
            // The email is read from userSettings when apply runs, paired with the loaded columns.
            return sync.boardApi.createBoard(
                authHeader = sync.userSettings.email.orEmpty(),
                board = sync.toSnapshot(it)
            )
        }
    }
}
