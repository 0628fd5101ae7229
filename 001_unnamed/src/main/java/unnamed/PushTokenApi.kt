/*
 * Retrofit endpoint that posts a push token body to account/push_token with an Authorization
 * header the caller supplies.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PushTokenApi {
    @POST("account/push_token")
    fun registerPushToken(@Header("Authorization") authHeader: String,
        @Body tokenRemoteDTO: TokenRemoteDto): Completable
}
