/*
 * Accepts any character that Character.isDigit reports as a digit, including non-ASCII ones.
 */
package unnamed

internal class CharDigitMatcher : CharMatcher() {
    override fun matches(ch: Char): Boolean {
        return Character.isDigit(ch)
    }
}
