/*
 * Receives the LoginResult of a Facebook login for handling.
 */
package unnamed

import com.facebook.login.LoginResult

interface FacebookResultHandler {
    fun handleResult(loginResult: LoginResult)
}
