/*
 * Retrofit endpoint that POSTs a callback request with an Authorization header and emits one
 * response object.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface CallbackApi {

    @POST("assistant/calls/callback")
    fun requestCallback(
        @Header("Authorization") authHeader: String,
        @Body body: CallbackRemoteDTO
    ): Single<CallbackResponseRemoteDTO>

}
