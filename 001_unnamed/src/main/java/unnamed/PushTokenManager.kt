package unnamed

import ai.sync.calls.fcm.worker.PushTokenWorker
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * Sends the device's FCM token to the signed-in account (PushTokenWorker): after sign-in and
 * whenever the token may have changed. A newer request replaces one still waiting.
 */
class PushTokenManager(private val workManager: WorkManager) {

    fun registerToken() = refresh()

    fun refresh() {
        val work = OneTimeWorkRequestBuilder<PushTokenWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        workManager.enqueueUniqueWork(PushTokenWorker::class.java.name, ExistingWorkPolicy.REPLACE, work)
    }
}
