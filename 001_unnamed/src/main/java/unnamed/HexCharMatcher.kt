/*
 * Matches hexadecimal digits in either case and turns matched characters into upper case.
 */
package unnamed

internal class HexCharMatcher : CharMatcher() {
    override fun matches(c: Char): Boolean {
        // 'b' becomes 'B' and is found in HEX_DIGITS, while 'g' becomes 'G' and is not.
        return Character.isLetterOrDigit(c) && HEX_DIGITS.indexOf(Character.toUpperCase(c)) != -1
    }
    override fun transform(c: Char): Char = Character.toUpperCase(c)
    companion object {
        private const val HEX_DIGITS = "0123456789ABCDEF"
    }
}
