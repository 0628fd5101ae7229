/*
 * Debug settings backed by PrefsCache: exposes the debug server preference, a stored login email
 * and error status, and an observable purchase promo mode parsed from a stored string.
 */
package unnamed

import ai.sync.fullreport.common.IPurchasesDebugSettings
import android.content.Context
import androidx.preference.PreferenceManager
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable

class DebugPurchasesSettings(private val preferences: PrefsCache, val context: Context) :
    IPurchasesDebugSettings {

    companion object {}

    init {
        // Runs before the property initializers below, so the XML defaults are written before
        // debugServerPref is observed; readAgain true re-applies defaults on each construction
        // without overwriting stored values.
        PreferenceManager.setDefaultValues(context, R.xml.debug_pref_headers, true)
    }

    val debugServerPref: StoredPreference<String> = preferences.observeString(context.getString(R.string.debug_server_pref_key))

    /**
     * A missing stored email reads as an empty string.
     */
    var loginEmail: String
        get() = preferences.observeString("pref_key_login_email").value ?: ""
        set(value) {
            preferences.observeString("pref_key_login_email").value = value
        }

    val loginErrorMessage: String?
        get() = null

    /**
     * Reads -1 when nothing is stored.
     */
    var loginErrorStatus: Int
        get() = preferences.observeIntWithDefault("pref_key_login_error_status", -1).value
        set(value) {
            preferences.observeInt("pref_key_login_error_status").value = value
        }

    fun isDebugEnabled(): Boolean {
        return true
    }

    /**
     * Built once per instance, so the stored-value check below happens only at construction.
     */
    private val purchasePromoModeObs: Observable<Resource<IPurchasesDebugSettings.PurchasePromoMode>> = run {
        val promoModePref = preferences.observeString(context.getString(R.string.purchase_promo_mode_pref_key))
        // Without a stored value nothing is emitted
        val source: Observable<String> =
            if (promoModePref.value != null) promoModePref.asObservable() else Observable.empty()
        source.map { Resource.of(IPurchasesDebugSettings.PurchasePromoMode.getPurchaseMode(it, context)) }
    }

    override fun getPurchasePromoModeObs() = purchasePromoModeObs
}
