/*
 * Uploads call records to the server in pages. Both remover entry points defer to
 * FilteredCallsSupplier, which keeps only CallInfo entities and calls upsertCallsPaged. Pages go
 * through upsertPage strictly one after another, and ResultMerger folds the page results into one
 * SyncNetworkResult that is logged on success.
 */
package unnamed

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class CallNetworkRepository(
    private val userSettings: UserSessionStorage,
    private val callApi: CallApi,
    private val mapper: EntityMapper,
) : ProposalEntityRemover {

    /**
     * Uses the stored email as the user id, or an empty string when none is set.
     */
    private fun getUserId(): String {
        val userId = userSettings.email.orEmpty()
        return userId
    }

    override fun filterEntitiesNetworkInvoker(entities: List<HasUuidAndType>): Maybe<SyncNetworkResult> = upsertEntities(entities)

    override fun filterEntitiesNetworkFallback(entities: List<HasUuidAndType>): Maybe<SyncNetworkResult> = upsertEntities(entities)

    private fun upsertEntities(entities: List<HasUuidAndType>): Maybe<SyncNetworkResult> =
        Maybe.defer(FilteredCallsSupplier(entities, this))

    /**
     * An empty converted feed skips the request. Otherwise a response marks the whole page as
     * successful, and an error that remains after retrying marks it as failed. The 2-second delay
     * spaces out consecutive pages.
     */
    private fun upsertPage(items: List<CallInfo>): Single<SyncNetworkResult> {
        return Single.just(items)
            .map { calls -> SyncBody2(calls.map { mapper.convert(it) }, 0) }
            .flatMap { syncBody ->
                if (syncBody.feed.isEmpty()) {
                    return@flatMap Single.just(SyncNetworkResult.empty())
                }
                callApi.upsertCalls(userId = this.getUserId(), body = syncBody)
                    .onErrorSingleDefaults()
                    .retrySingle(2)
                    .map(ResultFallbackMapper(calls = items))
                    .onErrorReturn { error -> failedResult(calls = items, error = error) }
                    .delay(2, TimeUnit.SECONDS)
            }
    }

    /**
     * For example, 120 calls become pages of 50, 50 and 20.
     */
    internal fun upsertCallsPaged(calls: List<CallInfo>): Single<SyncNetworkResult> {
        val batchSize = 50
        return Observable.fromIterable(calls.chunked(batchSize))
            .concatMapSingle { page -> upsertPage(items = page) }
            .reduce(SyncNetworkResult.empty(), ResultMerger)
            .doOnSuccess(LogSyncResultConsumer)
    }

    private fun failedResult(calls: List<CallInfo>, error: Throwable): SyncNetworkResult {
        return SyncNetworkResult(
            success = emptyList(),
            wrong = calls,
            wrongCodes = calls.map { 500 }
        )
    }

    companion object
}
