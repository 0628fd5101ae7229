/*
 * Routes every tracked Completable through one shared ValveSourceGate.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class CompletableTracker {

    private val tracker = ValveSourceGate()

    fun track(completable: Completable): Completable {
        return tracker.gateCompletable(completable)
    }
}
