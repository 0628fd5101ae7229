/*
 * Runs the upgrade as a foreground WorkManager job and reports progress back through an injected
 * listener. Dependencies are injected in the constructor, and prerequisites check the syncing flag
 * and call permission. exportContacts then runs the upgrade use case with the listener's pause and
 * error callbacks and a shared connectivity stream, and onError maps failures to RestoreSyncError
 * values. The companion enqueues the job as unique work and turns its WorkInfo updates into
 * SyncStatus values for observers such as the state holder.
 */
package ai.sync.calls.stream.migration.upgrade

import ai.sync.calls.ErrorLogger
import ai.sync.calls.phonebook.ForegroundCoroutineWorker
import ai.sync.calls.phonebook.ForegroundCoroutineWorker.NotificationParams

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.tormetia.leader.R

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import java.util.concurrent.CancellationException

import javax.inject.Inject

import unnamed.AnalyticsLogger4
import unnamed.CallPermissionChecker
import unnamed.PassthroughInterceptor
import unnamed.RestoreSyncError
import unnamed.SelectableDateRange
import unnamed.SyncStatusHolder
import unnamed.SyncStatusHolder.SyncStatus
import unnamed.UpgradeUseCase
import unnamed.UserSessionStorage
import unnamed.WorkerInjector
import unnamed.awaitCompletion
import unnamed.getLocalizedString
import unnamed.isOnlineObservable
import unnamed.mapWorkInfos

class UpgradeWorker(context: Context, params: WorkerParameters) :
    ForegroundCoroutineWorker(context, params) {

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var permissionUseCase: CallPermissionChecker

    @Inject
    lateinit var upgradeUseCase: UpgradeUseCase

    @Inject
    lateinit var upgradeListener: SelectableDateRange

    @Inject
    lateinit var dataDogTracker: AnalyticsLogger4

    private val compositeDisposable = CompositeDisposable()

    /**
     * publish().refCount() shares one connectivity subscription between the logging subscriber and
     * the use case, and repeated equal values are dropped.
     */
    private val networkConnected =
        isOnlineObservable(context).distinctUntilChanged().publish().refCount()

    init {
        // The lateinit fields stay unset until this injection runs, and reading one earlier
        // throws.
        WorkerInjector.inject(this)
    }

    /**
     * An ongoing notification that cannot be dismissed, built from the localized restoring and
     * cancel strings.
     */
    private val notificationInfo = NotificationParams(
        "UpgradeChannelId",
        "Upgrade",
        applicationContext.getLocalizedString(R.string.restoring_text),
        R.drawable.ic_progress,
        cancelIcon = R.drawable.ic_x_cancel,
        cancelable = false,
        cancel = applicationContext.getLocalizedString(R.string.cancel_action),
        isOngoing = true,
    )

    private val workTag = "UPGRADE"

    override suspend fun checkPrerequisites() {
        // A user who is not syncing fails with UserNotLoggedInError, and missing permission fails
        // with NoPermissionError, checked in that order.
        if (!userSettings.isSyncing) {
            throw UserNotLoggedInError
        }

        if (!permissionUseCase.hasPermission()) {
            throw NoPermissionError
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo = foregroundInfo

    override suspend fun exportContacts() {
        ErrorLogger.instance.logWarning(workTag, "UpgradeWorker: upgrade: START")
        dataDogTracker.setState(AnalyticsLogger4.State.STARTED)
        // Premium users need no upgrade, so the job returns without setting the interceptor
        // session or a SUCCESS state.
        if (userSettings.isPremium) {
            ErrorLogger.instance.logWarning(workTag, "UpgradeWorker: upgrade completed -> skip")
            return
        }
        PassthroughInterceptor.setSession("Upgrade")

        networkConnected.subscribe { isConnected -> ErrorLogger.instance.logDebug(
            workTag,
            "UpgradeWorker: Network: is connected: $isConnected"
        )
        }.addTo(compositeDisposable)

        // awaitCompletion suspends until the use case's Completable ends. The interceptor session
        // is cleared even if it fails, but clearing the network log subscription and setting
        // SUCCESS happen only on success.
        try {
            val complete = upgradeUseCase.execute(upgradeListener::onPauseProgress, upgradeListener::onError, networkConnected)
            complete.awaitCompletion()
        } finally {
            PassthroughInterceptor.clearSession()
        }
        compositeDisposable.clear()
        dataDogTracker.setState(AnalyticsLogger4.State.SUCCESS)
        ErrorLogger.instance.logWarning(workTag, "UpgradeWorker: upgrade: DONE")
    }

    override val notificationParams: NotificationParams
        get() = notificationInfo

    override val logTag: String
        get() = workTag

    override fun onError(throwable: Throwable) {
        ErrorLogger.instance.logError(workTag, "UpgradeWorker: onError", throwable)
        dataDogTracker.setState(AnalyticsLogger4.State.FAILED)
        // Cancellation and missing permission get their own error codes. Every other throwable,
        // including UserNotLoggedInError, is reported as OTHER.
        when (throwable) {
            is CancellationException -> upgradeListener.onError(RestoreSyncError.CANCELED)
            is NoPermissionError -> upgradeListener.onError(RestoreSyncError.NO_PERMISSIONS)
            else -> upgradeListener.onError(RestoreSyncError.OTHER)
        }
    }

    object UserNotLoggedInError : Exception()

    object NoPermissionError : Exception()

    companion object {

        /**
         * Watches work under the same string that enqueueUpgrade uses as both tag and unique name,
         * and logs each mapped status.
         */
        fun observeState(context: Context): Observable<SyncStatus> {
            return SyncStatusHolder
                .observeWorkInfos(context, "UPGRADE-UpgradeWorker")
                .map { it.mapWorkInfos() }
                .doOnNext { ErrorLogger.instance.logInfo("UPGRADE", "UpgradeWorker: state : $it") }
        }

        /**
         * Enqueues the upgrade worker with policy: [ExistingWorkPolicy.REPLACE]
         */
        fun enqueueUpgrade(context: Context) {
            // The job waits for a network connection and runs expedited when quota allows,
            // otherwise as ordinary work. REPLACE cancels any upgrade with the same unique name
            // before this one starts.
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val upstreamWork: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(UpgradeWorker::class.java).addTag("UPGRADE-UpgradeWorker")
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).setConstraints(constraints)
                    .build()
            WorkManager.getInstance(context).beginUniqueWork(
                "UPGRADE-UpgradeWorker",
                ExistingWorkPolicy.REPLACE, upstreamWork,
            ).enqueue()
        }
    }
}
