/*
 * Runs a full data restore as one Completable. It clears user data, syncs workspaces, runs the
 * per-workspace and personal restore steps, syncs settings, imports address-book contacts and
 * local calls, and refreshes the contact search index. Each andThen step subscribes only after the
 * previous one completes, so the order is fixed, and an error stops every later step. The one
 * exception is the settings sync: its failure is swallowed and a settings download worker is
 * enqueued instead. The isOnboarded flag is set to false at the start and back to true only after
 * every step has succeeded.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.logging.ErrorLogger
import ai.sync.calls.menu.settings.domain.DownLoadSettingsWorker
import ai.sync.calls.search.base.domain.ContactSearch
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Holds no mutable state of its own; it only reads and writes the injected settings, token storage
 * and database.
 */
class MigrationRestoreUseCase(
    private val restoreBusinessCardUseCase: RestoreBusinessCardUseCase,
    private val restoreBusinessCardMessageUseCase: BusinessCardMessageRepository,
    private val restorePersonalNotesUseCase: RestorePersonalNotesUseCase,
    private val restoreCollabUseCase: RestoreCollabUseCase,
    private val restorePersonalCollabUseCase: PersonalCollabRestoreUseCase,
    private val clearUseDataUseCase: ClearUseDataUseCase,
    private val userSettings: UserSettings2,
    private val taskUseCase: TaskUseCase,
    private val database: AppDatabase,
    private val syncSettingsUseCase: SettingsSyncUseCase,
    private val importAddressBookContactsUseCase: ContactImporter,
    private val syncLocalCallsUseCase: SyncLocalCallsUseCase,
    private val workspaceUseCase: WorkspaceUseCase,
    private val workspaceStateManager: WorkspaceStateManager,
    private val personalUpdateToken: TokenStorage,
    private val copyProposalSettingPrefsUseCase: CopyProposalSettingPrefsUseCase,
) {
    /**
     * Nothing runs when this is called; every fromAction body and inner Completable does its work
     * only when the returned Completable is subscribed. The doOnComplete log after a step fires
     * only once that step and all earlier ones have finished.
     */
    fun restore(): Completable {
        // The settings step has no completion log. onErrorResumeNext wraps only
        // syncSettingsFromServer, so an error from copyPrefs still ends the chain.
        // subscribeOnDefault covers everything up to the search-index refresh; completeSyncSetup
        // and the final isOnboarded = true are chained after it.
        return Completable.complete()
            .andThen(Completable.fromAction { clearRestoreInProgress() })
            .andThen(Completable.fromAction { updateSearchIndex() })
            .doOnComplete { logOnRestoreStartedEnd() }
            .andThen(clearUseDataUseCase.clear())
            .doOnComplete { logClearUseDataEnd() }
            .andThen(workspaceUseCase.syncWorkspaces())
            .doOnComplete { logInitWorkspacesEnd() }
            .andThen(WorkspaceUtils.applyToWorkspaces(workspaceStateManager, restoreBusinessCardUseCase::restore))
            .doOnComplete { logRestoreBusinessCardEnd() }
            .andThen(restorePersonalNotesUseCase.restore())
            .doOnComplete { logRestorePersonalNotesEnd() }
            .andThen(restorePersonalCollabUseCase.restore())
            .doOnComplete { logPersonalCollabRestoreEnd() }
            .andThen(WorkspaceUtils.applyToWorkspaces(workspaceStateManager, restoreCollabUseCase::restore).doOnSubscribe(CollabSubscribeLogger))
            .doOnComplete { logRestoreCollabEnd() }
            .andThen(
                WorkspaceUtils.applyToWorkspaces(
                    workspaceStateManager,
                    restoreBusinessCardMessageUseCase::switchWorkspace
                ).doOnSubscribe(BusinessCardMessageSubscribeLogger)
            )
            .doOnComplete { logRestoreBusinessCardMessageEnd() }
            .andThen(
                syncSettingsUseCase.syncSettingsFromServer()
                    .onErrorResumeNext(DownloadSettingsResetOnError)
                    .andThen(copyProposalSettingPrefsUseCase.copyPrefs())
            )
            .andThen(importAddressBookContactsUseCase.importAllContacts(false))
            .doOnComplete { logImportAddressBookEnd() }
            .andThen(syncLocalCallsUseCase.syncLocalCalls2())
            .doOnComplete { logSyncLocalCallsEnd() }
            .doOnComplete { logOnRestoreCompletedStart() }
            .andThen(Completable.fromAction { clearSearchIndex() })
            .doOnComplete { logOnRestoreCompletedEnd() }
            .subscribeOnDefault()
            .doOnComplete { completeSyncSetup() }
            .andThen(Completable.fromAction { setRestoreInProgress() })
    }

    /**
     * Passed to doOnSubscribe on the per-workspace collab restore, so it writes one debug line at
     * the moment that step is subscribed.
     */
    private object CollabSubscribeLogger : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            t.logSubscribe()
        }

        private fun Disposable.logSubscribe() {
            ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restoreCollabUseCase doOnSubscribe")
        }
    }

    /**
     * Logs the subscription to the per-workspace switchWorkspace step in the same way as the
     * collab logger.
     */
    private object BusinessCardMessageSubscribeLogger : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            t.logSubscribe()
        }

        private fun Disposable.logSubscribe() {
            ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restoreBusinessCardMessageUseCase restore")
        }
    }

    /**
     * Error handler for the settings sync. It ignores the throwable's type and content and returns
     * a Completable that enqueues DownLoadSettingsWorker. The restore therefore continues to
     * copyPrefs as if the sync had succeeded.
     */
    private object DownloadSettingsResetOnError : Function<Throwable, CompletableSource> {
        override fun apply(t: Throwable): CompletableSource {
            return mapErrorToCompletable(t)
        }

        /**
         * The throwable is discarded here and not logged.
         */
        private fun mapErrorToCompletable(e: Throwable): CompletableSource {
            return Completable.fromAction { resetDownloadSettings() }
        }

        private fun resetDownloadSettings() {
            DownLoadSettingsWorker.enqueue()
        }
    }

    /**
     * Runs near the end of the chain, after contacts and calls have been imported, by calling
     * refreshInTransaction on the app database.
     */
    private fun clearSearchIndex() {
        ContactSearch.refreshInTransaction(database)
    }

    /**
     * Runs before clearing user data and calls updateIndex with drop = true.
     */
    private fun updateSearchIndex() {
        ContactSearch.updateIndex(database, drop = true)
    }

    /**
     * The first action of the restore. It sets isOnboarded to false and clears the personal update
     * tokens before any data is cleared or fetched.
     */
    private fun clearRestoreInProgress() {
        userSettings.isOnboarded = false
        personalUpdateToken.clearTokens()
    }

    /**
     * Reached only if every earlier step completed, so a failed restore leaves isOnboarded false.
     */
    private fun setRestoreInProgress() {
        userSettings.isOnboarded = true
    }

    /**
     * Clears the task cache and marks the user as synced. It runs as a completion side effect
     * after the subscribeOnDefault part of the chain.
     */
    private fun completeSyncSetup() {
        taskUseCase.clearCache()
        userSettings.setSynced(true)
    }

    private fun logOnRestoreStartedEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: onRestoreStarted END")
    }

    private fun logClearUseDataEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: clearUseDataUseCase.clear END")
    }

    private fun logInitWorkspacesEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: workspaceUseCase.initWorkspaces END")
    }

    private fun logRestoreBusinessCardEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restoreBusinessCardUseCase.restore END")
    }

    private fun logRestorePersonalNotesEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restorePersonalNotesUseCase.restore END")
    }

    private fun logPersonalCollabRestoreEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restorePersonalCollabUseCase.restore END")
    }

    private fun logRestoreCollabEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restoreCollabUseCase.restore END")
    }

    private fun logRestoreBusinessCardMessageEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restoreBusinessCardMessageUseCase.restore END")
    }

    private fun logImportAddressBookEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: importAddressBookContactsUseCase.import END")
    }

    private fun logSyncLocalCallsEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: syncLocalCallsUseCase END")
    }

    private fun logOnRestoreCompletedStart() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: onRestoreCompleted START")
    }

    private fun logOnRestoreCompletedEnd() {
        ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: onRestoreCompleted END")
    }

    /**
     * TAG is shared by every debug line written by this class and its nested loggers.
     */
    companion object {
        private const val TAG = "LEADER_MIGRATION"
    }
}
