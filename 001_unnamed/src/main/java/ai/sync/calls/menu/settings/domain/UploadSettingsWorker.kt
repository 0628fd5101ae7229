/*
 * Runs syncSettingsUseCase.resetSettings as one-off background work once the network is connected,
 * optionally after a delay. enqueueDelayed schedules it under the class's canonical name with
 * REPLACE, so each call supersedes the pending request. Errors end the work as failure with no
 * retry.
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
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.SettingsSyncUseCase

class UploadSettingsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

    @Inject
    lateinit var syncSettingsUseCase: SettingsSyncUseCase

    override fun createWork(): Single<Result> {
        App.component.inject(this)
        // Completion maps to success, and any error maps to failure.
        return syncSettingsUseCase.resetSettings()
            .toSingleDefault(Result.success())
            .onErrorReturn {
                Result.failure()
            }
    }

    companion object {
        fun enqueueDelayed(delaySec: Long? = null) {
            val builder = OneTimeWorkRequestBuilder<UploadSettingsWorker>()
            // A null delay lets the work run as soon as the network constraint is met, while
            // enqueueDelayed(5) waits five seconds first.
            if (delaySec != null) {
                builder.setInitialDelay(delaySec, TimeUnit.SECONDS)
            }
            val work = builder.setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            WorkManager.getInstance(App.app)
                .enqueueUniqueWork(
                    UploadSettingsWorker::class.java.canonicalName,
                    ExistingWorkPolicy.REPLACE,
                    work
                )
        }
    }
}
