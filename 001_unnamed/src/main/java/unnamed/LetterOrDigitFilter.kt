package unnamed

/**
 * Matches any character Character.isLetterOrDigit accepts, including non-Latin letters and digits.
 */
internal class LetterOrDigitFilter : CharMatcher() {

    override fun matches(c: Char) = Character.isLetterOrDigit(c)
}
