/*
 * Pushes local call records to the server. syncAll uploads unsynced calls, marks calls that have
 * notes as synced, then deletes removed calls both remotely and locally. Each step starts only
 * after the previous one completes, so an earlier error skips the rest. The helper functions reach
 * the dao, api and settings through internal fields.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.calls.data.CallInfoLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CallInfoSyncUseCase(
    internal val callInfoDao: CallInfoLocalDao,
    internal val callApi: CallsApi,
    internal val userSettings: UserSessionStorage,
    private val converter: CallInfoConverter2,
    private val noteDao: NoteDao,
) {

    private fun clearCallInfos() {
        callInfoDao.clearSyncedCalls()
    }

    /**
     * Marks each distinct callUuid found in notes as synced, in chunks of 989; 2000 uuids make
     * three calls of 989, 989 and 22.
     */
    fun syncNotes(): Completable {
        return noteDao.getNotes().flatMapCompletable { notes ->
            Completable.fromAction {
                notes.map { it.callUuid }
                    .distinct()
                    .chunked(999 - 10)
                    .forEach {
                        callInfoDao.markAsSynced(it)
                    }
            }
        }
    }

    fun syncAll() =
        uploadPendingCalls().andThen(syncNotes()).andThen(deleteRemovedCalls())

    /**
     * Converts the batch into a SyncBody; an empty batch skips the network and yields
     * emptySyncRemoteDTO.
     */
    internal fun uploadCalls(calls: List<CallInfoLocalDTO>): Single<SyncRemoteDTO> {
        return Single.just(calls)
            .map { it.map(converter::convert).let { SyncBody(it, 0) } }
            .flatMap { body ->
                if (body.feed.isNotEmpty())
                    callApi.syncCalls(userSettings.getEmail(), body).handleApiErrors().retryWithDelay(2)
                else Single.just(emptySyncRemoteDTO())
            }
    }

    /**
     * Uploads in batches of 50, so 120 calls give 50, 50 and 20. It discards the responses and
     * clears synced calls only after every batch has succeeded.
     */
    private fun uploadPendingCalls(): Completable =
        callInfoDao.getAllNotSyncedCalls()
            .flatMapCompletable { callList ->
                Observable.fromIterable(callList.chunked(50))
                    .flatMapSingle(CallUploadMapper(this))
                    .toList()
                    .ignoreElement()
            }
            .andThen(Completable.fromAction {
                clearCallInfos()
            })

    private fun deleteRemovedCalls(): Completable =
        callInfoDao.getNotSyncedCalls()
            .flatMapCompletable { notSyncedCalls ->
                Observable.fromIterable(notSyncedCalls.chunked(200))
                    .map(CallIdExtractor)
                    .flatMapSingle(CallIdDeleter(this))
                    .toList()
                    .ignoreElement()
            }
}
