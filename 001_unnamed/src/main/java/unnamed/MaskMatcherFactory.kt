/*
 * Chooses a CharMatcher for each mask symbol. Any unlisted character becomes
 * NullableCharMatcher(c), while '*' gets NullableCharMatcher with no argument.
 */
package unnamed

internal class MaskMatcherFactory {
    fun forChar(c: Char): CharMatcher = when (c) {
        'A' -> LetterOrDigitFilter()
        'L' -> LetterCharMatcher()
        '*' -> NullableCharMatcher()
        '?' -> LetterWordSplitter()
        'H' -> HexCharMatcher()
        '#' -> CharDigitMatcher()
        'U' -> UpperCaseMatcher()
        else -> NullableCharMatcher(c)
    }

    companion object
}
