package unnamed

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.reactivestreams.Publisher

/**
 * The valve operator of RxJava's extensions: items pass while the last value of other is true and
 * wait, in order, while it is false; they flow on when it turns true again.
 */
object ValveTransformers {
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
