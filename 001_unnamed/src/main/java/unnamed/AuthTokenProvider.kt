/*
 * Supplies an auth token and builds a "Bearer <token>" Authorization header value from it.
 */
package unnamed

interface AuthTokenProvider {

    fun isAuthorized(): Boolean

    val authorizationHeader: String
        get() = "Bearer $token"

    val token: String
}
