package unnamed

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable

class SignalRelay: ClearableSource {
    private val subject: Relay<Unit> = EventRelay.create()
    private val signals = subject.hide()

    override fun observeChanges(): Observable<Unit> = signals

    /**
     * Clearing only pushes Unit to observeChanges() subscribers; this class holds no other state.
     */
    override fun clear(): Unit = subject.accept(Unit)
}
