/*
 * Runs one background sync pass under WorkManager, either for the personal account alone or for
 * the personal account plus one workspace. The companion enqueues and names the work: one unique
 * chain per workspace ID, with a null ID mapped to the personal chain. createWork first injects
 * dependencies, then runs a series of gate checks that end the run early. If every check passes,
 * it chains the personal sync, a workspace list refresh, the workspace sync and an address-book
 * import, and maps the outcome to a WorkManager Result through a retry policy. onStopped asks the
 * sync manager to clear the workspace state of the interrupted run.
 */
package ai.sync.calls.globalsync.worker

import ai.sync.calls.App
import ai.sync.calls.HttpTelemetry.ErrorLogger as ReleaseReporter
import ai.sync.calls.globalsync.SyncLogger
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.ContactImporter
import unnamed.CallRepositoryContract
import unnamed.CrashReporter
import unnamed.EventTracker2
import unnamed.GlobalSyncParams
import unnamed.GlobalSyncUseCase
import unnamed.LogCategory
import unnamed.MaskedBackupProvider
import unnamed.Maybe2
import unnamed.NetworkChecker
import unnamed.NoneValue
import unnamed.PassthroughInterceptor
import unnamed.PermissionsStore
import unnamed.RetryPolicy
import unnamed.SyncManager
import unnamed.SyncStatusManager
import unnamed.TagsStateHolder
import unnamed.UserSessionStorage
import unnamed.SyncStatusHolder
import unnamed.TeamMemberUseCase
import unnamed.WorkerInjector
import unnamed.WorkspacePrefs
import unnamed.log
import unnamed.elapsedSince
import unnamed.workManager
import unnamed.isEligible
import unnamed.logError
import unnamed.mapWorkInfos
import unnamed.nowMillis
import unnamed.subscribeIoAndObserveMain
import unnamed.wrapNullable

/**
 * The worker reads its workspace ID and local-calls flag only from inputData, so the values passed
 * to enqueueWorkspaceSync are the only way to steer a run.
 */
class GlobalSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

    /**
     * All lateinit fields are filled by WorkerInjector.inject at the start of createWork; until
     * then, reading any of them throws.
     */
    @Inject
    lateinit var globalSyncUseCase: GlobalSyncUseCase

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var analyticsTracker: EventTracker2

    @Inject
    lateinit var syncProgress: SyncStatusManager

    /**
     * Read only for its current state's isInProgress(); while that is true, createWork skips the
     * run as an upgrade in progress.
     */
    @Inject
    lateinit var upgradeState: CallRepositoryContract

    /**
     * Read only for its current state's isInProgress(); while that is true, createWork skips the
     * run as a restore in progress.
     */
    @Inject
    lateinit var restoreState: TagsStateHolder

    @Inject
    lateinit var syncManager: SyncManager

    @Inject
    lateinit var importAddressBookContactsUseCase: ContactImporter

    @Inject
    lateinit var workspaceRepository: WorkspaceRepository

    @Inject
    lateinit var workspaceUseCase: WorkspaceUseCase

    /**
     * Its refreshPermissions() runs only after the workspace list and any removals are stored.
     */
    @Inject
    lateinit var workspaceStateManager: PermissionsStore

    /**
     * Supplies the active workspace ID and records that the user was removed from the active
     * workspace.
     */
    @Inject
    lateinit var workspaceManager: WorkspacePrefs

    @Inject
    lateinit var teamMemberUseCase: TeamMemberUseCase

    /**
     * Returns [syncManager] if it has been injected, otherwise the
     * instance from the app dependencies.
     */
    private val syncManagerOrDefault: SyncManager
        get() = if (::syncManager.isInitialized) syncManager
        else App.instance.deps.syncManager

    /**
     * Returns [userSettings] if it has been injected, otherwise the
     * instance from the app dependencies.
     */
    private val userSettingsOrDefault: UserSessionStorage
        get() = if (::userSettings.isInitialized) userSettings
        else App.instance.deps.userSettings

    companion object {
        private const val TAG = "GlobalSyncWorker"
        private const val KEY_WORKSPACE_ID = "KEY_WORKSPACE_ID"
        private const val KEY_SYNC_LOCAL_CALLS = "KEY_SYNC_LOCAL_CALLS"

        /**
         * A null ID becomes "GlobalSyncWorker_personal", and "abc" becomes "GlobalSyncWorker_abc".
         * Enqueue, cancel and observe all derive the name here, so they always agree on which
         * chain they touch.
         */
        private fun uniqueWorkName(workspaceId: String?) =
            "GlobalSyncWorker_${workspaceId ?: "personal"}"

        /**
         * Cancels the chain, queued or running, under this workspace's unique name; createWork
         * calls it for each workspace the server no longer returns.
         */
        fun cancelWorkspaceWork(
            context: Context = App.instance,
            workspaceId: String
        ) {
            context.workManager.cancelUniqueWork(uniqueWorkName(workspaceId))
        }

        fun observeWorkspaceWork(
            context: Context,
            workspaceId: String?
        ): Observable<SyncStatusHolder.SyncStatus> {
            // Status is looked up by the same unique name that enqueueWorkspaceSync uses, not by
            // request ID, so it follows whichever request currently holds that name.
            return SyncStatusHolder.observeStatus(context, uniqueWorkName(workspaceId))
        }

        fun enqueueWorkspaceSync(
            context: Context,
            workspaceId: String?,
            syncLocalCalls: Boolean? = null,
            policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP
        ) {
            // WorkManager holds the request until a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val uniqueName = uniqueWorkName(workspaceId)
            // The tag equals the unique name, which is the tag that describeWorker logs.
            val request = OneTimeWorkRequest.Builder(GlobalSyncWorker::class.java)
                .addTag(uniqueName)
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_WORKSPACE_ID, workspaceId)
                        .apply {
                            // When syncLocalCalls is null, the key is not written at all, and
                            // createWork's getBoolean then falls back to false.
                            syncLocalCalls?.let {
                                putBoolean(KEY_SYNC_LOCAL_CALLS, it)
                            }
                        }
                        .build()
                )
                .build()

            Log.d("SYNC_TRIGGER", "GlobalSyncWorker.sync: enqueue ws=${workspaceId ?: "personal"} policy=$policy")
            // With the default KEEP policy, a new request is dropped while work under the same
            // name is still pending or running; REPLACE would cancel that work instead.
            context.workManager
                .beginUniqueWork(uniqueName, policy, request)
                .enqueue()
        }
    }

    /**
     * WorkManager asks for this when it runs the expedited request as a foreground service; the
     * future is already complete when returned.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        return Futures.immediateFuture(createForegroundInfo())
    }

    private fun createForegroundInfo(): ForegroundInfo {
        val channelId = "sync_worker_channel"
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The low importance and null sound keep the sync notification silent. Creating a channel
        // that already exists under this ID does not add a second channel.
        val channel = NotificationChannel(channelId, "Sync", NotificationManager.IMPORTANCE_LOW)
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(applicationContext.getString(R.string.app_name_root))
            .setSilent(true)
            .build()

        // On Q and above, the foreground service is declared with the data-sync type. Both
        // branches use the same notification ID, so repeated runs reuse one notification.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(9901, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(9901, notification)
        }
    }

    override fun createWork(): Single<Result> {
        // Injection must come before the deferred block, because every gate check below reads
        // injected fields.
        WorkerInjector.inject(this)

        // Defer runs the gate checks when WorkManager subscribes, not when createWork returns the
        // Single.
        return Single.defer<Result> {
            // Skips while backup mode is active. Result.success() ends the work without
            // rescheduling, so a later sync needs a new enqueue.
            if (MaskedBackupProvider.isActive) {
                ReleaseReporter.logDebug("SYNC", "SYNC: doWork: isSuccess = false; useBackup")
                SyncLogger.logSkipped(TAG, "Backup mode is active")
                return@defer Single.just(Result.success())
            }

            val workspaceId = inputData.getString(KEY_WORKSPACE_ID)
            // A workspace ID that is present must not be blank
            if (workspaceId != null && workspaceId.isBlank()) {
                // A blank ID is a terminal failure: it is never retried, and the sync itself never
                // starts.
                SyncLogger.logFailed(TAG, "Invalid workspace ID (blank)", workspaceId = workspaceId)
                return@defer Single.just(Result.failure())
            }
            log(LogCategory.STREAM_TAG, { "GlobalSyncWorker doWork workspaceID $workspaceId" })
            SyncLogger.logDebug(TAG, "createWork started, workspaceId=$workspaceId")

            // When the user session is not syncing, the run ends as a success and does nothing.
            if (!userSettings.isSyncing) {
                ReleaseReporter.logDebug("SYNC", "SYNC: doWork: isSuccess = false; user logged out")
                SyncLogger.logSkipped(TAG, "User not logged in")
                return@defer Single.just(Result.success())
            }

            if (restoreState.getCurrentState().isInProgress() || !userSettings.isEligible()) {
                ReleaseReporter.logDebug("SYNC", "SYNC: Restore -> ignore")
                SyncLogger.logSkipped(TAG, "Restore in progress or user not active")
                return@defer Single.just(Result.success())
            }

            // isRestricted covers non-premium users on a metered network; like the other gates, it
            // returns success, so WorkManager does not retry the run.
            if (upgradeState.getCurrentState().isInProgress() || isRestricted()) {
                ReleaseReporter.logDebug("SYNC", "SYNC: Upgrade -> ignore")
                SyncLogger.logSkipped(TAG, "Upgrade in progress")
                return@defer Single.just(Result.success())
            }

            // The flag is false when the enqueue passed null for it.
            val syncLocalCalls = inputData.getBoolean(KEY_SYNC_LOCAL_CALLS, false)
            val params = GlobalSyncParams.buildSyncParams(this, workspaceId, syncLocalCalls)
            SyncLogger.logDebug(TAG, "Sync params: syncLocalCalls=$syncLocalCalls, workspaceId=$workspaceId")

            // Only assembled here. Its doOnSubscribe and the import itself run only when the sync
            // chain below reaches it through andThen, after every sync step has completed.
            val importContacts =
                importAddressBookContactsUseCase.importAllContacts(sync = false)
                    .doOnSubscribe {
                        SyncLogger.logDebug(TAG, "Starting: Address book contacts import")
                        Log.d("SYNC_CONTACT", "=== STEP 3: ADDRESS BOOK IMPORT START (after all syncs completed) ===")
                    }
                    .doOnComplete {
                        ReleaseReporter.logDebug("SYNC", "SYNC: address book contacts imported")
                        SyncLogger.logItems(TAG, "Address book contacts", -1, "imported")
                        Log.d("SYNC_CONTACT", "=== STEP 3: ADDRESS BOOK IMPORT COMPLETE ===")
                    }
                    .doOnError { error ->
                        SyncLogger.logError(TAG, "Address book contacts import FAILED", error)
                        SentryLogcatAdapter.e("SYNC_CONTACT", "=== STEP 3: ADDRESS BOOK IMPORT FAILED ===", error)
                    }

            // Any failure in this chain, including the permissions refresh, is logged and then
            // completed by onErrorComplete. A failed refresh never fails or retries the sync.
            // The members' pending changes go first, so the fetched members already hold them.
            val refreshWorkspaces = teamMemberUseCase.syncTeamMembers(workspaceId)
                .andThen(workspaceRepository.fetchWorkspacesFromServer())
                .doOnSuccess { remoteWorkspaces ->
                    Log.d("SYNC_MEMBERS", "loadWorkspaces: got ${remoteWorkspaces.size} workspaces from server")
                    // Logs each server workspace with its members; a workspace whose members list
                    // is null prints "NULL".
                    remoteWorkspaces.forEach { ws ->
                        Log.d("SYNC_MEMBERS", "  ws=${ws.uuid}, members=${ws.members?.map { "${it.email}/${it.role}" } ?: "NULL"}")
                    }
                }
                .flatMapCompletable { remoteWorkspaces ->
                    val serverIds = remoteWorkspaces.map { it.uuid }.toSet()
                    // Local IDs missing from the server set count as removed. For example, local
                    // {a, b, c} against server {a, c} gives removedIds [b].
                    workspaceRepository.loadWorkspaceModels()
                        .flatMapCompletable { localWorkspaces ->
                            val removedIds = localWorkspaces
                                .map { it.uuid }
                                .filter { it !in serverIds }
                            Log.d("SYNC_MEMBERS", "refreshWorkspaces: serverIds=$serverIds, localIds=${localWorkspaces.map { it.uuid }}, removedIds=$removedIds")
                            // fromCallable delays the store until subscription, so it runs before
                            // the activation and the deletion that are chained after it.
                            val storeComplete = Completable.fromCallable {
                                workspaceUseCase.storeWorkspacesInTransaction(remoteWorkspaces)
                            }
                            if (removedIds.isNotEmpty()) {
                                val activeId = workspaceManager.getActiveWorkspaceIdValue()
                                // True only when the active workspace is among the removed ones;
                                // otherwise the active workspace is left as it is.
                                val activeWasRemoved = activeId in removedIds
                                SentryLogcatAdapter.i("SYNC_MEMBERS", "refreshWorkspaces: REMOVED workspaces=$removedIds, activeId=$activeId, activeWasRemoved=$activeWasRemoved")
                                val activatePersonal = if (activeWasRemoved) {
                                    // This flag is set right here, while the chain is being built,
                                    // before the store has run.
                                    workspaceManager.setRemovedFromWorkspace(true)
                                    workspaceUseCase.activatePersonalWorkspace()
                                } else {
                                    Completable.complete()
                                }
                                // Order: store the server list, switch to the personal workspace
                                // if needed, then delete the removed rows and cancel each one's
                                // unique work chain.
                                storeComplete
                                    .andThen(activatePersonal)
                                    .andThen(
                                        Completable.fromCallable {
                                            workspaceRepository.deleteWorkspaces(removedIds)
                                            // Uses the default App.instance context, and cancels
                                            // each removed workspace's chain by its unique name.
                                            removedIds.forEach { cancelWorkspaceWork(workspaceId = it) }
                                        }
                                    )
                            } else {
                                storeComplete
                            }
                        }
                }
                .andThen(workspaceStateManager.refreshPermissions())
                .doOnSubscribe { Log.d("SYNC_MEMBERS", "=== REFRESH WORKSPACES START, trigger workspaceId=$workspaceId ===") }
                .doOnComplete { Log.d("SYNC_MEMBERS", "=== REFRESH WORKSPACES COMPLETE, trigger workspaceId=$workspaceId ===") }
                .doOnError { error -> SentryLogcatAdapter.e("SYNC_MEMBERS", "=== REFRESH WORKSPACES FAILED ===", error) }
                .onErrorComplete()

            // Two flows. With a workspace ID, it runs the personal sync plus the workspace
            // refresh, then the workspace sync, then the import. Without one, it runs the personal
            // sync, then the import.
            val globalSync =
                if (workspaceId != null) {
                    SyncLogger.logDebug(TAG, "Starting personal + workspace sync")
                    Log.d("SYNC_CONTACT", "=== SYNC FLOW: personal → workspace → import, workspaceId=$workspaceId ===")
                    Log.d("NOTIFICATION_SYNC_DEBUG", "=== GLOBAL SYNC STARTED ===")
                    Log.d("NOTIFICATION_SYNC_DEBUG", "Starting personal + workspace sync for workspaceId=$workspaceId")
                    // The personal data is always synced first under a null ID, even when the
                    // trigger was a workspace.
                    val personalSync = globalSyncUseCase.sync(workspaceId = null, params)
                        .doOnSubscribe { Log.d("SYNC_CONTACT", "=== STEP 1: PERSONAL SYNC START ===") }
                        .doOnComplete {
                            SyncLogger.logDebug(TAG, "Personal sync completed")
                            Log.d("SYNC_CONTACT", "=== STEP 1: PERSONAL SYNC COMPLETE ===")
                        }
                    // mergeArray subscribes to both at once and waits for both. refreshWorkspaces
                    // swallows its own errors, so only a personal sync error can stop the
                    // workspace sync from starting.
                    Completable
                        .mergeArray(personalSync, refreshWorkspaces)
                        .andThen(globalSyncUseCase.sync(workspaceId = workspaceId, params))
                        .doOnSubscribe { Log.d("SYNC_CONTACT", "=== STEP 2: WORKSPACE SYNC START workspaceId=$workspaceId ===") }
                        .doOnComplete {
                            SyncLogger.logDebug(TAG, "Workspace sync completed for: $workspaceId")
                            Log.d("SYNC_CONTACT", "=== STEP 2: WORKSPACE SYNC COMPLETE ===")
                            Log.d("NOTIFICATION_SYNC_DEBUG", "=== GLOBAL SYNC COMPLETED === workspaceId=$workspaceId")
                        }
                        .andThen(importContacts)
                } else {
                    SyncLogger.logDebug(TAG, "Starting personal sync only")
                    Log.d("SYNC_CONTACT", "=== SYNC FLOW: personal only → import (no workspace) ===")
                    Log.d("NOTIFICATION_SYNC_DEBUG", "=== GLOBAL SYNC STARTED (personal only) ===")
                    // With a null ID, the workspace list is never refreshed and permissions are
                    // not reloaded.
                    globalSyncUseCase.sync(workspaceId = workspaceId, params)
                        .andThen(importContacts)
                }

            // The start time is taken when the deferred block runs, just before subscription, so
            // the duration covers the whole chain, import included.
            val startedAt = nowMillis()
            globalSync
                .doOnSubscribe {
                    // A session named "GlobalSync" is set here and cleared in the map below, on
                    // both success and error.
                    PassthroughInterceptor.setSession("GlobalSync")
                    syncProgress.updateLatestTimestamp()
                    SyncLogger.logStarted(TAG, workspaceId)

                    ReleaseReporter.logDebug("BUG_PARALLEL", "GlobalSyncWorker: doOnSubscribe:: info-${describeWorker(workspaceId)}")

                    analyticsTracker.trackEvent("SYNC_STARTED")
                }
                .toSingleDefault<Maybe2<Throwable>>(NoneValue)
                .onErrorReturn { it.wrapNullable() }
                .map { optionalError ->
                    PassthroughInterceptor.clearSession()

                    val error = optionalError.get()
                    val success = error == null
                    val duration = elapsedSince(startedAt)
                    ReleaseReporter.logDebug("SYNC", "SYNC: doWork: isSuccess = $success; took $duration")

                    ReleaseReporter.logDebug("BUG_PARALLEL", "GlobalSyncWorker: DONE :isSuccess = $success; info-${describeWorker(workspaceId)}")

                    // Only an error leads to resultForError; completion always yields
                    // Result.success().
                    if (error == null) {
                        SyncLogger.logCompleted(TAG, workspaceId, duration)
                        analyticsTracker.trackEvent("SYNC_FINISHED_SUCCESS")
                        Result.success()
                    } else {
                        analyticsTracker.trackEvent("SYNC_FINISHED_ERROR")
                        resultForError(error, workspaceId)
                    }
                }
        }
    }

    /**
     * Includes the object hash, tags, work ID and input data, so log lines from parallel runs can
     * be told apart.
     */
    private fun describeWorker(workspaceId: String?) =
        "${hashCode()}:: workspaceId=$workspaceId:: tags=$tags:: id=$id:: inputData=$inputData"

    override fun onStopped() {
        super.onStopped()
        // Uses a safe call on inputData, and builds a shorter description than describeWorker.
        val workspaceId = inputData?.getString(KEY_WORKSPACE_ID)
        val workerDescription = "${hashCode()}:workspaceId=$workspaceId:id=$id"
        ReleaseReporter.logDebug("SYNC", "SYNC: onStopped $workerDescription")
        SyncLogger.logStopped(TAG, workspaceId, "Worker stopped by system")
        // Clearing follows WorkManager stopping the worker, for example on cancellation or when
        // the network constraint is no longer met.
        clearWorkspace()
    }

    /**
     * Uses the OrDefault getters, which fall back to the app dependencies when injection has not
     * filled the fields.
     */
    private fun clearWorkspace() {
        try {
            val workspaceId = inputData.getString(KEY_WORKSPACE_ID)
            // Mirrors the blank check in createWork. A null ID still passes through, as the
            // personal case.
            if (workspaceId != null && workspaceId.isBlank()) return
            if (userSettingsOrDefault.isEligible()) {
                // The returned subscription is not kept, so nothing here waits for the clear to
                // finish or cancels it.
                syncManagerOrDefault
                    .clearWorkspace(workspaceId)
                    .subscribeIoAndObserveMain()
            }
        } catch (e: Exception) {
            // Any exception from reading input or starting the clear is logged and swallowed, so
            // onStopped itself never throws.
            e.logError()
        }
    }

    private fun isRestricted(): Boolean {
        // Premium users are never restricted. Other users are restricted only on a metered
        // network.
        val isPersonalMode = userSettings.isPremium
        return !isPersonalMode && NetworkChecker.isMeteredNetwork(applicationContext)
    }

    /**
     * Every error is reported first. Retryable errors are retried while runAttemptCount is below
     * 3; other errors end the work as a failure.
     */
    private fun resultForError(error: Throwable, workspaceId: String?): Result {
        CrashReporter.reportError(error)
        ReleaseReporter.logError("SYNC", "SYNC: Sync Error :+ $error", error)
        // runAttemptCount starts at 0, so the first run is attempt 1. Runs with counts 0, 1 and 2
        // return retry, after 30, 60 and 120 s of backoff.
        val attempt = runAttemptCount + 1
        val shouldRetry = runAttemptCount < 3
        val errorMessage = error.message ?: error.javaClass.simpleName
        return if (RetryPolicy.isRetryable(error)) {
            if (shouldRetry) {
                SyncLogger.logRetry(TAG, workspaceId, attempt, errorMessage)
                Result.retry()
            } else {
                // On the fourth run, with a count of 3, the worker gives up but returns success,
                // so WorkManager stops rescheduling without marking the chain failed.
                SyncLogger.logGaveUp(TAG, workspaceId, attempt, errorMessage)
                Result.success()
            }
        } else {
            // Non-retryable errors are also recorded as exceptions, and Result.failure() ends the
            // chain without any retry.
            CrashReporter.recordException(error)
            SyncLogger.logFailed(TAG, errorMessage, error, workspaceId)
            Result.failure()
        }
    }
}
