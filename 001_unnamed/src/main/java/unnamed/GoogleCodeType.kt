package unnamed

/**
 * What Google sign-in handed back to confirm the account with: a server auth code or an ID token.
 */
enum class GoogleCodeType {
    AuthCode,
    IdToken,
}
