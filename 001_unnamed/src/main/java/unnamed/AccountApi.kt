/*
 * Declares account and sign-in HTTP endpoints for Retrofit. Each call returns an RxJava
 * Completable or Single, so no request is sent until something subscribes. Callers supply the
 * Authorization header value themselves. The Localized variants post to the same path as their
 * plain counterparts and add an accept-language header.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

import kotlin.Unit

interface AccountApi {

    @PUT("account/logout")
    fun logout(
        @Header("Authorization") token: String
    ): Completable

    @DELETE("account")
    fun deleteAccount(
        @Header("Authorization") token: String
    ) : Completable

    @PUT
    fun deleteAccountByUrl(
        @Header("Authorization") token: String,
        @Url url: String
    ):Completable


    @PATCH("account")
    fun updateAccount(@Header("Authorization") token: String, @Body name: AccountNameRequest): Completable

    @POST("vendor/connect/google_com")
    fun connectGoogle(@Body googleCredentials: GoogleCredentials): Single<AuthResult>


    @POST("vendor/connect/google_com")
    fun connectGoogleLocalized(
        @Header("accept-language") locale: String,
        @Body googleCredentials: GoogleCredentials
    ): Single<AuthResult>


    @POST("vendor/connect/microsoft")
    fun connectMicrosoft(@Body data: CodeRequest): Single<AuthResult>


    @POST("vendor/connect/microsoft")
    fun connectMicrosoftLocalized(
        @Header("accept-language") locale: String,
        @Body data: CodeRequest
    ): Single<AuthResult>


    @POST("debug/delete_account")
    fun deleteAccountDebug(@Body deleteAccountDto: AccountDeleteRequest): Completable


    @GET("debug/unauthorized")
    fun unauthorizedDebug(): Single<Unit>
}
