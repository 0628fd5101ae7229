package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * Use case for handling the Microsoft OAuth authentication flow.
 *
 * Sends the OAuth authorization code to the backend, stores the returned login,
 * marks Microsoft as the auth provider and refreshes the push token.
 */
class MicrosoftAuthUseCase(
    private val callAiRepository: EmailConfirmationApi,
    private val userSettings: UserSessionStorage,
    private val accountSwitchGuard: AccountSwitchGuard,
    private val pushTokenManager: PushTokenManager
) {

    /**
     * Exchange Microsoft OAuth code for app tokens to be stored in the storage.
     *
     * @param code OAuth authorization code from Microsoft authentication
     * @param email user email
     * @return [Single] with [AuthResult] if succeeded, or an error if failed
     */
    fun authenticate(code: String, email: String): Single<AuthResult> {
        // doOnError sits before map, so it logs only failures from sendEmailCode. An exception
        // from the guard or from storage still fails the Single but is not logged here.
        return callAiRepository.sendEmailCode(code, email)
            .doOnSuccess(AuthSuccessConsumer.instance)
            .doOnError(AuthErrorConsumer.instance)
            .map { authResult ->
                accountSwitchGuard.guardAccountSwitch(authResult)
                userSettings.setLogin(authResult)
                // Set provider to MICROSOFT after successful login
                userSettings.provider = AuthProvider.MICROSOFT
                authResult
            }
            .doOnSuccess { pushTokenManager.refresh() }
    }

    private class AuthSuccessConsumer : Consumer<AuthResult> {
        override fun accept(authResult: AuthResult) {
            AppLogger.debug("MicrosoftAuthUseCase", "Backend response success")
            AppLogger.debug("MicrosoftAuthUseCase", "User ID: ${authResult.userId}")
            // Logs whether a token is present, never its value.
            AppLogger.debug("MicrosoftAuthUseCase", "Token received: ${authResult.accessToken != null}")
        }

        companion object {
            /**
             * Stateless, so one shared instance serves every call.
             */
            val instance = AuthSuccessConsumer()
        }
    }

    private class AuthErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            AppLogger.error("MicrosoftAuthUseCase", "=== Backend Error Details ===")
            AppLogger.error("MicrosoftAuthUseCase", "Error type: ${error.javaClass.simpleName}")
            AppLogger.error("MicrosoftAuthUseCase", "Error message: ${error.message}")
            
            // Only HTTP failures carry a status code, body and headers. Network or parse errors
            // skip this block.
            if (error is retrofit2.HttpException) {
                val httpException = error as retrofit2.HttpException
                val errorCode = httpException.code()
                // string() reads and consumes the error body, so it can be read only once.
                val errorBody = httpException.response()?.errorBody()?.string()
                AppLogger.error("MicrosoftAuthUseCase", "HTTP Code: $errorCode")
                AppLogger.error("MicrosoftAuthUseCase", "Response body: $errorBody")
                AppLogger.error("MicrosoftAuthUseCase", "Response headers: ${httpException.response()?.headers()}")
            }
            AppLogger.error("MicrosoftAuthUseCase", "Stack trace:", error)
        }

        companion object {
            val instance = AuthErrorConsumer()
        }
    }
}
