package unnamed

internal class LetterCharMatcher : CharMatcher() {
    override fun matches(ch: Char): Boolean = Character.isLetter(ch)
}
