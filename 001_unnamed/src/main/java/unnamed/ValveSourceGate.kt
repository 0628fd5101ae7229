/*
 * Runs gated Singles one after another. Each Single passed to gateSingle is pushed into
 * sourceSubject, buffered, moved to the io scheduler and released through a valve. Its own
 * subscription closes the valve and its materialized result reopens it, so later sources wait in
 * the buffer. Results flow into one shared subject paired with the source's hash code, and each
 * caller filters that stream for its own hash. gateCompletable reuses the same path and turns the
 * Resource back into completion or error.
 */
package unnamed

import hu.akarnokd.rxjava3.operators.FlowableTransformers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Will close valve on subscribe and open it on a single success
 */
class ValveSourceGate {

    private val sourceSubject = PublishSubject.create<Single<*>>()
    private val resultSubject = PublishSubject.create<Pair<Resource<*>, Int>>()
    /**
     * The valve starts open because it is built without an initial state; false closes it and true
     * opens it.
     */
    private val valveSubject = PublishProcessor.create<Boolean>()

    init {
        // The pipeline subscribes once at construction and feeds resultSubject for the lifetime of
        // this object.
        sourceSubject.toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(Schedulers.io())
            .compose(FlowableTransformers.valve(valveSubject))
            .flatMapSingle { source -> gate(source, valveSubject) }
            .toObservable()
            .subscribe(resultSubject)
    }

    // Identifies a source so that its result can be picked out of the shared result stream.
    private fun Single<*>.sourceHash(): Int = hashCode()

    private fun gate(
        single: Single<*>,
        valveSource: PublishProcessor<Boolean>
    ): Single<Pair<Resource<*>, Int>> {
        // Closing happens when flatMapSingle subscribes, before the source does its work. Opening
        // comes after materializeSingle, so it fires once the Resource is emitted.
        return single.doOnSubscribe(ValveCloseOnSubscribe(valveSource))
            .materializeSingle()
            .map<Pair<Resource<*>, Int>> { result -> result to single.sourceHash() }
            .doOnSuccess(ValveOpenOnSuccess(valveSource))
    }

    fun gateCompletable(completable: Completable): Completable {
        return gateSingle(completable.toSingle { })
            .flatMapCompletable(ResultToCompletableMapper)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> gateSingle(single: Single<T>): Single<Resource<T>> {
        // The key is the Single instance itself, so the caller's result is the one whose pair
        // carries this same hash.
        val hash = single.sourceHash()
        // autoConnect(0) subscribes right away, before the source is pushed. A result emitted on
        // the io thread before the caller subscribes is therefore replayed instead of lost, and
        // take(1) ends the stream after the first match.
        val result = resultSubject.filter(HashMatchPredicate(hash))
            .map(PairFirstMapper)
            .take(1)
            .replay(1)
            .autoConnect(0)
        // The source is queued at call time, not when the returned Single is subscribed.
        sourceSubject.onNext(single)
        return result.singleOrError() as Single<Resource<T>>
    }

    private class HashMatchPredicate(private val hash: Int) : Predicate<Pair<Resource<*>, Int>> {
        override fun test(pair: Pair<Resource<*>, Int>): Boolean {
            return pair.second == hash
        }
    }

    private class ValveCloseOnSubscribe(private val valveSource: PublishProcessor<Boolean>) :
        Consumer<Disposable> {
        override fun accept(t: Disposable) {
            valveSource.onNext(false)
        }
    }

    private class ValveOpenOnSuccess(private val valveSource: PublishProcessor<Boolean>) :
        Consumer<Pair<Resource<*>, Int>> {
        override fun accept(result: Pair<Resource<*>, Int>) {
            valveSource.onNext(true)
        }
    }

    private object PairFirstMapper : Function<Pair<Resource<*>, Int>, Resource<*>> {
        override fun apply(pair: Pair<Resource<*>, Int>): Resource<*> {
            return pair.first
        }
    }

    private object ResultToCompletableMapper : Function<Resource<Unit>, CompletableSource> {
        override fun apply(result: Resource<Unit>): CompletableSource {
            // A Loading result (no value) becomes an error, so callers of gateCompletable never see
            // it as a completion.
            return when (result) {
                is Resource.Error -> Completable.error(result.error)
                is Resource.Success -> Completable.complete()
                Resource.Loading -> Completable.error(IllegalStateException("NotDisposableActionsHandler"))
            }
        }
    }
}
