/*
 * Saves a business-card message, then triggers a full data sync; the sync runs only when the
 * returned Completable is subscribed and the save completes.
 */
package unnamed

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Completable

class MessageSaver(
    private val repository: CallMessageRepository,
    private val syncUseCase: SyncUseCase,
) {
    @SuppressLint("CheckResult")
    fun saveAndSync(message: BusinessCardMessage): Completable {
        return repository.saveMessage(message)
            .doOnComplete {
                syncUseCase.syncAllData()
            }
    }
}
