/*
 * Runs a one-time background job that asks the injected updater to update everything and reports
 * success or failure to WorkManager. The job runs only while a network connection is available.
 * All requests share one unique-work name under REPLACE, so calling enqueue again cancels any
 * pending or running request and schedules the new one. Injection happens inside createWork, so
 * neither lateinit field may be read before that call.
 */
package ai.sync.calls.billing.network

import ai.sync.calls.App
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import unnamed.UserSettings2
import unnamed.WorkerInjector
import unnamed.WorkspaceUpdater

class UpgradeSubscriptionsWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    companion object {
        fun enqueue() {
            val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(UpgradeSubscriptionsWorker::class.java)
                .addTag("UpgradeSubscriptionsWorker")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            WorkManager.getInstance(App.instance).enqueueUniqueWork(
                UpgradeSubscriptionsWorker::class.java.canonicalName!!,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }

    @Inject
    lateinit var upgradeSubscriptionUseCase: WorkspaceUpdater

    @Inject
    lateinit var userSettings: UserSettings2

    override fun createWork(): Single<Result> {
        WorkerInjector.inject(this)
        // When sync is off, the job succeeds at once without touching the updater.
        if (userSettings.isSyncing.not()) {
            return Single.just(Result.success())
        }
        return upgradeSubscriptionUseCase
            .updateAll()
            .toSingleDefault(Result.success() as Result)
            .onErrorReturn { Result.failure() }
    }
}
