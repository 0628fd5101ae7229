package unnamed

import io.reactivex.rxjava3.core.Observable

fun FloatingView.viewStateObservable(): Observable<Event> {
    return createViewStateObservable(this)
}

/**
 * Every subscriber registers its own listener, and disposing removes it. Each callback emits
 * exactly one Event. The stream never completes or errors.
 */
fun createViewStateObservable(floatingView: FloatingView): Observable<Event> = Observable.create<Event> { emitter ->
    val listener = object : FloatingView.Listener {
        override fun onCollapsing() { emitter.onNext(Event.COLLAPSING) }
        override fun onCollapsed() { emitter.onNext(Event.COLLAPSED) }
        override fun onClosing() { emitter.onNext(Event.CLOSING) }
        override fun onExpanding() { emitter.onNext(Event.EXPANDING) }
        override fun onClosed() { emitter.onNext(Event.CLOSED) }
        override fun onExpanded() { emitter.onNext(Event.EXPANDED) }
    }
    floatingView.addListener(listener)
    emitter.setCancellable { floatingView.removeListener(listener) }
}
