/*
 * Turns each state list emitted by observeStates into a bare Unit change signal.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

fun ArchiveStatusObserver.changeObservable(): Observable<Unit> {
    return observeStates().map(ListToUnitMapper)
}
