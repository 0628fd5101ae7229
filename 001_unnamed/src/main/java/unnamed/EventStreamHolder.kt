/*
 * Offers an Rx stream of CallFullInfo, plus a subscribe call that returns a Disposable.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

interface EventStreamHolder {
    fun observe(): Observable<CallFullInfo>
    fun subscribe(): Disposable
}
