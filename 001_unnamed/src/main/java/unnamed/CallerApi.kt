package unnamed

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The caller-ID service: what is known about the owners of phone numbers. Its URLs hold "callers"
 * (HttpTelemetry hides such URLs, which carry the numbers).
 */
interface CallerApi {

    /** One number's caller info; fails (HTTP 404) when the service knows nothing. */
    @GET("callers")
    fun getCallerInfo(@Query("phone") phoneNumber: String, @Query("email") email: String?): Maybe<CallerInfoDTO>

    /** Caller info of many numbers at once, keyed by number. */
    @POST("callers")
    fun fetchCallers(@Body body: CallersRequestBody, @Query("email") email: String?): Single<Map<String, CallerInfoDTO>>
}
