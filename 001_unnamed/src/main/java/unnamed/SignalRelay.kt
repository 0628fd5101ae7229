package unnamed

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable

class SignalRelay: ClearableSource, Resettable {
    private val subject: Relay<Unit> = EventRelay.create()
    private val signals = subject.hide()

    override fun observeChanges(): Observable<Unit> = signals

    // The during-call task pager (CreateTaskViewModel) reads the same signal as a reset.
    override fun observeReset(): Observable<Unit> = signals

    override fun reset() = clear()

    /**
     * Clearing only pushes Unit to observeChanges() subscribers; this class holds no other state.
     */
    override fun clear(): Unit = subject.accept(Unit)
}
