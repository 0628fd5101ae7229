/*
 * View model that passes the billing component's subscription status changes through unchanged as
 * its stream of items.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionBilling
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SubscriptionStateObserver @Inject constructor(
    private val subscriptionStateManager: SubscriptionBilling
) : BaseViewModel(), ObservableProvider {

    override fun observeItems(): Observable<SubscriptionState> {
        return subscriptionStateManager.statusChanges
    }
}
