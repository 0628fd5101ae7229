/*
 * Uploads the "leader_db" database through BackupUploader as a WorkManager RxWorker, which its
 * logs call periodic. Injection comes first because both dependencies are lateinit fields read
 * right after. While syncing, a finished upload gives success and any error gives a retry. A user
 * who is not syncing gets failure, with no upload.
 */
package ai.sync.calls.common.backup

import ai.sync.calls.HttpTelemetry
import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import unnamed.BackupUploader
import unnamed.UserSessionStorage
import unnamed.WorkerInjector

class BackupWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {
    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var backupUploader: BackupUploader

    override fun createWork(): Single<Result> {
        // Fills the lateinit fields. Reading userSettings before this throws
        // UninitializedPropertyAccessException.
        WorkerInjector.inject(this)
        HttpTelemetry.ErrorLogger.logDebug(
            "BACKUP",
            "PERIODIC backup worker createWork"
        )

        return if (userSettings.isSyncing) {
            backupUploader
                .uploadDatabase("leader_db")
                .doOnSubscribe {
                    HttpTelemetry.ErrorLogger.logDebug(
                        "BACKUP",
                        "PERIODIC backup worker OnSubscribe"
                    )
                }
                .doOnComplete {
                    HttpTelemetry.ErrorLogger.logDebug(
                        "BACKUP",
                        "PERIODIC backup worker OnComplete"
                    )
                }
                .toSingleDefault(Result.success())
                .onErrorReturn {
                    HttpTelemetry.ErrorLogger.logDebug(
                        "BACKUP",
                        "PERIODIC backup worker RETRY on error"
                    )
                    // Unlike IntegrityCheckWorker, there is no attempt cap: every upload error
                    // asks WorkManager for another run.
                    Result.retry()
                }
        } else {
            HttpTelemetry.ErrorLogger.logDebug(
                "BACKUP",
                "PERIODIC backup worker User not logged in"
            )
            // A failed result ends this work request with no retry, so no backup runs until the
            // work is scheduled again.
            Single.just(Result.failure())
        }
    }

    companion object
}
