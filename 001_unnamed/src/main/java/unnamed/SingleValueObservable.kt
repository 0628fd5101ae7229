package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Observable that subscribes each observer to the source and then
 * immediately emits the current value to it.
 */
abstract class SingleValueObservable<T : Any> : Observable<T>() {
    abstract fun subscribeSource(observer: Observer<in T>)
    abstract fun currentValue(): T

    override fun subscribeActual(observer: Observer<in T>) {
        subscribeSource(observer)
        // Emitted after the source subscription, so an observer gets the current value even if the
        // source emits nothing.
        observer.onNext(currentValue())
    }
}
