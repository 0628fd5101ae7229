package unnamed

import java.util.Currency

/**
 * Currency symbols by ISO 4217 code.
 */
object CurrencyFormat {

    /**
     * The symbol of the currency in the default locale, e.g. "$" for "USD"; null for a code that
     * names no currency.
     */
    fun symbolOf(currencyCode: String): String? = try {
        Currency.getInstance(currencyCode).symbol
    } catch (e: IllegalArgumentException) {
        null
    }
}
