package unnamed

/**
 * What the app keeps of a signed-in Google account: its email and name and the credential Google
 * handed back (a server auth code or an ID token, either may be absent).
 */
data class GoogleSignInInfo(
    val email: String?,
    val displayName: String?,
    val serverAuthCode: String?,
    val idToken: String?,
)
