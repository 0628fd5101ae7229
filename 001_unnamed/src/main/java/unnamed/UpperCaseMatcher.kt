/*
 * Matches uppercase characters, and transform converts a character to uppercase.
 */
package unnamed

internal class UpperCaseMatcher : CharMatcher() {
    override fun matches(char: Char) = char.isUpperCase()

    override fun transform(char: Char) = char.uppercaseChar()
}
