/*
 * Turns each reset call into a Unit emission on one shared hidden stream, so observers learn of
 * resets but cannot emit any themselves.
 */
package unnamed

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable

class UnitEventBus : Resettable {
    private val subject: Relay<Unit> = EventRelay.create()

    private val stream: Observable<Unit> = subject.hide()

    override fun reset()  {
        subject.accept(Unit)
    }

    /**
     * Emits [Unit] each time [reset] is called.
     */
    override fun observeReset(): Observable<Unit> {
        return stream
    }
}
