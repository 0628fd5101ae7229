/*
 * Retrofit interface for the calls endpoints: a POST that sends a sync body and returns the remote
 * result, and a DELETE that carries uuids in its body.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST

interface CallsApi {

    @POST("calls/sync")
    fun syncCalls(
        @Header("Authorization") authHeader: String,
        @Body body: SyncBody
    ): Single<SyncRemoteDTO>

    @HTTP(method = "DELETE", path = "calls", hasBody = true)
    fun deleteCalls(
        @Header("Authorization") authHeader: String,
        @Body uuids: List<String>
    ): Completable
}
