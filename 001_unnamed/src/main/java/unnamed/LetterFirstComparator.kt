package unnamed

import java.util.Comparator

/**
 * Orders strings that start with a letter before all others. For example, ["1a", "b", "A"] sorts
 * to ["A", "b", "1a"].
 */
class LetterFirstComparator : Comparator<String> {

    override fun compare(x: String, y: String): Int {
        // An empty string counts as not starting with a letter.
        val firstIsLetter = x.length > 0 && x[0].isLetter()
        val secondIsLetter = y.length > 0 && y[0].isLetter()

        // Case-insensitive, so "Apple" and "apple" compare as 0. Sorted sets or maps using this
        // comparator keep only one of them.
        if (firstIsLetter == secondIsLetter) {
            // Strings start with same first character class (letter or non-letter)
            // We compare them, ignoring case
            return x.compareTo(y, true)
        }

        // If only the first string starts with a letter we put it before the second
        if (firstIsLetter && !secondIsLetter) {
            return -1
        }

        // If only the second string starts with a letter we put it before the first
        if (!firstIsLetter && secondIsLetter) {
            return 1
        }

        // Unreachable: all combinations are covered above
        return 0
    }
}
