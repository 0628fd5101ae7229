package unnamed

/**
 * Match all characters that are letters.
 */
class LetterWordSplitter : x8a() {
    /**
     * True for any Unicode letter; digits, spaces and punctuation give false.
     */
    override fun b(c: Char): Boolean {
        return c.isLetter()
    }
}
