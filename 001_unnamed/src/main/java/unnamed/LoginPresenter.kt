/*
 * Drives email-code sign-in through either the Google or the Microsoft use case, and exposes
 * progress and a navigation signal to the UI. Both entry points check connectivity, show progress
 * and subscribe off the main thread. Success tracks an analytics event and runs onLoginConnected,
 * while errors, cancellation and failure all end by hiding progress. onLoginConnected schedules
 * backup and integrity work, notifies the login handler, emits navigateToMain and starts a server
 * purchase-state check.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.welcome.login.notification.LoginNotificationHandler
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException

open class LoginPresenter(
    open val context: Context,
    private val googleAuthUseCase: EmailSignInUseCase,
    private val microsoftAuthUseCase: MicrosoftAuthUseCase,
    private val analyticsTracker: EventTracker2,
    private val backupManager: BackupScheduler,
    private val integrityCheckManager: IntegrityCheckScheduler,
    private val loginNotificationHandler: Provider3<LoginNotificationHandler>,
    private val purchasesManager: BillingRepository,
) : BaseViewModel(),
    LoginView {
    /**
     * Set with postValue, so it may be updated from any thread; it is true while a sign-in request
     * is in flight.
     */
    override val progress = MutableLiveData<Boolean>()
    val navigateToMain = UnitSignal()

    private fun onMicrosoftLoginSuccess(result: AuthResult) {
        analyticsTracker.trackEventParams("LOGIN_SUCCESS", mapOf("provider" to "Microsoft"))
        onLoginConnected()
    }

    private fun onGoogleLoginSuccess(result: AuthResult) {
        analyticsTracker.trackEventParams("LOGIN_SUCCESS", mapOf("provider" to "Google"))
        onLoginConnected()
    }

    override fun onSignInCanceled() {
        AppLogger.logError(
            TAG,
            "signIn: on canceled",
        )
        hideProgress()
    }

    /**
     * Logs the error and adds the HTTP status and body for retrofit HttpExceptions, with extra
     * hints for 400 and 502, then hides progress; other codes get only the generic lines.
     */
    override fun onLoginError(error: Throwable) {
        AppLogger.logException(TAG, "signIn: error on connect", error)

        // Детальне логування HTTP помилок
        if (error is HttpException) {
            val httpException = error
            val code = httpException.code()
            // Reading the error body as a string consumes it, so it can be read only once here.
            val errorBody = httpException.response()?.errorBody()?.string()
            AppLogger.logError(TAG, "=== HTTP Error Details ===")
            AppLogger.logError(TAG, "HTTP Code: $code")
            AppLogger.logError(TAG, "Error body: $errorBody")

            when (code) {
                400 -> {
                    AppLogger.logError(TAG, "Bad Request - перевірте правильність redirect_uri в Azure AD")
                    AppLogger.logError(TAG, "Переконайтеся що email не порожній і authorization code валідний")
                }
                502 -> {
                    AppLogger.logError(TAG, "Bad Gateway - проблема з підключенням до Microsoft API")
                    AppLogger.logError(TAG, "Можливо backend не може обміняти code на access_token")
                }
            }
        }
        hideProgress()
    }

    override fun showConfirmation(
        code: String,
        email: String,
        type: GoogleCodeType,
    ) {
        // Without network the request is never sent; onLoginError runs directly, and progress,
        // which was never shown, is set to false.
        if (context.isNetworkAvailable()) {
            AppLogger.logDebug(TAG, "signIn: start")
            showProgress()
            // subscribeBy takes onError first and onSuccess second, so the positional references
            // follow that order.
            addToCompositeDisposable(
                googleAuthUseCase.signIn(code, email, type)
                    .subscribeOnDefaultSingle()
                    .observeOnMainSingle()
                    .subscribeBy(
                        ::onLoginError,
                        ::onGoogleLoginSuccess,
                    ),
            )
        } else {
            onLoginError(NetworkErrorFactory.create(context))
        }
    }

    /**
     * Returns the navigation signal that onLoginConnected emits.
     */
    override fun getCompositeDisposable3(): UnitSignal {
        return navigateToMain
    }

    fun onLoginConnected() {
        AppLogger.logDebug(TAG, "signIn: connect successful")
        backupManager.schedulePeriodicBackup()
        integrityCheckManager.schedule()
        loginNotificationHandler.get()
            .onLoggedIn()
        getCompositeDisposable3().emit()
        hideProgress()
        // Subscribed on the io scheduler after progress is hidden; each emitted state is only
        // logged.
        purchasesManager.observeServerState()
            .subscribeOn(Schedulers.io())
            .subscribeSingleLogged { Logger.log(LogCategory.PURCHASES, { "restorePurchases on login $it" }) }
    }

    /**
     * Failure hides progress without logging, unlike onLoginError.
     */
    override fun onLoginFailed() = hideProgress()

    open fun showProgress() {
        progress.postValue(true)
    }

    override fun hideProgress() {
        progress.postValue(false)
    }

    override fun verifyEmailCode(
        code: String,
        email: String,
    ) {
        if (context.isNetworkAvailable()) {
            AppLogger.logDebug(TAG, "signIn: start")
            showProgress()
            addToCompositeDisposable(
                microsoftAuthUseCase.authenticate(code, email)
                    .subscribeOnDefaultSingle()
                    .observeOnMainSingle()
                    .subscribeBy(
                        ::onLoginError,
                        ::onMicrosoftLoginSuccess,
                    ),
            )
        } else {
            onLoginError(NetworkErrorFactory.create(context))
        }
    }

    companion object {
        /**
         * Log tag for the AppLogger calls in this class.
         */
        private const val TAG = "LoginFragment"
    }
}
