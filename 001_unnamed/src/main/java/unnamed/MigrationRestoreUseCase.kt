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

class MigrationRestoreUseCase(
    private val restoreBusinessCardUseCase: RestoreBusinessCardContract,
    private val restoreBusinessCardMessageUseCase: RestoreBusinessCardMessageUseCase,
    private val restorePersonalNotesUseCase: RestorePersonalNotesUseCase,
    private val restoreCollabUseCase: RestoreCollabUseCase,
    private val restorePersonalCollabUseCase: RestorePersonalCollabUseCase,
    private val clearUseDataUseCase: ClearUseDataUseCase,
    private val userSettings: UserSettings2,
    private val taskUseCase: TaskUseCase,
    private val database: AppDatabase,
    private val syncSettingsUseCase: SyncSettingsUseCase,
    private val importAddressBookContactsUseCase: ImportAddressBookContactsUseCase,
    private val syncLocalCallsUseCase: SyncLocalCallsUseCase,
    private val workspaceUseCase: WorkspaceUseCase,
    private val workspaceStateManager: WorkspaceStateManager,
    private val personalUpdateToken: PersonalUpdateToken,
    private val copyProposalSettingPrefsUseCase: CopyProposalSettingPrefsUseCase,
) {
    /**
     * Rebuilds local data after a migration. The onboarded flag is written false in the first step
     * and true in the last, and personal update tokens are cleared at the start. The steps appear
     * in this order: search entries dropped, user data cleared, workspaces synced, per-workspace
     * business cards, personal notes, personal collab, per-workspace collab and business card
     * messages, settings, address book import and local calls. After that the search index is
     * refreshed, the task cache is cleared and synced is set.
     */
    fun restore(): Completable {
        // onErrorResumeNext replaces a syncSettingsFromServer error with
        // DownloadSettingsResetOnError's source, which schedules DownLoadSettingsWorker. copyPrefs
        // follows within that same step. The doOnSubscribe loggers record when the collab and
        // message restores are subscribed, before their END lines.
        return Completable.complete()
            .andThen(Completable.fromAction { clearRestoreInProgress() })
            .andThen(Completable.fromAction { updateSearchIndex() })
            .p { logOnRestoreStartedEnd() }
            .c(clearUseDataUseCase.clear())
            .p { logClearUseDataEnd() }
            .c(workspaceUseCase.syncWorkspaces())
            .p { logInitWorkspacesEnd() }
            .c(WorkspaceUtils.applyToWorkspaces(workspaceStateManager, restoreBusinessCardUseCase::restore))
            .p { logRestoreBusinessCardEnd() }
            .c(restorePersonalNotesUseCase.restore())
            .p { logRestorePersonalNotesEnd() }
            .c(restorePersonalCollabUseCase.restore())
            .p { logPersonalCollabRestoreEnd() }
            .c(WorkspaceUtils.applyToWorkspaces(workspaceStateManager, restoreCollabUseCase::restore).doOnSubscribe(CollabSubscribeLogger))
            .p { logRestoreCollabEnd() }
            .c(
                WorkspaceUtils.applyToWorkspaces(
                    workspaceStateManager,
                    restoreBusinessCardMessageUseCase::restore
                ).doOnSubscribe(BusinessCardMessageSubscribeLogger)
            )
            .p { logRestoreBusinessCardMessageEnd() }
            .c(
                syncSettingsUseCase.syncSettingsFromServer()
                    .onErrorResumeNext(DownloadSettingsResetOnError)
                    .c(copyProposalSettingPrefsUseCase.copyPrefs())
            )
            .c(importAddressBookContactsUseCase.importContacts(false))
            .p { logImportAddressBookEnd() }
            .c(syncLocalCallsUseCase.syncLocalCalls2())
            .p { logSyncLocalCallsEnd() }
            .p { logOnRestoreCompletedStart() }
            .andThen(Completable.fromAction { clearSearchIndex() })
            .p { logOnRestoreCompletedEnd() }
            .subscribeOnDefault()
            .p { completeSyncSetup() }
            .andThen(Completable.fromAction { setRestoreInProgress() })
    }

    /**
     * Logs under TAG when the collab restore is subscribed. The Disposable itself is not used.
     */
    private object CollabSubscribeLogger : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            t.logSubscribe()
        }

        private fun Disposable.logSubscribe() {
            ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restoreCollabUseCase doOnSubscribe")
        }
    }

    private object BusinessCardMessageSubscribeLogger : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            t.logSubscribe()
        }

        private fun Disposable.logSubscribe() {
            ErrorLogger.logDebug(TAG, "MigrationRestoreUseCase: restoreBusinessCardMessageUseCase restore")
        }
    }

    /**
     * Maps any settings download error to a source that schedules DownLoadSettingsWorker.
     */
    private object DownloadSettingsResetOnError : Function<Throwable, CompletableSource> {
        override fun apply(t: Throwable): CompletableSource {
            return mapErrorToCompletable(t)
        }

        /**
         * The throwable is not inspected, so every failure is handled the same way.
         */
        private fun mapErrorToCompletable(e: Throwable): CompletableSource {
            return Completable.x { resetDownloadSettings() }
        }

        private fun resetDownloadSettings() {
            DownLoadSettingsWorker.schedule()
        }
    }

    /**
     * Refreshes the contact search index in a transaction, after the restored data steps in
     * restore.
     */
    private fun clearSearchIndex() {
        ContactSearch.refreshInTransaction(database)
    }

    /**
     * Drops all contact search entries in one transaction, before user data is cleared.
     */
    private fun updateSearchIndex() {
        ContactSearch.dropAllInTransaction(database)
    }

    /**
     * Marks the user as not onboarded and clears personal update tokens, as the first step of
     * restore.
     */
    private fun clearRestoreInProgress() {
        userSettings.setOnboarded(false)
        personalUpdateToken.clearTokens()
    }

    private fun setRestoreInProgress() {
        userSettings.setOnboarded(true)
    }

    /**
     * Clears the task cache and sets synced to true. In restore this follows the search refresh.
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

    companion object {
        private const val TAG = "LEADER_MIGRATION"
    }
}
