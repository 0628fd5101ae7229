/*
 * Turns a LifecycleOwner's lifecycle into an Observable of events. Each subscription registers its
 * own EmitterObserver, and disposal removes it again. Subscribing, delivery and unsubscribing all
 * run on the Android main thread, where Lifecycle observers are added and removed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

object LifecycleEvents {

    private fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner, observer: EmitterObserver) {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }

    private fun observeLifecycle(lifecycleOwner: LifecycleOwner, emitter: ObservableEmitter<Lifecycle.Event>) {
        val observer = EmitterObserver(emitter)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without this cancellable, disposing would leave the observer attached and still feeding
        // a disposed emitter.
        emitter.setCancellable { removeLifecycleObserver(lifecycleOwner, observer) }
    }

    fun lifecycleEvents(lifecycleOwner: LifecycleOwner): Observable<Lifecycle.Event> {
        return Observable.create<Lifecycle.Event> { emitter ->
            observeLifecycle(lifecycleOwner, emitter)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
    }

}
