package unnamed

/**
 * Match all characters that are letters.
 */
internal class LetterWordSplitter : CharMatcher() {
    /**
     * True for any Unicode letter; digits, spaces and punctuation give false.
     */
    override fun matches(c: Char): Boolean {
        return c.isLetter()
    }
}
