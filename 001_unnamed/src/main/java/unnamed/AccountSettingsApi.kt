/*
 * Retrofit declarations for writing and reading the account settings resource. Both calls send the
 * caller's access token as the Authorization header and return RxJava Single results.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountSettingsApi {
    @POST("account/settings")
    fun updateAccountSettings(
        @Header("Authorization") accessToken: String,
        @Body accountSettings: UserSettingsDc,
    ): Single<Any>

    @GET("account/settings")
    fun getAccountSettings(
        @Header("Authorization") accessToken: String,
    ): Single<UserSettingsDc>
}
