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
        // Only uuids and positions of columns and items go into the snapshot. For two columns
        // holding three items, that is five uuid/position pairs.
        return BoardRemoteDTO(
            columns = localColumns.map { column ->
                BoardColumnRemoteDTO(
                    column.columnInfo.uuid,
                    column.columnInfo.position,
                    column.columnData.map { BoardItemRemoteDTO(it.boardItem.uuid, it.boardItem.position) }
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
        // clearUploadFlag, which calls setPremium(false), is attached through doOnComplete on both
        // branches.
        return completable.doOnComplete { clearUploadFlag() }
    }

    private fun clearUploadFlag() {
        userSettings.setPremium(false)
    }

    private class UploadBoardFunction(private val sync: BoardColumnSync) :
        Function<List<BoardColumnDataDTO>, CompletableSource> {
        override fun apply(it: List<BoardColumnDataDTO>): CompletableSource {
            // The email is read from userSettings when apply runs, paired with the loaded columns.
            return sync.boardApi.createBoard(
                email = sync.userSettings.email,
                boardSnapshot = sync.toSnapshot(it)
            )
        }
    }
}
