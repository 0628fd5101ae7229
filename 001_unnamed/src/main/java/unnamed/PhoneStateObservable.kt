/*
 * Wraps a SimStateMonitor's listener callback as an RxJava Observable of CallState values.
 * Subscribing starts listening on the Android main thread and emits each change.
 */
package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

internal fun SimStateMonitor.observe(): Observable<CallState> = Observable.create<CallState> {
    this.register(it)
}.subscribeOn(AndroidSchedulers.mainThread())

private fun SimStateMonitor.register(emitter: ObservableEmitter<CallState>) {
    this.startListening(object : CallStateListener {
        override fun onCallStateChanged2(state: Int, subscriptionId: Int, phoneNumber: String?) {
            emitter.onNext(CallState(state, subscriptionId, phoneNumber))
        }
    })

    // Disposing the subscription stops listening, so no listener stays registered.
    emitter.setCancellable { this.unregister() }
}

private fun SimStateMonitor.unregister() {
    this.stopListening()
}
