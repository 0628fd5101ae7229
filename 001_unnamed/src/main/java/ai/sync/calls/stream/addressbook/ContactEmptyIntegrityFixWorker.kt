/*
 * Runs the contact integrity cleanup as WorkManager unique work. enqueue schedules the one-time
 * request. createWork injects dependencies and then defers to the use case, turning every outcome
 * into success so that WorkManager never retries.
 */
package ai.sync.calls.stream.addressbook

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import unnamed.UserSessionStorage
import unnamed.workManager
import unnamed.WorkerInjector

class ContactEmptyIntegrityFixWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var contactEmptyIntegrityFixUseCase: ContactEmptyIntegrityFixUseCase

    override fun createWork(): Single<Result> {
        // The lateinit fields are filled here, before runIntegrityFix reads them; defer builds the
        // chain only when WorkManager subscribes.
        WorkerInjector.inject(this)
        return Single.defer { runIntegrityFix() }
    }

    private fun runIntegrityFix(): Single<Result> {
        // The sync state is checked again at run time; if the user is no longer syncing, the work
        // succeeds without touching contacts.
        if (!userSettings.isSyncing) {
            return Single.just(Result.success())
        }
        // Errors are swallowed, so a failed or partly done removal still reports success and is
        // not retried.
        return contactEmptyIntegrityFixUseCase.removeMismatchedContacts()
            .onErrorComplete()
            .toSingleDefault(Result.success())
    }

    companion object {
        private const val WORK_NAME = "ContactEmptyIntegrityFix"

        fun enqueue(context: Context) {
            val request: OneTimeWorkRequest = OneTimeWorkRequestBuilder<ContactEmptyIntegrityFixWorker>()
                .addTag(WORK_NAME)
                .build()
            // REPLACE cancels any pending or running work with this name before starting the new
            // request, so at most one cleanup runs under the name.
            context.workManager
                .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
                .enqueue()
        }
    }
}
