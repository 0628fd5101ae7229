/*
 * Turns errors from the logout and sync flow into Rx Completables. HTTP 4xx errors are routed by
 * code, and every other error is passed on unchanged. The instance methods defer to companion
 * functions, so the work runs on subscription and reads the injected collaborators at that time.
 * logout reports a sync error through the use case only while a sync is marked as running. It then
 * shows a relogin notification, pauses the session and posts navigation to the login screen on the
 * main thread.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.globalsync.SyncLogger
import ai.sync.calls.menu.domain.LogoutUseCase
import io.reactivex.rxjava3.core.Completable

class LogoutErrorHandler(
    val logoutUseCase: LogoutUseCase,
    val userSettings: UserSessionStorage,
    val router: SyncErrorRouter,
    val errorNotificationRepository: ErrorNotifier
) {

    companion object {
        fun onLogoutError(handler: LogoutErrorHandler, e: Throwable): Completable {
            // Integer division picks any code from 400 to 499, for example 403 / 100 = 4. A 500
            // gives 5, so that error is passed on.
            if (e.isHttp() && e.httpCode().div(100) == 4) {
                return handler.onBadRequest(e.httpCode())
            }
            return Completable.error(e)
        }

        private fun badRequestMessage(code: Int) = "handleBadRequestError $code"

        fun performLogout(handler: LogoutErrorHandler) {
            handler.errorNotificationRepository.showReloginNotification()
            // isPaused is set before navigation is posted, so it is already true when the login
            // screen opens.
            handler.userSettings.isPaused = true
            postToMainThread { navigateAfterLogout(handler) }
        }

        private fun navigateAfterLogout(handler: LogoutErrorHandler) {
            handler.router.showLoginScreen()
        }

        /**
         * Reached through clearErrors for HTTP 421 and 403, and shows the permission notification
         * through the notifier.
         */
        private fun clearErrorNotifications(handler: LogoutErrorHandler) {
            handler.errorNotificationRepository.showPermissionNotification()
        }

        private fun handleHttpError(code: Int, handler: LogoutErrorHandler): Completable {
            Logger.log(LogTag.STREAM_TAG) { badRequestMessage(code) }
            HttpTelemetry.ErrorLogger.logDebug("SYNC", "handleHttpError: $code")
            // 400 and 404 complete quietly, 421 and 403 run clearErrors, and any other 4xx code
            // also just completes.
            return when (code) {
                400, 404 -> Completable.complete()
                // HTTP 410 (stale resource or token) is only logged; no logout and no data removal.
                410 -> {
                    SyncLogger.logWarning(
                        "SyncErrorsHandler",
                        "HTTP 410 — stale resource/token; skipping (no logout, no data removed)"
                    )
                    Completable.complete()
                }
                421, 403 -> handler.clearErrors()
                else -> Completable.complete()
            }
        }

        private fun logoutSession(handler: LogoutErrorHandler): Completable {
            HttpTelemetry.ErrorLogger.logDebug("SYNC", "logout")
            return if (handler.userSettings.isSyncing) {
                // onErrorCompleteLogged and then onErrorComplete turn a failed reportError into
                // completion, so doOnComplete runs performLogout whether the report succeeds or
                // fails.
                handler.logoutUseCase
                    .reportError("sync-error")
                    .onErrorCompleteLogged()
                    .onErrorComplete()
                    .doOnComplete { performLogout(handler) }
            } else Completable.complete()
        }
    }

    fun onBadRequest(code: Int): Completable = Completable.defer { handleHttpError(code, this) }

    fun onError(e: Throwable): Completable = Completable.defer { onLogoutError(this, e) }

    fun logout(): Completable = Completable.defer { logoutSession(this) }

    fun clearErrors(): Completable = Completable.fromAction { clearErrorNotifications(this) }
}
