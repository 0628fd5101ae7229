package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Runs tracked [Single]s through one shared stream and hands each caller the result of its own request.
 */
class SingleRequestTracker {

    /**
     * Shared by all calls: each tracked request is published to requests and its result is picked
     * out of results.
     */
    private val requests = PublishSubject.create<Single<*>>()
    private val results = PublishSubject.create<Pair<Resource<*>, Int>>()

    init {
        // Every request's result is tagged with the id of that request.
        requests
            .flatMapSingle { single ->
                single.materializeSingle()
                    .map { it to requestId(single) }
            }
            .subscribe(results)
    }

    private fun requestId(single: Single<*>): Int = single.hashCode()

    /**
     * Queues this [Single] and returns the first result carrying its id.
     */
    fun <T : Any> Single<T>.trackSingle(scheduler: Scheduler = Schedulers.io()): Single<Resource<T>> {
        val single = subscribeOn(scheduler)
        // The id comes from the same instance that is pushed into requests, so the init mapping
        // tags its result with this id.
        val singleId = requestId(single)

        // results is a PublishSubject and replays nothing, so the result is listened for and kept
        // before the request is queued, once the returned Single is subscribed.
        return Single.defer<Resource<T>> {
            val pending = results
                .filter { (_, id) -> id == singleId }
                .map { (result, _) ->
                    @Suppress("UNCHECKED_CAST")
                    result as Resource<T>
                }
                .take(1L)
                .replay(1)
            val connection = pending.connect()
            requests.onNext(single)
            pending.firstOrError().doOnDispose { connection.dispose() }
        }
    }

    fun Completable.trackCompletable(scheduler: Scheduler = Schedulers.io()): Single<Resource<Unit>> {
        val single = toSingle { }
        return single.trackSingle(scheduler)
    }

    companion object {
        /**
         * One instance for the whole process, created eagerly.
         */
        private val instance = SingleRequestTracker()

        fun getInstance(): SingleRequestTracker {
            return instance
        }
    }
}
