/*
 * Formats an amount with digit grouping and exactly two decimals, optionally prefixed by a
 * currency and divider.
 */
package unnamed

import java.text.DecimalFormat
import java.text.NumberFormat

object CurrencyFormatter {
  fun formatAmount(amount: Double, currency: String?, divider: String): String {
    val format: NumberFormat = NumberFormat.getNumberInstance()
    val decimalFormat: DecimalFormat = format as DecimalFormat
    // For example, 1234.5 becomes "1,234.50" using the default locale's separators; a null
    // currency returns just this text.
    decimalFormat.applyPattern("###,###,##0.00")
    val formatted = decimalFormat.format(amount)
    return if (currency == null) {
      formatted
    } else {
      return buildString {
        append(currency)
        append(divider)
        append(formatted)
      }
    }
  }
}
