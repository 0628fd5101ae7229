/*
 * Retrofit PATCH to board/sync that sends board settings with an Authorization header; the
 * Completable only signals success or failure.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH

interface BoardSyncApi {

    @PATCH("board/sync")
    fun syncBoard(
        @Header("Authorization") authHeader: String,
        @Body board: BoardSettingsDto,
    ): Completable
}
