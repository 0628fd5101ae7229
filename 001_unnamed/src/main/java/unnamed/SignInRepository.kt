package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Exchanges a sign-in provider's code for the app's session at the backend's vendor/connect
 * endpoints: Microsoft's auth code (MicrosoftAuthUseCase) and Google's auth code or ID token
 * (EmailSignInUseCase, which names the kind of code).
 */
class SignInRepository(private val api: AccountApi) : EmailConfirmationApi {
    override fun sendEmailCode(code: String, email: String): Single<AuthResult> =
        api.connectMicrosoft(CodeRequest(code, email))

    override fun sendEmailCodeWithType(code: String, email: String, type: GoogleCodeType): Single<AuthResult> =
        api.connectGoogle(GoogleCredentials(code, email, type.name))
}
