/*
 * Runs a fixed sequence of migration synchronizers, but only while UserSessionStorage reports that
 * a sync is active. The sequence starts and ends with OldTaskSynchronizer: first
 * syncBrokenContacts, last syncAllTasks. In between come contacts, calls, tags, board, tag board,
 * price proposals, call notes, contact notes, personal notes and business card messages. After
 * each step, a companion helper writes a debug line to HttpTelemetry.ErrorLogger under the tag
 * "MigrationSyncUseCase" with a "SYNC:" prefix. When no sync is active, only a debug message is
 * logged and nothing is synchronized.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.stream.migration.network.syncronizer.callnote.CallNoteSynchronizer
import ai.sync.calls.stream.migration.network.syncronizer.contact.ContactSynchronizer
import ai.sync.calls.stream.migration.network.syncronizer.contactnote.ContactNoteSynchronizer
import ai.sync.calls.stream.migration.network.syncronizer.personalnote.PersonalNoteSynchronizer
import ai.sync.calls.stream.migration.network.syncronizer.proposal.PriceProposalSynchronizer
import ai.sync.calls.stream.migration.network.syncronizer.tag.TagSynchronizer
import ai.sync.calls.stream.migration.network.syncronizer.tasks.OldTaskSynchronizer
import io.reactivex.rxjava3.core.Completable

class MigrationSyncUseCase(
    private val contactSynchronizer: ContactSynchronizer,
    private val callSynchronizer: CallInfoSyncUseCase,
    private val boardSynchronizer: BoardColumnSync,
    private val tagBoardSynchronizer: TagBoardSynchronizer,
    private val tagSynchronizer: TagSynchronizer,
    private val priceProposalSynchronizer: PriceProposalSynchronizer,
    private val callNoteSynchronizer: CallNoteSynchronizer,
    private val contactNoteSynchronizer: ContactNoteSynchronizer,
    private val personalNoteSynchronizer: PersonalNoteSynchronizer,
    private val businessCardMessageSynchronizer: BusinessCardMessageSynchronizer,
    private val taskSynchronizer: OldTaskSynchronizer,
    private val userSettings: UserSessionStorage
) {

    /**
     * Wraps runMigrationSync in a lambda, so the isSyncing check and the building of the chain
     * happen inside that lambda and not when sync() is called.
     */
    fun sync() = Completable.m {
        runMigrationSync()
    }

    // Runs every synchronizer one after another, logging each finished step
    private fun runMigrationSync() =
        if (userSettings.isSyncing()) {

            // Each argument, such as contactSynchronizer.syncContacts(), is evaluated while the
            // chain is built, so all of these methods are called in the order listed before any
            // step runs. To reorder steps, move the argument together with the log helper that
            // follows it.
            taskSynchronizer.syncBrokenContacts()
                .p { logRelatedContactsMarked() }
                .c(contactSynchronizer.syncContacts())
                .p { logContactsSynced() }
                .c(callSynchronizer.syncAll())
                .p { logCallsSynced() }
                .c(tagSynchronizer.syncTags())
                .p { logTagsSynced() }
                .c(boardSynchronizer.syncBoard())
                .p { logBoardSynced() }
                .c(tagBoardSynchronizer.sync())
                .p { logTagBoardSynced() }
                .c(priceProposalSynchronizer.syncProposals())
                .p { logPriceProposalsSynced() }
                .c(callNoteSynchronizer.syncAllNotes())
                .p { logCallNotesSynced() }
                .c(contactNoteSynchronizer.syncAllContactNotes())
                .p { logContactNotesSynced() }
                .c(personalNoteSynchronizer.syncAll())
                .p { logPersonalNotesSynced() }
                .c(businessCardMessageSynchronizer.syncMessages())
                .p { logBusinessCardMessagesSynced() }
                .c(taskSynchronizer.syncAllTasks())
                .p { logOldTasksSynced() }

        } else {
            // The logged-out branch still ends in success, so callers get no error when sync is
            // skipped.
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: sync: isSuccess = false; user logged out"
            )
            Completable.complete()
        }

    /**
     * The log helpers are private and use no instance state, so the chain's lambdas can call them
     * directly. A new synchronizer needs a matching helper with the same tag.
     */
    companion object {

        private fun logContactsSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: contacts synced"
            )
        }

        private fun logCallsSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: calls synced"
            )
        }

        private fun logContactNotesSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: contact notes synced"
            )
        }

        private fun logCallNotesSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: call notes synced"
            )
        }

        private fun logBoardSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: board synced"
            )
        }

        private fun logTagBoardSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: tag board synced"
            )
        }

        private fun logPriceProposalsSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: price proposals synced"
            )
        }

        private fun logTagsSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: tags synced"
            )
        }

        private fun logPersonalNotesSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: personal notes synced"
            )
        }

        private fun logBusinessCardMessagesSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: business card messages synced"
            )
        }

        /**
         * Written after syncAllTasks, the last step in the chain.
         */
        private fun logOldTasksSynced() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: old tasks synced"
            )
        }

        /**
         * Written after syncBrokenContacts, the first step; its text names
         * markRelatedContactsForSync, so search the logs for that text to find this step.
         */
        private fun logRelatedContactsMarked() {
            HttpTelemetry.ErrorLogger.instance.logDebug(
                "MigrationSyncUseCase",
                "SYNC: markRelatedContactsForSync complete"
            )
        }
    }
}
