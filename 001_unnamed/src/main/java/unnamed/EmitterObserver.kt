/*
 * Bridges androidx lifecycle callbacks into an RxJava stream: the ON_ANY handler runs for every
 * event of the observed owner and pushes it to the emitter.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.core.ObservableEmitter

internal class EmitterObserver(private val emitter: ObservableEmitter<Lifecycle.Event>) : LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_ANY)
    fun onEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        emitter.onNext(event)
    }

}
