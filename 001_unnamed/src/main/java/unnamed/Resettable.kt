/*
 * Contract for objects that can be reset and that expose an Observable signalling each reset.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface Resettable {
    fun reset()

    fun observeReset(): Observable<Unit>
}
