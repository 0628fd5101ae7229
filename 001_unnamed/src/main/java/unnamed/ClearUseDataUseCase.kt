/*
 * Wipes the locally stored user data: contacts and their details, calls, notes, business cards,
 * proposals, boards, reminders, tasks, workspaces, team members, notifications, files and custom
 * fields. clear() is the asynchronous route: it logs on the RxJava io scheduler and then runs
 * execute, which wraps clearAll in database.runInTransaction. execute can also be called directly,
 * and then it runs on the caller's thread. clearAll reports the data loss, clears the contact
 * search data and calls each store's delete in a fixed order, logging elapsed times under the
 * RESTORE tag.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.search.base.domain.ContactSearch
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Each constructor parameter is one store, and clearAll uses every one of them, so a store added
 * here is only wiped if clearAll also clears it.
 */
class ClearUserDataUseCase internal constructor(
    private val database: AppDatabase,
    private val contactDao: ContactDao,
    private val contactNumbersDao: ContactNumberDao,
    private val contactEmailDao: ContactEmailRepository,
    private val contactAddressDao: ContactAddressDao2,
    private val contactUrlDao: ContactUrlDao,
    private val callInfoDao: CallInfoDao,
    private val contactNoteDao: ContactNoteDao2,
    private val personalNoteDao: PersonalNoteDao2,
    private val missedCallDao: MissedCallDao,
    private val assistantDisableCallerDao: AssistantDisableCallerDao2,
    private val businessCardAssistantDisableCallerDao: BusinessCardDisableCallerDao,
    private val businessCardDao: BusinessCardRepository2,
    private val businessCardMessageDao: BusinessCardMessageDao,
    private val priceProposalDao: PriceProposalDao,
    private val proposalSettingsForWorkspaceDao: ProposalSettingsForWorkspaceDao,
    private val enrichmentDao: EnrichmentDao,
    private val collabBoardDao: CollabBoardDao,
    private val collabTagBoardDao: CollabTagBoardDao,
    private val collabBoardColumnDao: CollabBoardColumnDao,
    private val collabTagBoardColumnDao: CollabTagBoardColumnDao,
    private val collabBoardItemDao: CollabBoardItemDao,
    private val collabTagBoardItemDao: CollabTagBoardItemDao,
    private val boardProposalSortDao: BoardProposalSortDao,
    private val reminderDao: ReminderRepository,
    private val taskDao: TaskDao,
    private val selectedPhoneDao: PhoneSelectionStore,
    private val smsSendTimeDao: SmsSendTimeDao,
    private val deviceContactDisableDao: DeviceContactDisableDao,
    private val workspaceDao: WorkspaceService,
    private val tokenDao: WorkspaceTokenStore,
    private val teamMemberDao: TeamMemberDao,
    private val memberRoleDao: MemberRoleDao,
    private val notificationsDao: NotificationDao,
    private val fileDao: CollabFileDao,
    private val fileUploadStatusDao: FileUploadStatusDao,
    private val fileDownloadLinkDao: FileDownloadLinkDao,
    private val customFieldDao: CustomFieldDao2,
    private val customFieldValueDao: CustomFieldValueDao
) {
    // An exception from any delete skips every later step, including the END log, and propagates
    // out through execute.
    private fun clearAll() {
        // t is the start time for both elapsed-time logs below, so the END figure covers the whole
        // method, not just the last step.
        val t = nowMillis();
        HttpTelemetry.ErrorLogger.instance.logInfo("RESTORE", "ClearUserDataUseCase.clearAll START");
        // The data loss is reported before anything is deleted, so the report is made even if a
        // later delete fails.
        DataLossReporter.logLocalDataCleared("RestoreClearUserDataUseCase", "restore")

        // Search data is cleared through the database before contacts are deleted, and the first
        // timing log covers both of these steps.
        ContactSearch.clear(database);
        contactDao.deleteAll();
        HttpTelemetry.ErrorLogger.instance.logInfo("RESTORE", "ClearUserDataUseCase. contactDAO.deleteAll() END : " + elapsedSince(t))

        contactNumbersDao.deleteAll();
        contactEmailDao.deleteAll();
        contactAddressDao.deleteAll();
        contactUrlDao.deleteAll();
        callInfoDao.deleteAll()
        missedCallDao.deleteAll()
        contactNoteDao.deleteAll()
        personalNoteDao.deleteAll()
        priceProposalDao.deleteAll()
        proposalSettingsForWorkspaceDao.deleteAll()
        businessCardDao.deleteAll()
        businessCardMessageDao.deleteAll()
        enrichmentDao.clear()
        assistantDisableCallerDao.deleteAll()
        deviceContactDisableDao.deleteAll()
        businessCardAssistantDisableCallerDao.deleteAll()
        collabBoardDao.deleteAll()
        collabBoardColumnDao.deleteAll()
        collabBoardItemDao.deleteAll()
        collabTagBoardDao.deleteAll()
        collabTagBoardColumnDao.deleteAll()
        collabTagBoardItemDao.deleteAll()
        boardProposalSortDao.deleteAll()
        reminderDao.clearAll()
        taskDao.deleteAllTasks()
        selectedPhoneDao.deleteAll()
        smsSendTimeDao.deleteAll()
        memberRoleDao.deleteAll()
        teamMemberDao.deleteAll()
        workspaceDao.deleteAll()
        tokenDao.deleteAll()
        notificationsDao.deleteAll()
        fileDao.deleteAll()
        fileUploadStatusDao.deleteAll()
        fileDownloadLinkDao.deleteAll()
        customFieldDao.deleteAll()
        customFieldValueDao.deleteAll()
        HttpTelemetry.ErrorLogger.instance.logInfo("RESTORE", "ClearUserDataUseCase.clearAll() END : " + elapsedSince(t));
    }

    // Times execute as a whole, including the transaction around clearAll, and logs the result
    // under its own tag, separate from clearAll's RESTORE logs.
    private fun clearAndLog() {
        val t = nowMillis()
        execute()
        HttpTelemetry.ErrorLogger.instance.logInfo("ClearUserDataUseCase", "CLEAR: " + elapsedSince(t))
    }

    // Returns a cold Completable, so nothing is deleted until it is subscribed. subscribeOn moves
    // the first action to the io scheduler, and andThen subscribes clearAndLog on the thread where
    // that action completed, so the deletions also run off the caller's thread. An error from
    // clearAndLog ends the Completable with that error.
    fun clear(): Completable {
        return Completable.fromAction {
            logClear()
        }
            .subscribeOn(Schedulers.io())
            .andThen(Completable.fromAction {
                clearAndLog()
            })
    }

    // Synchronous: it runs on the calling thread and returns once the transaction block has
    // finished.
    fun execute() {
        database.runInTransaction {
            clearAll()
        }
    }

    companion object {
        /**
         * Debug log emitted when the Completable from clear is subscribed, before any deletion.
         */
        private fun logClear() {
            HttpTelemetry.ErrorLogger.instance.logDebug("ClearUserDataUseCase", "clear")
        }
    }
}

/** The same use case under the name the restore code gives it. */
typealias ClearUseDataUseCase = ClearUserDataUseCase
