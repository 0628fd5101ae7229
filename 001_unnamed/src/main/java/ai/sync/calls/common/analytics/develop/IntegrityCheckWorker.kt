/*
 * Runs a contact integrity check as a WorkManager RxWorker, which its log messages call periodic.
 * Dependencies are injected at the start of createWork, and only then is the syncing flag read.
 * While syncing, a finished check gives success. A failed check asks for a retry until the attempt
 * count reaches 3, then gives success anyway. Without syncing, the worker fails without attempting
 * the check.
 */
package ai.sync.calls.common.analytics.develop

import ai.sync.calls.App
import ai.sync.calls.HttpTelemetry
import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import unnamed.ContactIntegrityChecker
import unnamed.UserSessionStorage

class IntegrityCheckWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {
    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var integrityCheckUseCase: ContactIntegrityChecker

    override fun createWork(): Single<Result> {
        // Must run before the lateinit fields are read, or userSettings throws
        // UninitializedPropertyAccessException.
        App.component.inject(this)
        return if (userSettings.isSyncing)
            integrityCheckUseCase.checkIntegrity()
                .doOnComplete {
                    HttpTelemetry.ErrorLogger.logDebug(
                        "INTEGRITY",
                        "PERIODIC checkIntegrity worker complete"
                    )
                }
                .toSingleDefault(Result.success())
                .onErrorReturn {
                    HttpTelemetry.ErrorLogger.logDebug(
                        "INTEGRITY",
                        "PERIODIC checkIntegrity worker RETRY on error"
                    )
                    // Retry a limited number of times, then give up and report success
                    if (runAttemptCount < 3) {
                        // runAttemptCount starts at 0, so runs 0, 1 and 2 retry and run 3 reports
                        // success, which makes four attempts at most.
                        Result.retry()
                    } else {
                        HttpTelemetry.ErrorLogger.logWarning(
                            "INTEGRITY",
                            "PERIODIC checkIntegrity worker complete after 3 retry attempts"
                        )
                        Result.success()
                    }
                }
        else
            Single.just(Result.failure())
    }
}
