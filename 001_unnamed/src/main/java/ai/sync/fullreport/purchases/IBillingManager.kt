/*
 * Declares paid-user and limited-subscription checks, each as an immediate Boolean and as an
 * Observable stream.
 */
package ai.sync.fullreport.purchases

import io.reactivex.rxjava3.core.Observable

interface IBillingManager {
    fun isLimitedSubscriptionNow(): Boolean
    fun isPaidUserNow(): Boolean
    fun isLimitedSubscription(): Observable<Boolean>
    fun isPaidUser(): Observable<Boolean>
}
