package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Deletes the calls of contacts; with sync, a sync of all data is asked for once the calls are gone.
 */
class DeleteCallUseCase(
    private val callRepository: CallRepository2,
    private val syncUseCase: SyncUseCase
) {

    fun deleteCall(contactUuid: String, sync: Boolean = true): Completable =
        callRepository.deleteCallsByContactUuid(contactUuid).andThen(syncIf(sync))

    fun deleteCalls(contactUuid: String, sync: Boolean = true): Completable = deleteCall(contactUuid, sync)

    fun deleteCalls(contactUuids: List<String>, sync: Boolean = true): Completable =
        callRepository.deleteCallsByContactUuids(contactUuids).andThen(syncIf(sync))

    private fun syncIf(sync: Boolean): Completable =
        Completable.fromAction { if (sync) syncUseCase.syncAllData() }
}
