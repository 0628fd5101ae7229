/*
 * Bridges a ContentObserver to an Rx emitter: every change notification emits Unit, and
 * self-originated changes are delivered only when selfNotifications is true.
 */
package unnamed

import android.database.ContentObserver
import io.reactivex.rxjava3.core.ObservableEmitter

class ContentChangeObserver(
    private val selfNotifications: Boolean,
    private val emitter: ObservableEmitter<Unit>
) : ContentObserver(null) {

    override fun deliverSelfNotifications(): Boolean {
        return selfNotifications
    }

    override fun onChange(selfChange: Boolean) {
        emitter.onNext(Unit)
    }
}
