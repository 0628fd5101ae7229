/*
 * Ends a user session through three ReportActions entry points, each returned as an Rx Completable
 * that does nothing until subscribed. reportUrl and clearCache first make a server call whose
 * failure is ignored, then run buildLogoutChain, which wipes user data, messages, the metadata
 * cache, files and the image cache in that order. clearCache also syncs all workspaces before the
 * wipe and may restart the app afterwards. reportError tears the session down locally but keeps
 * data, then calls the server logout. userSettings is read throughout for the email and the
 * profile's user id.
 */
package ai.sync.calls.menu.domain

import ai.sync.calls.App
import ai.sync.calls.ErrorLogger
import ai.sync.calls.welcome.login.notification.LoginNotificationHandler
import android.app.Activity
import android.content.Context
import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Completable
import unnamed.AccountApi
import unnamed.AnalyticsTracker4
import unnamed.ClearUserDataUseCase
import unnamed.CurrentActivityTracker
import unnamed.CustomerIoPushHandler
import unnamed.DataLossReporter
import unnamed.FileManager2
import unnamed.GoogleSignInManager
import unnamed.LocaleChanger
import unnamed.MessageRemoteSource
import unnamed.MetadataManager
import unnamed.Provider3
import unnamed.ReportActions
import unnamed.UserSessionStorage
import unnamed.WorkspaceDataSync
import unnamed.WorkspacePrefs
import unnamed.elapsedSince
import unnamed.nowMillis
import unnamed.postToMainThread
import unnamed.GlideLifecycleUtil

class LogoutUseCase(
    private val context: Context,
    private val accountApi: AccountApi,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val userSettings: UserSessionStorage,
    private val workManager: WorkManager,
    private val amplitudeTracker: AnalyticsTracker4,
    private val notificationsUseCase: WorkspaceDataSync,
    private val workspaceManager: WorkspacePrefs,
    private val fileDownloader: MessageRemoteSource,
    private val fileManager: FileManager2,
    private val metadataManager: MetadataManager,
    private val customerIo: CustomerIoPushHandler,
    private val languageChangeHandler: LocaleChanger,
    private val activeActivity: CurrentActivityTracker,
    private val loginNotificationHandler: Provider3<LoginNotificationHandler>
) : ReportActions {

    /**
     * A null email is sent as an empty string. Because the delete call's error is swallowed, the
     * local wipe still runs when the server call fails.
     */
    override fun reportUrl(url: String): Completable =
        accountApi.deleteAccountByUrl(userSettings.email.orEmpty(), url).onErrorComplete()
            .andThen(buildLogoutChain())

    /**
     * Steps run strictly in sequence. syncAllWorkspaces is not wrapped in onErrorComplete, so if
     * it fails, nothing is cleared and no restart check happens.
     */
    override fun clearCache(): Completable =
        accountApi.logout(userSettings.email.orEmpty()).onErrorComplete()
            .andThen(notificationsUseCase.syncAllWorkspaces(false))
            .andThen(buildLogoutChain())
            .andThen(Completable.fromAction { checkRestart() })

    /**
     * The logout Completable is built when reportError is called, so the email passed to it is
     * read before logoutWithReason runs. Only the server call's failure is ignored.
     */
    override fun reportError(reason: String): Completable =
        Completable.fromAction { logoutWithReason(reason) }.andThen(accountApi.logout(userSettings.email.orEmpty()).onErrorComplete())

    /**
     * Only the three middle steps swallow errors. If clearAllData fails, the later steps are
     * skipped, and a failure in clearAppCache reaches the subscriber.
     */
    private fun buildLogoutChain(): Completable =
        Completable.fromAction { clearAllData() }
            .andThen(fileDownloader.clearAll().onErrorComplete())
            .andThen(metadataManager.closeCacheAsync().onErrorComplete())
            .andThen(Completable.fromAction { clearFiles() }.onErrorComplete())
            .andThen(Completable.fromAction { clearAppCache() })

    // Restarts the app when the language has to be reapplied and aborts the chain
    private fun restartIfLanguageChanged() {
        val shouldRestart = languageChangeHandler.restoreAndApplyLocale()
        val activity = activeActivity.getCurrentActivity()
        // With no tracked activity the method returns normally, so the chain completes even when
        // the locale asked for a restart.
        if (shouldRestart && activity != null) {
            postToMainThread {
                activity.restartActivity()
            }
            // The exception is thrown at once, before the posted restart runs on the main thread,
            // and the caller receives it as an error.
            throw RestartedException
        }
    }

    /**
     * A single shared instance, so subscribers can recognise it by identity.
     */
    object RestartedException : Exception()

    companion object {
        /**
         * Local teardown that reports the data as retained. The user id is read before
         * resetSession and handed to setUserId2.
         */
        private fun LogoutUseCase.logoutWithReason(reason: String) {
            val userId = userSettings.profile?.userId
            DataLossReporter.logSessionEnded(
                source = "LogoutUseCase",
                reason = reason,
                account = userId,
                dataRetained = true
            )
            // Cancels every unfinished WorkManager job of the app, not only this user's.
            workManager.cancelAllWork()
            userSettings.setUserId2(userId)
            userSettings.resetSession()
            amplitudeTracker.flushEvents()
            customerIo.logout()
            workspaceManager.reset()
            loginNotificationHandler.get().onLoggedOut()
        }

        /**
         * Same teardown as logoutWithReason, except it reports the data as not retained and calls
         * clearUserDataUseCase instead of setUserId2 and resetSession. It logs how long it took.
         */
        private fun LogoutUseCase.clearAllData() {
            val startTime = nowMillis()
            ErrorLogger.instance.logDebug("SYNC", "LogoutUseCase.clearAll START")
            val userId = userSettings.profile?.userId
            DataLossReporter.logSessionEnded(
                source = "LogoutUseCase",
                reason = "user-initiated logout",
                account = userId,
                dataRetained = false
            )
            workManager.cancelAllWork()
            clearUserDataUseCase.execute()
            amplitudeTracker.flushEvents()
            customerIo.logout()
            workspaceManager.reset()
            loginNotificationHandler.get().onLoggedOut()
            ErrorLogger.instance.logTrace("SYNC", "LogoutUseCase.clearAllData END: ${elapsedSince(startTime)}")
        }

        private fun LogoutUseCase.clearFiles() = fileManager.clearCaches()

        private fun LogoutUseCase.clearAppCache() =
            GlideLifecycleUtil.runGlideCycle(context)

        /**
         * The app restart happens only in the callback given to signOut3.
         */
        private fun Activity.restartActivity() =
            GoogleSignInManager.signOut3(this) {
                restartApp()
            }

        /**
         * A delay of 0 ms asks for the main activity to start right away.
         */
        private fun Activity.restartApp() = App.startMainActivityDelayed(this, 0L)

        private fun LogoutUseCase.checkRestart() {
            restartIfLanguageChanged()
        }
    }
}
