/*
 * Wraps any Completable by delegating to one ValveSourceGate shared by all calls on this instance.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class CompletableSchedulers {
    private val transformer = ValveSourceGate()

    fun apply(completable: Completable): Completable {
        return transformer.gateCompletable(completable)
    }
}
