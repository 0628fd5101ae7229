/*
 * Combines Completables into one that completes once every source has completed.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

object CompletableMerger {
    fun merge(sources: List<Completable>): Completable {
        // Empty input completes at once and one source is returned as is; otherwise
        // flatMapCompletable subscribes to all sources together.
        return when (sources.size) {
            0 -> Completable.complete()
            1 -> sources.first()
            else -> Observable.fromIterable(sources).flatMapCompletable { it }
        }
    }

    fun mergeAll(vararg sources: Completable): Completable {
        return merge(sources.toList())
    }
}
