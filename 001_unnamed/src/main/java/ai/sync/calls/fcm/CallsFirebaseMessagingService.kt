/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. It sends each message to the
 * Customer.io handler first, then branches on the data "type" value. Depending on the type, it
 * enqueues a workspace sync, stores a business card message, deletes a missed call, schedules a
 * one-time backup, or refreshes workspace permissions before a forced sync. Sync-triggering
 * branches first check the upgrade state, the restore state, shouldSkipSync and user eligibility.
 * Rx work is subscribed and left to run on its own, so its errors reach onError rather than the
 * surrounding catch.
 */
package ai.sync.calls.fcm

import ai.sync.calls.globalsync.worker.GlobalSyncWorker
import ai.sync.calls.ErrorLogger
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import unnamed.BackupScheduler
import unnamed.ContactBusinessCardPusher
import unnamed.CallRepositoryContract
import unnamed.CrashReporter
import unnamed.CustomerIoPushHandler2
import unnamed.LogCategory
import unnamed.Logger11
import unnamed.MissedCallCleaner
import unnamed.NetworkChecker
import unnamed.PermissionsStore
import unnamed.PushTokenManager
import dagger.android.AndroidInjection
import unnamed.StringNullUtils
import unnamed.SyncStatusManager
import unnamed.SyncUseCase
import unnamed.TagsStateHolder
import unnamed.TimestampUtils
import unnamed.UserSessionStorage
import unnamed.WorkspacePrefs
import unnamed.isEligible
import unnamed.observeOnMainCompletable
import unnamed.subscribeOnDefault

class CallsFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushTokenManager: PushTokenManager

    @Inject
    lateinit var syncUseCase: SyncUseCase

    @Inject
    lateinit var backupManager: BackupScheduler

    @Inject
    lateinit var handleBusinessCardMessagePushUseCase: ContactBusinessCardPusher

    /**
     * Despite the field name, this is the MissedCallCleaner whose deleteMissedCall handles the
     * "assistant" and "business-card-assistant" pushes.
     */
    @Inject
    lateinit var handleAssistantMessagePushUseCase: MissedCallCleaner

    /**
     * Only its current state's isInProgress() is read, to hold back syncs while it is in progress.
     */
    @Inject
    lateinit var restoreState: TagsStateHolder

    @Inject
    lateinit var upgradeState: CallRepositoryContract

    @Inject
    lateinit var syncProgress: SyncStatusManager

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var workspaceManager: WorkspacePrefs

    @Inject
    lateinit var workspaceRepository: WorkspaceRepository

    @Inject
    lateinit var workspaceUseCase: WorkspaceUseCase

    @Inject
    lateinit var workspaceStateManager: PermissionsStore

    override fun onCreate() {
        super.onCreate()
        // Injection has to finish here, before any message or token callback touches the lateinit
        // fields.
        AndroidInjection.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("FCM_ARRIVE", "onMessageReceived pid=${android.os.Process.myPid()} type=${message.data["type"]} data=${message.data}")
        // This call sits outside the try, so an exception thrown here escapes the catch below and
        // leaves the method.
        CustomerIoPushHandler2.handleMessage(this, message)
        try {
            Logger11.log(LogCategory.PUSH, { "onMessageReceived: ${message.data}" })
            ErrorLogger.logInfo("Push", "onMessageReceived: ${message.data}")
            super.onMessageReceived(message)

            // A push with no data, or with no "type" key on the next line, is logged above and
            // then dropped without any work.
            if (message.data.isEmpty()) return

            when (message.data["type"] ?: return) {
                "sync" -> {
                    ErrorLogger.logDebug("Push", "sync")
                    if (userSettings.isEligible()) {
                        // emptyToNull turns an empty active workspace id into null before it is
                        // handed to the worker.
                        val workspaceId = StringNullUtils.emptyToNull(workspaceManager.getActiveWorkspaceIdValue())
                        GlobalSyncWorker.enqueueWorkspaceSync(applicationContext, workspaceId)
                    }
                }

                "update", "workspace_members_updated", "contact_assigned" -> {
                    // The workspace_id from the push wins when nullIfBlankOrNone keeps it;
                    // otherwise the active workspace id is used. For example, a push carrying a
                    // kept value "w1" syncs w1 even when another workspace is active.
                    val workspaceId = StringNullUtils.nullIfBlankOrNone(message.data["workspace_id"])
                        ?: StringNullUtils.emptyToNull(workspaceManager.getActiveWorkspaceIdValue())
                    ErrorLogger.logDebug("Push", "${message.data["type"]} : $workspaceId")
                    Log.d("NOTIFICATION_SYNC_DEBUG", "=== FCM PUSH RECEIVED ===")
                    Log.d("NOTIFICATION_SYNC_DEBUG", "type=${message.data["type"]}, workspaceId=$workspaceId, data=${message.data}")
                    // This check returns before anything is enqueued. shouldSkipSync also leads
                    // here, though the log only names the upgrade.
                    if (upgradeState.getCurrentState().isInProgress() || shouldSkipSync()) {
                        ErrorLogger.logWarning("Push", "Upgrade -> ignore")
                        SentryLogcatAdapter.i("NOTIFICATION_SYNC_DEBUG", "Ignoring push: upgrade in progress")
                        return
                    }
                    // Sync runs only when no restore is in progress and the user is eligible;
                    // otherwise the push is logged and ignored.
                    if (!restoreState.getCurrentState().isInProgress() && userSettings.isEligible()) {
                        Log.d("NOTIFICATION_SYNC_DEBUG", "Push accepted, triggering sync")
                        // The previous timestamp is updated before the worker is enqueued, so it
                        // is set before the sync request is placed.
                        syncProgress.updatePreviousTimestamp()
                        GlobalSyncWorker.enqueueWorkspaceSync(applicationContext, workspaceId)
                        // Only member updates also reload workspaces and permissions and then
                        // force a full sync, on top of the worker sync already enqueued.
                        if (message.data["type"] == "workspace_members_updated") {
                            refreshPermissionsAndForceSync(workspaceId)
                        }
                    } else {
                        ErrorLogger.logWarning("Push", "Restore -> ignore")
                        SentryLogcatAdapter.i("NOTIFICATION_SYNC_DEBUG", "Ignoring push: restore in progress or user inactive")
                    }
                }

                "business-card-message" -> {
                    // Both phone and message are required; a push missing either one returns
                    // silently.
                    val phone = message.data["phone"] ?: return
                    val messageText = message.data["message"] ?: return
                    // workspace_id is optional here, and an empty value becomes null.
                    val workspaceId = message.data["workspace_id"]?.let { StringNullUtils.emptyToNull(it) }
                    // The Completable runs asynchronously, so its failures go to onError here and
                    // never reach the catch block.
                    handleBusinessCardMessagePushUseCase.pushBusinessCard(phone, messageText, workspaceId)
                        .subscribeOnDefault()
                        .observeOnMainCompletable()
                        .subscribeBy(
                            onError = { ErrorLogger.logError("Push", "Error", it) },
                            onComplete = { ErrorLogger.logDebug("Push", "saveMessage: done") }
                        )
                }

                "assistant", "business-card-assistant" -> {
                    val phone = message.data["phone"] ?: return
                    // A missing or non-numeric "time" value stops handling; for example, "abc"
                    // makes toLongOrNull return null, and the method returns.
                    val timeSeconds = message.data["time"]?.toLongOrNull() ?: return
                    val cal = TimestampUtils.toSeconds(timeSeconds)
                    handleAssistantMessagePushUseCase.deleteMissedCall(phone, cal)
                        .subscribeOnDefault()
                        .observeOnMainCompletable()
                        .subscribeBy(
                            onError = { ErrorLogger.logError("Push", "Error", it) },
                            onComplete = { ErrorLogger.logDebug("Push", "createCallBackTask: done") }
                        )
                }

                "support_data" -> {
                    ErrorLogger.logDebug("Push", "support_data")
                    // Backup scheduling is not gated by the upgrade, restore or eligibility
                    // checks.
                    backupManager.scheduleOneTimeBackup()
                }

                else -> {
                    // Unrecognised types sync only when all four gates pass, and unlike the
                    // "update" branch they neither update the previous timestamp nor refresh
                    // permissions.
                    if (!upgradeState.getCurrentState().isInProgress() && !shouldSkipSync() && !restoreState.getCurrentState().isInProgress() && userSettings.isEligible()) {
                        val fcmType = message.data["type"]
                        val fcmWorkspaceId = StringNullUtils.nullIfBlankOrNone(message.data["workspace_id"])
                        val effectiveWorkspaceId = fcmWorkspaceId
                            ?: StringNullUtils.emptyToNull(workspaceManager.getActiveWorkspaceIdValue())
                        Log.d("NOTIFICATION_SYNC_DEBUG", "FCM unknown type=$fcmType -> triggering sync workspaceId=$effectiveWorkspaceId")
                        GlobalSyncWorker.enqueueWorkspaceSync(applicationContext, effectiveWorkspaceId)
                    }
                }
            }
        } catch (e: Exception) {
            // Only failures thrown synchronously while handling the message land here; they are
            // logged and reported, and the push is not retried.
            ErrorLogger.logError("Push", "Error", e)
            CrashReporter.report(e)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token value is not passed to pushTokenManager; only the Customer.io handler
        // receives it.
        pushTokenManager.refresh()
        CustomerIoPushHandler2.handleToken(this, token)
    }

    /**
     * Returns true only for a non-premium user while NetworkChecker reports a network; a premium
     * user never skips.
     */
    fun shouldSkipSync(): Boolean {
        return !userSettings.isPremium && NetworkChecker.isNetworkAvailable(applicationContext)
    }

    fun refreshPermissionsAndForceSync(workspaceId: String?) {
        Log.d("PERMISSIONS_SYNC", "refreshPermissionsAndForceSync START workspaceId=$workspaceId")
        // The steps run in a fixed order: fetch workspaces, store them in one transaction, then
        // refresh permissions. A failure at any step ends the chain in onError, so the forced sync
        // runs only if all three succeed.
        workspaceRepository.fetchWorkspacesFromServer()
            .doOnSuccess { Log.d("PERMISSIONS_SYNC", "loadWorkspaces OK: ${it.size} workspaces") }
            .doOnError { SentryLogcatAdapter.e("PERMISSIONS_SYNC", "loadWorkspaces ERROR", it) }
            .flatMapCompletable { workspaces ->
                Completable.fromCallable {
                    Log.d("PERMISSIONS_SYNC", "upsertWorkspacesList: ${workspaces.size} workspaces")
                    workspaceUseCase.storeWorkspacesInTransaction(workspaces)
                }
            }
            .andThen(
                workspaceStateManager.refreshPermissions()
                    .doOnComplete { Log.d("PERMISSIONS_SYNC", "refreshPermissions OK: new permissions=${workspaceStateManager.getPermissions()}") }
                    .doOnError { SentryLogcatAdapter.e("PERMISSIONS_SYNC", "refreshPermissions ERROR", it) }
            )
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    SentryLogcatAdapter.e("PERMISSIONS_SYNC", "refreshPermissionsAndForceSync ERROR — permissions not updated, sync already in progress", it)
                    ErrorLogger.logError("Push", "refreshPermissionsAndForceSync error", it)
                },
                onComplete = {
                    Log.d("PERMISSIONS_SYNC", "refreshPermissionsAndForceSync DONE — triggering force sync for workspaceId=$workspaceId")
                    ErrorLogger.logDebug("Push", "refreshPermissionsAndForceSync done, triggering force sync")
                    syncUseCase.syncAllData(workspaceId, force = true)
                }
            )
    }

    companion object
}
