package unnamed

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.Header

interface BoardApi {

    @hub("board")
    fun createBoard(
        @Header("Authorization") authHeader: String,
        @Body board: BoardRemoteDto
    ): Completable
}
