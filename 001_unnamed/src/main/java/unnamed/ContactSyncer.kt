package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

class ContactSyncer(val contactInfoUseCase: ContactRepository4, val contactRepository: ContactsRepository) {

    object NonEmptyListPredicate: Predicate<List<String>> {
        override fun test(t: List<String>) = t.isNotEmpty()
    }

    object LogContactsWithoutExtData: Consumer<List<String>> {
        override fun accept(list: List<String>) {
            Log.d("SYNC_CONTACT", "SyncWithoutExtData: ${list.size} contacts without extended data")
        }
    }

    /**
     * Logs an INTEGRITY event for every non-empty list that reaches this step.
     */
    fun logEmptyExtendedData(list: List<String>) {
        ErrorLogger.logInfo("INTEGRITY", "EMPTY ExtendedData:  size = ${list.size}")
    }

    /**
     * Empty uuid lists are filtered out. concatMapCompletable handles lists one at a time, so the
     * next list waits until the previous update completes. The flag is true above 10 uuids, so 11
     * is the first list that sets it. The returned Completable completes only after
     * the contact list load completes.
     */
    fun syncContacts(): Completable {
        val logAfterSync = { logSyncDone() }
        
        return							contactRepository.getAllContacts().map { contacts -> contacts.map { it.uuid } }.toObservable()
            .filter(NonEmptyListPredicate)
            .doOnNext { logEmptyExtendedData(it) }
            .doOnNext(LogContactsWithoutExtData)
            .concatMapCompletable { list -> contactInfoUseCase.updateExtendedContactData(list, list.size > 10) {
                if (list.isNotEmpty()) contactInfoUseCase.deleteContacts(it) else Completable.complete()
            } }
            .doOnComplete(logAfterSync)
    }

    companion object {
        private fun logSyncDone() {
            Log.d("SYNC_CONTACT", "SyncWithoutExtData: DONE")
        }
    }
}
