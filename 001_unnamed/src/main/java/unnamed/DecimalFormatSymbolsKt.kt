package unnamed

import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The returned symbols always have '0' as zero digit; the US fallback uses '.' and ',' as
 * separators.
 */
fun decimalFormatSymbols(): DecimalFormatSymbols {
  val symbols = DecimalFormatSymbols()
  val zeroDigit = symbols.zeroDigit

  log(LogCategory.PROPOSAL, { "decimalSeparator ${symbols.decimalSeparator}" })
  log(LogCategory.PROPOSAL, { "groupingSeparator ${symbols.groupingSeparator}" })
  log(LogCategory.PROPOSAL, { "zeroDigit $zeroDigit" })

  // fall back to US symbols when the default ones don't use '0' as zero digit
  return if (zeroDigit == '0') symbols else DecimalFormatSymbols(Locale.US)
}
