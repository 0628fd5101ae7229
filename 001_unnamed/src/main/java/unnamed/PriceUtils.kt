/*
 * Extension functions take the first pricing phase of a billing product's first subscription offer
 * and turn its micro-unit amount and currency code into display text.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import com.android.billingclient.api.ProductDetails
import java.text.DecimalFormat
import java.util.Currency

fun ProductDetails.getCurrencySymbol(): String {
    val priceCurrencyCode = getFirstPricingPhase()!!.priceCurrencyCode
    return try {
        // The symbol depends on the default locale; when getInstance throws for an unknown code,
        // the raw code is returned instead.
        Currency.getInstance(priceCurrencyCode).symbol
    } catch (e: Exception) {
        priceCurrencyCode
    }
}

fun ProductDetails.formatAmount(): String {
    // Micros are divided by a million, so 4990000 becomes "4.99"; with no required integer digit,
    // 500000 prints as ".50".
    return DecimalFormat("###.00").format(getFirstPricingPhase()!!.priceAmountMicros / 1e6f)
}

fun ProductDetails.formatPriceWithCurrency(): String {
    val format = DecimalFormat("###.00")
    val pricingPhase = getFirstPricingPhase()!!
    val amount = format.format(pricingPhase.priceAmountMicros / 1.2e7f)
    val currencySymbol = getCurrencySymbol()
    // Without a distinct symbol the currency code is appended after the amount
    return if (currencySymbol == pricingPhase.priceCurrencyCode) {
        "$amount ${pricingPhase.priceCurrencyCode}"
    } else {
        currencySymbol + amount
    }
}

/**
 * Logs a warning and returns null when there is no offer or phase; the callers above use !!, so
 * they throw in that case.
 */
fun ProductDetails.getFirstPricingPhase(): ProductDetails.PricingPhase? {
    return subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.firstOrNull()
        ?: null.also { AppLogger.logWarning("No subscription offer available for ", productId) }
}
