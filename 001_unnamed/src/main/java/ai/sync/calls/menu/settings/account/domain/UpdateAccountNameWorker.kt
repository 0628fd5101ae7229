/*
 * Pushes the pending account name to the server as background work. enqueue schedules one
 * network-constrained request under a unique name. createWork injects its fields and then calls
 * syncAccountName only when userSettings.isSyncing is true. Errors are logged and turned into a
 * retry, and the worker never reports failure.
 */
package ai.sync.calls.menu.settings.account.domain

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import unnamed.UserSessionStorage
import unnamed.WorkerInjector
import unnamed.workManager

class UpdateAccountNameWorker(
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    @Inject
    lateinit var updateAccountNameUseCase: UpdateAccountNameUseCase

    @Inject
    lateinit var userSettings: UserSessionStorage

    override fun createWork(): Single<Result> {

        // Injection must come before anything touches the lateinit fields.
        WorkerInjector.inject(this)

        // defer reads isSyncing when the work runs, not when createWork is called.
        return Single.defer {
            if (userSettings.isSyncing) updateAccountNameUseCase
                .syncAccountName()
                .toSingleDefault(Result.success())
                .onErrorReturn {
                    "worker RETRY on error: $it".apply {
                        ErrorLogger.logDebug(WORKER_NAME, message = this)
                    }

                    // Retry lets WorkManager schedule the attempt again, and the pending name is
                    // kept for it.
                    Result.retry()
                }
            else Single.just(Result.success())
        }
    }

    companion object {

        private const val WORKER_NAME = "UpdateAccountNameWorker"

        fun enqueue(context: Context) {
            val workRequest = OneTimeWorkRequestBuilder<UpdateAccountNameWorker>()
                .addTag(WORKER_NAME)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            context.workManager
                .beginUniqueWork(
                    WORKER_NAME,
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
                .enqueue()
        }
    }
}
