/*
 * Loads a workspace's business card messages from the remote API in fixed-size batches and stores
 * them locally when the workspace is switched. fetchAllMessages first asks for the total count,
 * turns it into batch offsets, requests every batch on the io scheduler and joins the results into
 * one list. A 404 counts as no messages, and any failure left after three retries becomes an empty
 * list. switchWorkspace maps each remote item to a message and then to a DTO, and inserts them all
 * in one dao call.
 */
package unnamed

import ai.sync.calls.businesscard.data.remote.model.BusinessCardMessageDC
import ai.sync.calls.logging.Logger
import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException

class BusinessCardMessageRepository(
    private val context: Context,
    private val api: BusinessCardMessageApi,
    private val dao: BusinessCardMessageDao,
    private val userSettings: UserSessionStorage
) : WorkspaceRepository {

    /**
     * Number of messages asked for per request, and the step between offsets.
     */
    private val batchSize = 450
    /**
     * Upper bound on offsets: with total 60000 only 0 until 50000 is used, giving offsets 0, 450,
     * …, 49950 (112 requests).
     */
    private val maxMessageCount = 50_000

    /**
     * Because fetchAllMessages never fails, remote errors end in an insert of an empty list; only
     * an error from the dao insert makes this Completable fail.
     */
    override fun switchWorkspace(workspaceId: String): Completable {
        return fetchAllMessages(workspaceId)
            .map { messages -> messages.map { BusinessCardMapper4.toMessage(workspaceId, it) } }
            .map { messages -> messages.map { BusinessCardMessageDtoMapper.toDto(it) } }
            .flatMapCompletable { messages -> Completable.fromAction { dao.insertMessages(messages) } }
    }

    fun fetchAllMessages(workspaceId: String): Single<List<BusinessCardMessageDC>> {
        // The whole chain, including the length request, is wrapped by retrySingle(retry = 3).
        // Any error left after that yields an empty list.
        return api.getMessageLength(userSettings.email.orEmpty(), workspaceId)
            .retrySingleOnNetworkError(context, 1)
            .map { it.length }
            .doOnError { Logger.log("Sync", "Messages: Error : $it") }
            .flatMap { total ->
                if (total > 0) {
                    // Page offsets in steps of batchSize, capped at maxMessageCount
                    val pages = (0 until minOf(maxMessageCount, total))
                        .filter { it % batchSize == 0 }

                    // flatMapSingle runs the batch requests concurrently and merges them, so
                    // batches are joined in completion order rather than offset order; for total
                    // 1000 the offsets are 0, 450 and 900.
                    Observable.fromIterable(pages)
                        .flatMapSingle { page ->
                            api.getMessages(userSettings.email.orEmpty(), workspaceId, page, batchSize)
                                .subscribeOn(Schedulers.io())
                                .retrySingleOnNetworkError(context, 1)
                        }
                        .reduce { acc, page -> acc + page }
                        .defaultIfEmpty(emptyList<BusinessCardMessageDC>())
                } else {
                    // A zero or negative count skips the batch requests.
                    Single.just(emptyList<BusinessCardMessageDC>())
                }
            }
            .onErrorResumeNext { error ->
                when {
                    // A 404 is answered with an empty list at once, so it is not retried.
                    error is HttpException && error.code() == 404 -> Single.just(emptyList<BusinessCardMessageDC>())
                    else -> Single.error(error)
                }
            }
            .retrySingle(retry = 3)
            .onErrorReturn { emptyList() }
    }
}
