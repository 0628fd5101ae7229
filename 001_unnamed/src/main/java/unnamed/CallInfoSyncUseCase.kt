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

    fun syncNotes(): Completable {
        return noteDao.getNotes().t { notes ->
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
        syncNotes().c(uploadPendingCalls()).c(deleteRemovedCalls())

    internal fun uploadCalls(calls: List<CallInfoLocalDTO>): Single<SyncRemoteDTO> {
        return Single.y(calls)
            .z { it.map(converter::convert).let { SyncBody(it, 0) } }
            .f { body ->
                if (body.feed.isNotEmpty())
                    callApi.syncCalls(userSettings.getEmail(), body).handleApiErrors().retryWithDelay(2)
                else Single.y(emptySyncRemoteDTO())
            }
    }

    private fun uploadPendingCalls(): Completable =
        callInfoDao.getAllNotSyncedCalls()
            .t { callList ->
                Observable.o0(callList.chunked(50))
                    .k0(CallUploadMapper(this))
                    .t1()
                    .x()
            }
            .c(Completable.x {
                clearCallInfos()
            })

    private fun deleteRemovedCalls(): Completable =
        callInfoDao.getNotSyncedCalls()
            .t { notSyncedCalls ->
                Observable.o0(notSyncedCalls.chunked(200))
                    .y0(CallIdExtractor)
                    .k0(CallIdDeleter(this))
                    .t1()
                    .x()
            }
}
