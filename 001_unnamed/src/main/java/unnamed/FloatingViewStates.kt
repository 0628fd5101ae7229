/*
 * Turns FloatingView listener callbacks into an RxJava Observable of FloatingViewState values,
 * emitting one value per callback. Each subscription registers its own listener. The stream never
 * completes by itself, not even after onClosed.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

fun FloatingView.viewStateObservable(): Observable<FloatingViewState> {
    return createViewStateObservable(this)
}

fun createViewStateObservable(floatingView: FloatingView): Observable<FloatingViewState> = Observable.create<FloatingViewState> { emitter ->
    val listener = object : FloatingView.Listener {
        override fun onCollapsing() { emitter.onNext(FloatingViewState.COLLAPSING) }
        override fun onCollapsed() { emitter.onNext(FloatingViewState.COLLAPSED) }
        override fun onClosing() { emitter.onNext(FloatingViewState.CLOSING) }
        override fun onExpanding() { emitter.onNext(FloatingViewState.EXPANDING) }
        override fun onClosed() { emitter.onNext(FloatingViewState.CLOSED) }
        override fun onExpanded() { emitter.onNext(FloatingViewState.EXPANDED) }
    }
    floatingView.addListener(listener)
    // Runs on dispose and unregisters this subscription's listener, so the view stops calling into
    // a disposed emitter.
    emitter.setCancellable { floatingView.removeListener(listener) }
}
