/*
 * Gates a sync request on the user session: when the storage's isSyncing flag is set, the
 * workspace, local-call and force options pass straight to the sync trigger; otherwise the request
 * is dropped with a warning.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

class SyncUseCase constructor(private val globalSyncRequestManager: GlobalSyncTrigger,
                              private val userSettings: UserSessionStorage) {


    /**
     * The workspaceId default calls getWorkspaceId() anew at each call, and a null syncLocalCalls
     * is passed on unchanged.
     */
    fun syncAllData(workspaceId: String? = getWorkspaceId(), syncLocalCalls: Boolean? = null, force: Boolean = false) {
        Log.d("NOTIFICATION_SYNC_DEBUG", "SyncUseCase.syncAllData() called: workspaceId=$workspaceId, isUserActive=${userSettings.isSyncing}, force=$force")
        when {
            userSettings.isSyncing -> {
                ErrorLogger.logInfo("SyncLocalCallsUseCase", "userSettings.isSyncing: ${userSettings.isSyncing}")
                Log.d("NOTIFICATION_SYNC_DEBUG", "SyncUseCase: triggering globalSyncRequestManager.onSync()")
                globalSyncRequestManager.triggerSync(workspaceId, syncLocalCalls, force)
            }
            else -> {
                SentryLogcatAdapter.w("NOTIFICATION_SYNC_DEBUG", "SyncUseCase: user not active, skipping sync!")
            }
        }

    }

}
