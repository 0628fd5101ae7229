/*
 * Background job that upserts files through UpsertFilesUseCase while the user session is syncing.
 * enqueue schedules one unique run that waits for a network connection. WorkManager then calls
 * createWork, which injects dependencies and defers the real work until subscription. A failed
 * upsert is logged and turned into a retry result instead of an error.
 */
package ai.sync.calls.file.feature.upgrade

import ai.sync.calls.HttpTelemetry
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import unnamed.UpsertFilesUseCase
import unnamed.UserSessionStorage
import unnamed.WorkerInjector
import unnamed.workManager

class FilesUpgradeWorker(
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {
    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var upsertFilesUseCase: UpsertFilesUseCase

    override fun createWork(): Single<Result> {
        WorkerInjector.inject(this)

        // Deferring means the sync check and the upsert start only when WorkManager subscribes,
        // after injection has finished.
        return Single.defer { doWork() }
    }

    private fun doWork(): Single<Result> {
        // When syncing is off, the job reports success, so WorkManager does not retry it.
        if (!userSettings.isSyncing) {
            return Single.just(Result.success())
        }

        return upsertFilesUseCase.upsert()
            .toSingleDefault<Result>(Result.success())
            .onErrorReturn(::onRetryError)
    }

    private fun onRetryError(e: Throwable): Result {
        HttpTelemetry.ErrorLogger.logDebug("FilesUpgradeWorker", "worker RETRY on error: $e")
        return Result.retry()
    }

    companion object {
        private const val ONE_TIME_WORK_REQUEST_TAG = "FilesUpgradeWorker"

        fun enqueue(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val oneTimeWorkRequest = OneTimeWorkRequest
                .Builder(FilesUpgradeWorker::class.java)
                .addTag(ONE_TIME_WORK_REQUEST_TAG)
                .setConstraints(constraints)
                .build()

            // REPLACE cancels any pending or running work under the same name, so only the newest
            // request stays queued.
            context.workManager
                .beginUniqueWork(ONE_TIME_WORK_REQUEST_TAG, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
                .enqueue()
        }
    }
}
