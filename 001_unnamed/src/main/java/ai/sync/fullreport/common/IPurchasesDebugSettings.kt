/*
 * Exposes a debug-chosen purchase promo mode as an observable stream of Resource values, and ties
 * each mode to the string resource that serves as its stored preference value.
 */
package ai.sync.fullreport.common

import ai.sync.fullreport.R
import android.content.Context
import io.reactivex.rxjava3.core.Observable
import unnamed.Resource

interface IPurchasesDebugSettings {
    fun getPurchasePromoModeObs(): Observable<Resource<PurchasePromoMode>>

    enum class PurchasePromoMode(val prefValueResId: Int) {
        YEARLY_PRO_WITH_TRIAL(R.string.yearly_pro_trial),
        YEARLY_PREMIUM_WITH_TRIAL(R.string.yearly_premium_trial),
        MONTHLY_PRO_WITH_TRIAL(R.string.monthly_pro_trial),
        MONTHLY_PREMIUM_WITH_TRIAL(R.string.monthly_premium_trial),
        NO_TRIAL(R.string.no_trial),
        IGNORE(R.string.ignore_debug);

        companion object {
            /**
             * Returns the first mode whose resolved string equals prefValue exactly, or null when
             * none matches; the comparison uses the context's current locale strings.
             */
            fun getPurchaseMode(prefValue: String, context: Context): PurchasePromoMode? {
                return PurchasePromoMode.values().find { context.getString(it.prefValueResId) == prefValue }
            }
        }
    }
}
