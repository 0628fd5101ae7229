package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function

/**
 * Passes on an item only when its key differs from the key of the item before. A repeated item is
 * not emitted; ifTheSame turns it into the value kept for the next comparison.
 */
class DistinctUntilChangedObservable<T : Any, K : Any>(
    private val source: ObservableSource<T>,
    private val keySelector: Function<in T, K>,
    private val comparer: BiPredicate<in K, in K>,
    private val ifTheSame: Function<in T, T>
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(object : Observer<T> {
            private var lastKey: K? = null
            private var upstream: Disposable? = null
            private var done = false

            override fun onSubscribe(d: Disposable) {
                upstream = d
                observer.onSubscribe(d)
            }

            override fun onNext(t: T) {
                if (done) return
                try {
                    val key = keySelector.apply(t)
                    val previous = lastKey
                    if (previous != null && comparer.test(previous, key)) {
                        lastKey = keySelector.apply(ifTheSame.apply(t))
                        return
                    }
                    lastKey = key
                } catch (e: Throwable) {
                    upstream?.dispose()
                    onError(e)
                    return
                }
                observer.onNext(t)
            }

            override fun onError(e: Throwable) {
                if (done) return
                done = true
                observer.onError(e)
            }

            override fun onComplete() {
                if (done) return
                done = true
                observer.onComplete()
            }
        })
    }
}
