/*
 * Fetches settings from the server as one-off background work once a network connection is
 * available. enqueue schedules it under the class's canonical name with KEEP. createWork injects
 * the use case and runs syncSettingsFromServer. Completion maps to success and any error maps to
 * failure.
 */
package ai.sync.calls.menu.settings.domain

import ai.sync.calls.App
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import unnamed.SettingsSyncUseCase

class DownLoadSettingsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

    @Inject
    lateinit var syncSettingsUseCase: SettingsSyncUseCase

    override fun createWork(): Single<Result> {
        // Injection must come before the lateinit use case is read.
        App.component.inject(this)
        return syncSettingsUseCase.syncSettingsFromServer()
            .toSingleDefault(Result.success())
            .onErrorReturn {
                // Failure ends this request without a retry, so only a later enqueue call fetches
                // again.
                Result.failure()
            }
    }

    companion object {
        fun enqueue() {
            val work = OneTimeWorkRequestBuilder<DownLoadSettingsWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // Uses the application context from App, so callers need no Context.
            WorkManager.getInstance(App.app)
                .enqueueUniqueWork(
                    DownLoadSettingsWorker::class.java.canonicalName,
                    ExistingWorkPolicy.KEEP,
                    work
                )
        }
    }
}
