package unnamed

import io.reactivex.rxjava3.core.Single

class EmailSignInUseCase(
    private val callAiRepository: EmailConfirmationApi,
    private val userSettings: UserSessionStorage,
    private val accountSwitchGuard: AccountSwitchGuard,
    private val pushTokenManager: PushTokenManager
) {

    fun signIn(
        code: String,
        email: String,
        type: GoogleCodeType
    ): Single<AuthResult> {
        return callAiRepository.sendEmailCodeWithType(code, email, type).map { authResult ->
            // Guard against an account switch before the new session is stored
            accountSwitchGuard.guardAccountSwitch(authResult)
            // Store the auth result and set the provider
            userSettings.setLogin(authResult)
            userSettings.provider = AuthProvider.GOOGLE
            authResult
        }.doOnSuccess {
            // Runs only after the guard and the session save succeed; if either throws, no token
            // is registered.
            pushTokenManager.registerToken()
        }
    }
}
