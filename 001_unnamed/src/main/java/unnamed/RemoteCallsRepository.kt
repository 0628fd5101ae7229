package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The calls the backend holds for the account, through the calls sync API: an empty upload from
 * start 0 answers with the whole synced feed.
 * clearCalls(sync = true) deletes all of them on the backend.
 */
class RemoteCallsRepository(
    private val userSettings: UserSessionStorage,
    private val callApi: CallApi,
    private val callsApi: CallsApi,
) {

    fun countCalls(): Single<Int> =
        callApi.upsertCalls(userSettings.email.orEmpty(), SyncBody2(emptyList(), 0)).map { it.feed.orEmpty().size }

    fun clearCalls(sync: Boolean): Completable {
        if (!sync) return Completable.complete()
        val auth = userSettings.email.orEmpty()
        return callApi.upsertCalls(auth, SyncBody2(emptyList(), 0))
            .flatMapCompletable { synced -> callsApi.deleteCalls(auth, synced.feed.orEmpty().map { it.uuid }) }
    }
}
