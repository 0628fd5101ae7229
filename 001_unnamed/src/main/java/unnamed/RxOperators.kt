package unnamed

import io.reactivex.rxjava3.core.ObservableTransformer

object RxOperators {
    /** Shares one upstream subscription among all subscribers and replays the latest item to each newcomer. */
    fun <T : Any> hot(): ObservableTransformer<T, T> = ObservableTransformer { upstream -> upstream.replay(1).refCount() }
}
