/*
 * Turns an upstream error into a single Resource error item. A failing Observable therefore emits
 * one last item and completes instead of failing.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorToNotificationObservable<T> : Function<Throwable, ObservableSource<out Resource<T>>> {
    override fun apply(e: Throwable): ObservableSource<out Resource<T>> {
        return Observable.just<Resource<T>>(Resource.error(e as Exception))
    }
}
