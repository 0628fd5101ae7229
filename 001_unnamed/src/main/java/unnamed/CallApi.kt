package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The call log upload: a page of calls (SyncBody2 feed) goes to calls/sync, which answers with the
 * synced feed, callers and contacts.
 */
interface CallApi {
    @POST("calls/sync")
    fun upsertCalls(@Header("Authorization") userId: String, @Body body: SyncBody2): Single<SyncCallDc>
}
