package unnamed

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import org.reactivestreams.Publisher

/**
 * The expand operator of RxJava's extensions: each item is emitted, then the items its expander
 * gives for it, recursively and depth-first (e.g. a page, then the pages its next token leads to).
 */
object ExpandTransformers {
    fun <T : Any> expand(expander: (T) -> Publisher<out T>): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            upstream.concatMap { item ->
                Flowable.just(item)
                    .concatWith(Flowable.defer { Flowable.fromPublisher(expander(item)) }.compose(expand(expander)))
            }
        }
}
