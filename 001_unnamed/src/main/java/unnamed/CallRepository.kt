/*
 * Exposes a subscription handle for one call and a stream of full call information.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

interface CallRepository {

    fun subscribeCall(callId: String): Disposable

    fun observeCalls(): Observable<CallFullInfo>
}
