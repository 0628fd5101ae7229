/*
 * Schedules and runs a one-shot WorkManager job that exports contacts to the device phonebook
 * while a foreground notification is shown. enqueue puts the request on a unique chain, and
 * observeExport turns that chain's WorkInfo lists into a stream of sync statuses. When the job
 * runs, the base class's doWork first calls checkPrerequisites, which rejects a session that is
 * not syncing or lacks either permission. It then calls exportContacts, which waits for the use
 * case to finish, and any exception ends the run as a failure.
 */
package ai.sync.calls.phonebook

import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject
import unnamed.CallPermissionChecker
import unnamed.SyncStatusHolder
import unnamed.UserSessionStorage
import unnamed.WorkerInjector
import unnamed.awaitCompletion
import unnamed.getLocalizedString
import unnamed.mapWorkInfos

class ExportContactsToPhonebookWorker(context: Context, workerParams: WorkerParameters) :
    ForegroundCoroutineWorker(context, workerParams) {

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var permissionUseCase: CallPermissionChecker

    @Inject
    lateinit var exportContactsToPhoneBookUseCase: ExportContactsToPhoneBookUseCase

    /**
     * Fills the lateinit fields at construction, before doWork can call checkPrerequisites or
     * exportContacts; reading a lateinit field that was never assigned throws
     * UninitializedPropertyAccessException.
     */
    init {
        WorkerInjector.inject(this)
    }

    companion object {

        private const val EXPORT_SYNC_TAG = "ExportContacts"
        private const val EXPORT_CONTACTS_WORKER_ID = "ExportContacts-ExportContactsToPhonebookWorker"

        /**
         * Queues one export under a unique name. With APPEND_OR_REPLACE, a new request runs after
         * any pending one instead of replacing it. If the earlier one failed or was cancelled, the
         * new request starts a fresh chain.
         */
        fun enqueue(context: Context) {
            // The job waits while the battery is low but does not need a network connection.
            val workRequest =
                OneTimeWorkRequestBuilder<ExportContactsToPhonebookWorker>()
                    .addTag(EXPORT_CONTACTS_WORKER_ID)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                            .setRequiresBatteryNotLow(true)
                            .build()
                    )
                    .build()

            WorkManager.getInstance(context)
                .beginUniqueWork(
                    EXPORT_CONTACTS_WORKER_ID,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest
                )
                .enqueue()
        }

        /**
         * Passes the same string that enqueue uses as both the tag and the unique work name; each
         * emitted WorkInfo list becomes one status through WorkInfoListMapper.
         */
        fun observeExport(context: Context): Observable<SyncStatusHolder.SyncStatus> {
            return SyncStatusHolder
                .observeWorkInfos(context, EXPORT_CONTACTS_WORKER_ID)
                .map(WorkInfoListMapper)
        }

        private object WorkInfoListMapper :
            Function<List<WorkInfo>, SyncStatusHolder.SyncStatus> {
            override fun apply(workInfos: List<WorkInfo>) = workInfos.mapWorkInfos()
        }
    }

    object UserNotLoggedInError : Exception()
    object NoPermissionError : Exception()
    class ExportContactsError(override val cause: Throwable? = null) :
        Exception(cause)

    override val notificationParams: NotificationParams =
        NotificationParams(
            channelId = "ExportContactsChannelId",
            channelName = "ExportContacts",
            title = applicationContext.getLocalizedString(R.string.exporting_contacts),
            smallIcon = R.drawable.ic_task,
            cancelable = false,
            isOngoing = true,
        )

    override suspend fun checkPrerequisites() {

        /**
         * Login is checked first, so a user who is neither syncing nor permitted gets
         * UserNotLoggedInError.
         */
        if (!userSettings.isSyncing) {
            throw UserNotLoggedInError
        }

        /**
         * Both permissions are required, and lacking either one fails the run.
         */
        if (!permissionUseCase.hasPermission() ||
            !permissionUseCase.hasWriteContactsPermission()
        ) {
            throw NoPermissionError
        }
    }

    override suspend fun exportContacts() {
        ErrorLogger.logInfo(tag = EXPORT_SYNC_TAG, message = "export: START")
        // Suspends until the use case's work completes; an error thrown here skips the DONE log
        // and reaches doWork, which logs it and returns failure.
        exportContactsToPhoneBookUseCase.exportContacts().awaitCompletion()
        ErrorLogger.logInfo(tag = EXPORT_SYNC_TAG, message = "export: DONE")
    }
}
