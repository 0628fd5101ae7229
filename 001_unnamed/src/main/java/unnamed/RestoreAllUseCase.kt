/*
 * Builds one Completable that wipes local user data and rebuilds it from the server and the
 * device. It clears the onboarded flag and tokens, drops the contact search index, clears data,
 * syncs workspaces, restores business cards, notes, collab data and card messages per workspace,
 * pulls settings, imports address-book contacts, syncs local calls, copies meeting flags, then
 * rebuilds the index. Steps are chained with andThen, so each starts only after the previous one
 * completes, and an error skips the remaining steps and reaches the retry operators. Nothing runs
 * until the result is subscribed, and subscription is delayed by 500 ms.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.menu.settings.domain.DownLoadSettingsWorker
import ai.sync.calls.search.base.domain.ContactSearch
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import utils.applySchedulers

class RestoreAllUseCase(
  private val context: Context,
  private val restoreBusinessCardUseCase: RestoreBusinessCardUseCase,
  private val restoreBusinessCardMessageUseCase: BusinessCardMessageRepository,
  private val restorePersonalNotesUseCase: RestorePersonalNotesUseCase,
  private val restoreCollabUseCase: RestoreCollabUseCase,
  private val restorePersonalCollabUseCase: PersonalCollabRestoreUseCase,
  private val clearUseDataUseCase: ClearUseDataUseCase,
  private val userSettings: UserSessionStorage,
  private val taskUseCase: TaskUseCase,
  private val database: AppDatabase,
  private val syncSettingsUseCase: SettingsSyncUseCase,
  private val importAddressBookContactsUseCase: ContactImporter,
  private val syncLocalCallsUseCase: SyncLocalCallsUseCase,
  private val copyHasMeetingsUseCase: CopyHasMeetingsUseCase,
  private val workspaceUseCase: WorkspaceUseCase,
  private val workspaceStateManager: WorkspaceStateManager,
  private val personalUpdateToken: TokenStorage,
  private val debugSubscriptionHandler: DebugSubscriptionHolder,
  private val syncUseCase: SyncUseCase,
  private val dataDogTracker: AnalyticsLogger4
) {

  /**
   * onPauseProgress and onError are handed to checkInternetConnection during retries, isOnline
   * drives the last retry layer, and onPauseProgress(false) is called before each of its retries.
   * After completion the method schedules tasks, marks the session synced and starts a full data
   * sync, and only then sets isOnboarded back to true.
   */
  fun restore(onPauseProgress: (Boolean) -> Unit, onError: (RestoreSyncError) -> Unit, isOnline: Observable<Boolean>): Completable =
    Completable.complete()
      .andThen(Completable.fromAction {
        // Reset before any data is touched; it becomes true again only at the very end of the
        // chain.
        userSettings.isOnboarded = false
        personalUpdateToken.clearTokens()
      })
      //stop local triggers
      .andThen(Completable.fromAction { ContactSearch.updateIndex(database, drop = true) })
      .doOnComplete { AppLogger.logWarning(TAG, "onRestoreStarted END") }
      .andThen(clearUseDataUseCase.clear())
      .doOnComplete { AppLogger.logWarning(TAG, "clearUseDataUseCase.clear END") }
      .andThen(workspaceUseCase.syncWorkspaces().timeCompletable(tag = "initWorkspaces"))
      .doOnComplete { AppLogger.logWarning(TAG, "workspaceUseCase.initWorkspaces END") }
      .andThen(workspaceStateManager.applyToWorkspaces(restoreBusinessCardUseCase::restore))
      .doOnComplete { AppLogger.logWarning(TAG, "restoreBusinessCardUseCase.restore END") }
      .andThen(restorePersonalNotesUseCase.restore())
      .doOnComplete { AppLogger.logWarning(TAG, "restorePersonalNotesUseCase.restore END") }
      .andThen(restorePersonalCollabUseCase.restore().timeCompletable(tag = "restorePersonalCollabUseCase"))
      .doOnComplete { AppLogger.logInfo(TAG, "restorePersonalCollabUseCase.restore END") }
      .andThen(workspaceStateManager.applyToWorkspaces(restoreCollabUseCase::restore)
        .doOnSubscribe { AppLogger.logInfo(RestoreAllUseCase.TAG, "restoreCollabUseCase doOnSubscribe") })
      .doOnComplete { AppLogger.logWarning(TAG, "restoreCollabUseCase.restore END") }
      .andThen(workspaceStateManager.applyToWorkspaces(restoreBusinessCardMessageUseCase::switchWorkspace)
        .doOnSubscribe { AppLogger.logInfo(RestoreAllUseCase.TAG, "restoreBusinessCardMessageUseCase restore") })
      .doOnComplete { AppLogger.logWarning(TAG, "restoreBusinessCardMessageUseCase.restore END") }
      .andThen(syncSettingsUseCase.syncSettingsFromServer()
        .onErrorResumeNext {
          // A failed settings sync does not stop the restore; it falls back to enqueuing the
          // settings download worker and continues with the import.
          Completable.fromCallable { DownLoadSettingsWorker.enqueue() }
        }
      )
      .andThen(importAddressBookContactsUseCase.importAllContacts(true)
        .timeCompletable(tag = "IMPORT", action = { dataDogTracker.reportImportTime(it.toLong()) }))
      .doOnComplete { AppLogger.logInfo(TAG, "importAddressBookContactsUseCase.import END") }
      .andThen(syncLocalCallsUseCase.syncLocalCalls2().timeCompletable(tag = "syncLocalCallsUseCase"))
      .doOnComplete { AppLogger.logWarning(TAG, "syncLocalCallsUseCase END") }
      .doOnComplete { AppLogger.logWarning(TAG, "onRestoreCompleted START") }
      .andThen(copyHasMeetingsUseCase.copy())
      .andThen(
        Completable.fromAction {
          // Rebuilds the search index without dropping it, after all restored data is in place; it
          // was dropped with drop = true at the start.
          ContactSearch.updateIndex(database, drop = false)
        }.timeCompletable(tag = "restoreTriggersAndVirtualTables")
      )
      .doOnComplete { AppLogger.logWarning(TAG, "onRestoreCompleted END") }
      .withHandler(debugSubscriptionHandler)
      .retryCompletable(5, 0.2f) {
        // First retry layer (limit 5, factor 0.2 as passed): retries only errors that are not an
        // HTTP gateway timeout, and only while checkInternetConnection returns true.
        val is504 = it.isHttpGatewayTimeout()
        AppLogger.logDebug(TAG, "in backoff - is504:$is504 :: $it")
        !is504 && checkInternetConnection(context, onPauseProgress, onError)
      }
      .retryCompletableOnNetwork(context) {
        // Gateway timeouts, refused by the layer above, are retried here through
        // retryCompletableOnNetwork, again only while checkInternetConnection returns true.
        val is504 = it.isHttpGatewayTimeout()
        AppLogger.logDebug(TAG, "in backoff504 - is504:$is504 :: $it")
        is504 && checkInternetConnection(context, onPauseProgress, onError)
      }
      .retryCompletableWhenOnline(isOnline, beforeRetry = { onPauseProgress(false) })
      .onErrorCompletableDefaults()
      .delaySubscription(500, TimeUnit.MILLISECONDS)
      .subscribeOnDefault()
      .applySchedulers()
      .doOnComplete {
        // Runs once the chain completes, after the retry and error operators above, so these side
        // effects happen at most once per subscription.
        taskUseCase.scheduleTasks()
        userSettings.setSynced(true)
        AppLogger.logWarning("SyncLocalCallsUseCase", "storeCallsSynced: true")
        syncUseCase.syncAllData()
      }
      .andThen(Completable.fromAction {
        userSettings.isOnboarded = true
      })
      .run { timeCompletable(tag = TAG, action = { dataDogTracker.reportRestoreTime(it.toLong()) }) }

  companion object {
    /**
     * Also names the timing of the whole restore, whose duration is passed to reportRestoreTime.
     */
    private const val TAG = "RESTORE"
  }
}
