// Stand-in for com.github.akarnokd:rxjava3-extensions (not served): its FlowableTransformers' expand and valve operators,
// the two that the app composes (ServerUpdatesSyncUseCase pages through update tokens; ValveSourceGate holds work back).
package hu.akarnokd.rxjava3.operators

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.reactivestreams.Publisher

object FlowableTransformers {
    /** Each item is emitted, then the items its expander gives for it, recursively and depth-first. */
    fun <T : Any> expand(expander: (T) -> Publisher<out T>): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            upstream.concatMap { item ->
                Flowable.just(item)
                    .concatWith(Flowable.defer { Flowable.fromPublisher(expander(item)) }.compose(expand(expander)))
            }
        }

    /** Items pass while other's last value is true and wait, in order, while it is false. */
    fun <T : Any> valve(other: Publisher<Boolean>, defaultOpen: Boolean = true): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            Flowable.create({ emitter ->
                val waiting = ArrayDeque<T>()
                var open = defaultOpen
                var upstreamDone = false
                fun drain() {
                    while (open && waiting.isNotEmpty()) emitter.onNext(waiting.removeFirst())
                    if (upstreamDone && waiting.isEmpty()) emitter.onComplete()
                }
                val disposables = CompositeDisposable()
                emitter.setDisposable(disposables)
                disposables.add(Flowable.fromPublisher(other).subscribe(
                    { synchronized(waiting) { open = it; drain() } },
                    { synchronized(waiting) { emitter.onError(it) } }
                ))
                disposables.add(upstream.subscribe(
                    { synchronized(waiting) { waiting.addLast(it); drain() } },
                    { synchronized(waiting) { emitter.onError(it) } },
                    { synchronized(waiting) { upstreamDone = true; drain() } }
                ))
            }, BackpressureStrategy.BUFFER)
        }
}
