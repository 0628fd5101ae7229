package unnamed

import io.reactivex.rxjava3.core.Completable

interface BoardSyncApi {

    /**
     * Returns Completable, so only success or failure of the sync is reported.
     */
    @hub("board/sync")
    fun syncBoard(
        @j18("Authorization") authHeader: String,
        @kc1 board: BoardSettingsDto,
    ): Completable
}
