/*
 * WorkManager job that runs a full restore as foreground work with a silent, cancelable
 * notification. enqueueWork schedules it as unique work that needs a network, and observeState
 * turns the WorkInfos for the same name into SyncStatus values. checkPrerequisites rejects users
 * who are not syncing or lack permission. exportContacts runs the restore use case with the
 * injected RestoreListener's pause and error callbacks and a shared network stream. onError
 * reports each failure to that same listener as a RestoreSyncError.
 */
package ai.sync.calls.calls.sync

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.phonebook.ForegroundCoroutineWorker
import ai.sync.calls.phonebook.ForegroundCoroutineWorker.NotificationParams
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.CancellationException
import javax.inject.Inject
import unnamed.CallPermissionChecker
import unnamed.PassthroughInterceptor
import unnamed.RestoreAllUseCase
import unnamed.RestoreListener
import unnamed.RestoreSyncError
import unnamed.SyncStatusHolder
import unnamed.UserSessionStorage
import unnamed.WorkerInjector
import unnamed.awaitCompletion
import unnamed.getLocalizedString
import unnamed.isOnlineObservable
import unnamed.mapWorkInfos

class RestoreWorker(context: Context, params: WorkerParameters) : ForegroundCoroutineWorker(context, params) {


    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var permissionUseCase: CallPermissionChecker

    @Inject
    lateinit var restoreUseCase: RestoreAllUseCase

    @Inject
    lateinit var restoreListener: RestoreListener

    private val disposables = CompositeDisposable()

    init {
        // Injection runs during construction, so the lateinit fields are set before any override
        // below is called.
        WorkerInjector.inject(this)
    }

    private val foregroundConfig = NotificationParams(
        channelId = "RestoreChannelId",
        channelName = "Restore",
        title = getLocalizedString(applicationContext, R.string.restoring_text),
        smallIcon = R.drawable.ic_progress,
        cancelIcon = R.drawable.ic_x_cancel,
        cancelable = true,
        cancel = getLocalizedString(applicationContext, R.string.cancel_action),
        isSilent = true
    )

    private val workTag = "Restore"

    /**
     * distinctUntilChanged drops repeated values, and publish().refCount() lets the logging
     * subscriber and the restore use case share one upstream subscription.
     */
    private val networkConnected = isOnlineObservable(context)
        .distinctUntilChanged()
        .publish()
        .refCount()

    override suspend fun getForegroundInfo(): ForegroundInfo = foregroundInfo

    override suspend fun checkPrerequisites() {
        // UserNotLoggedInError has no case of its own in onError, so it is reported as OTHER.
        if (!userSettings.isSyncing) {
            throw UserNotLoggedInError
        }
        if (!permissionUseCase.hasPermission()) {
            throw NoPermissionError
        }
    }

    override val notificationParams: NotificationParams
        get() = foregroundConfig

    override val logTag: String
        get() = workTag

    override suspend fun exportContacts() {
        HttpTelemetry.ErrorLogger.logVerbose("Restore", "restore: START")
        // When isDirty is set, it returns before any session or network subscription is created.
        if (userSettings.isDirty) {
            HttpTelemetry.ErrorLogger.logVerbose("Restore", "restore completed -> skip")
            return
        }
        // The finally block clears this session even when the restore throws or is cancelled.
        PassthroughInterceptor.setSession("Restore")
        networkConnected
            .subscribe { isConnected ->
                if (isConnected) {
                    HttpTelemetry.ErrorLogger.logVerbose("Network", "Is connected: $isConnected")
                } else {
                    HttpTelemetry.ErrorLogger.logWarning("Network", "Is connected: $isConnected")
                }
            }
            .addTo(disposables)
        try {
            val restoreTask = restoreUseCase.restore(
                restoreListener::onPauseProgress,
                restoreListener::onError,
                networkConnected
            )
            restoreTask.awaitCompletion()
        } finally {
            PassthroughInterceptor.clearSession()
        }
        // Reached only when the restore finishes without throwing.
        disposables.clear()
        HttpTelemetry.ErrorLogger.logVerbose("Restore", "restore: DONE")
    }

    override fun onError(throwable: Throwable) {
        // Coroutine cancellation uses java.util.concurrent.CancellationException, so a cancelled
        // worker is reported as CANCELED.
        when (throwable) {
            is CancellationException -> restoreListener.onError(RestoreSyncError.CANCELED)
            is NoPermissionError -> restoreListener.onError(RestoreSyncError.NO_PERMISSIONS)
            else -> restoreListener.onError(RestoreSyncError.OTHER)
        }
    }

    object UserNotLoggedInError : Exception()
    object NoPermissionError : Exception()

    companion object {

        fun observeState(context: Context): Observable<SyncStatusHolder.SyncStatus> {
            // This string matches the tag and unique work name used in enqueueWork, so observers
            // see exactly this job.
            return SyncStatusHolder.observeWorkInfos(context, "Restore-RestoreWorker")
                .map(List<WorkInfo>::mapWorkInfos)
                .doOnNext { HttpTelemetry.ErrorLogger.logInfo("RESTORE", "RestoreWorker: state : $it") }
        }

        fun enqueueWork(context: Context) {
            // WorkManager does not start the job until a connected network is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequest.Builder(RestoreWorker::class.java)
                .addTag("Restore-RestoreWorker")
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .beginUniqueWork("Restore-RestoreWorker", ExistingWorkPolicy.REPLACE, request)
                .enqueue()
        }
    }
}
