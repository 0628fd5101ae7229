/*
 * Supplies an RxJava Observable that emits SubscriptionState values to observers.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface ObservableProvider {

    fun observeItems(): Observable<SubscriptionState>

}
