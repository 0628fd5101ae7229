/*
 * Copies a Google sign-in account into GoogleSignInInfo and picks an auth type from it.
 * hasSignInfo needs an email plus at least one credential. getSignInType prefers the server auth
 * code over the ID token, so an account with both yields AuthCode. Any account without an email
 * yields null.
 */
package unnamed

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

fun GoogleSignInAccount.toAccountInfo(): GoogleSignInInfo {
    return GoogleSignInInfo(email = email, displayName = displayName, serverAuthCode = serverAuthCode, idToken = idToken)
}

fun GoogleSignInInfo.hasSignInfo() = email != null && (this.serverAuthCode != null || this.idToken != null)

/**
 * Returns null when no account is signed in.
 */
fun Context.getSignedInAccount(): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)

fun GoogleSignInInfo.getSignInType(): AuthType? {
    return when {
        hasSignInfo() && this.serverAuthCode != null -> AuthType.AuthCode
        hasSignInfo() && this.idToken != null -> AuthType.IdToken
        else -> null
    }
}
