/*
 * Verifies email codes through the account API, choosing a localized endpoint when a device
 * language is known. Both verification methods defer their work, so the language is read again on
 * every subscription, and each uses the localized call only for a non-blank language.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class AuthRepository(
    private val accountApi: AccountApi,
    private val userSettings: UserSessionStorage
) : VerificationCodeRepository {

    override fun verifyCode(code: String, email: String): Single<LoginResponse> {
        // Logging is attached only on this path; verifyCodeWithType returns the same kind of
        // result without it.
        return Single.defer {
            val request = EmailCodeRequest(code, email)
            val language = preferredLanguage()
            (if (!language.isNullOrBlank()) accountApi.verifyEmailCodeLocalized(language, request) else accountApi.verifyEmailCode(request))
                .doOnSuccess { ErrorLogger.logDebug("CallAiRepository", "API Success - User ID: " + it.userId) }
                .doOnError { ErrorLogger.logFailure("CallAiRepository", "API Error", it) }
        }
    }

    override fun verifyCodeWithType(code: String, email: String, type: VerificationType): Single<LoginResponse> {
        return Single.defer {
            // The verification type is sent as its value field.
            val request = TypedCodeRequest(code, email, type.value)
            val language = preferredLanguage()
            if (!language.isNullOrBlank()) {
                accountApi.confirmCodeLocalized(language, request)
            } else {
                accountApi.confirmCode(request)
            }
        }
    }

    // Prefers the system locale's language, falling back to the default locale's
    fun preferredLanguage(): String? {
        val systemLocaleLang: String?
        val defaultLocaleLang: String?
        try {
            val locale = systemLocale()
            systemLocaleLang = locale?.language.emptyToNull()
            defaultLocaleLang = Locale.getDefault().language.emptyToNull()
            AppLogger.log("Language", "systemLocaleLang: $systemLocaleLang:: defaultLocaleLang: $defaultLocaleLang")
        } catch (e: Exception) {
            // Any failure while reading locales is reported and yields null, which sends both
            // callers to the non-localized endpoints.
            reportException(e)
            return null
        }
        // For example, a null system language and a default language of en gives en.
        return systemLocaleLang ?: defaultLocaleLang
    }
}
