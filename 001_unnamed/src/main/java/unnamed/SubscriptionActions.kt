package unnamed

import android.app.Activity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * What the purchase screen asks of its view model: the auto-renew switch, a purchase, and the
 * subscription state it shows.
 */
interface SubscriptionActions {
    fun onAutoRenewChanged(checked: Boolean)

    fun onPurchaseClicked(activity: Activity, purchase: AppEventType): Completable

    fun observeSubscriptionState(): Observable<Resource<SubscriptionViewData>>
}
