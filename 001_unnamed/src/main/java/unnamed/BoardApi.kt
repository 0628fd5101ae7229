/*
 * Declares a Retrofit endpoint that sends a board as the body of an authorized PATCH to "board".
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH

interface BoardApi {

    @PATCH("board")
    fun createBoard(
        @Header("Authorization") authHeader: String,
        @Body board: BoardRemoteDTO
    ): Completable
}
