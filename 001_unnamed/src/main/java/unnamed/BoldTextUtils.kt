package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import java.util.Locale
import kotlin.math.max

object BoldTextUtils {
    /**
     * Bolds the first case-insensitive match of the provided `textToBold` parameter in the `text` parameter.
     *
     * @param text the text to bold matches within
     * @param textToBold the text to bold
     *
     * @return a [SpannableStringBuilder] with the first match bolded (or no bolding if no match was found)
     */
    @JvmStatic
    fun boldFirstMatch(text: String, textToBold: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        // Bold the first case-insensitive match of the search text
        if (textToBold.isNotEmpty() && textToBold.trim { it <= ' ' } != "") {
            // Indexes found in the lowercased copy are applied to the original text. E.g. "Hello
            // World" with "WORLD" gives 6..11, bolding "World".
            val startingIndex = text.lowercase(Locale.US).indexOf(textToBold.lowercase(Locale.US))
            val endingIndex = startingIndex + textToBold.lowercase(Locale.US).length
            // startingIndex is -1 when there is no match, in which case the text is returned
            // unbolded below.
            if (startingIndex >= 0 && endingIndex >= 0) {
                builder.append(text)
                builder.setSpan(StyleSpan(Typeface.BOLD), startingIndex, endingIndex, 0)
                return builder
            }
        }

        // If no match, don't bold anything
        return builder.append(text)
    }

    /**
     * Bolds the case-insensitive word matches of the provided `textToBold` parameter in the `text` parameter.
     *
     * @param text the text to bold matches within
     * @param textToBold the text to bold
     *
     * @return a [SpannableStringBuilder] with all the matches bolded (or no bolding if no matches were found)
     */
    @JvmStatic
    fun boldMatchingWords(text: String, textToBold: String): SpannableStringBuilder {
        // Words are split on single spaces, so a search text containing one could never start a
        // word.
        if (textToBold.contains(" ")) {
            // If textToBold has a space, fall back to matching the first appearance
            return boldFirstMatch(text, textToBold)
        }

        val builder = SpannableStringBuilder()

        // Bold case-insensitive word matches of the search text
        if (textToBold.isNotEmpty() && textToBold.trim { it <= ' ' } != "") {
            // Runs of spaces leave empty entries, and rejoining with one space between entries
            // rebuilds the original spacing.
            val words = text.split(" ")
            for ((index, word) in words.withIndex()) {
                if (word.startsWith(textToBold, true)) {
                    // `word` is matched, so bold the search text within it
                    val beforeIndex = word.indexOf(textToBold, 0, true)
                    val afterIndex = beforeIndex + textToBold.length
                    val spannableBefore = builder.length
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    builder.append(word.substring(beforeIndex, afterIndex))
                    // Exclusive at the end, so text appended afterwards is not bolded.
                    builder.setSpan(boldSpan, spannableBefore, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(word.substring(afterIndex))
                } else {
                    // Doesn't match whatsoever, so don't bold anything
                    builder.append(word)
                }

                if (index != words.lastIndex) {
                    builder.append(" ")
                }
            }

            return builder
        }

        // If no match, don't bold anything
        return builder.append(text)
    }

    /**
     * Bolds the first match of the provided `textToBold` parameter in the `text`,
     * keeping only the end of `text` if the match is at its end.
     *
     * @param text the text to bold matches within
     * @param textToBold the text to bold
     * @param charsToTakeIfLastWord the number of trailing characters of [text] to keep if the match ends [text]
     *
     * @return a [SpannableStringBuilder] with all the matches bolded (or no bolding if no matches were found)
     */
    @JvmStatic
    fun boldWithContext(
        text: String,
        textToBold: String,
        charsToTakeIfLastWord: Int
    ): SpannableStringBuilder {
        // Case-sensitive here; only boldMatchingWords ignores case.
        val startingIndex = text.indexOf(textToBold, 0, false)

        if (startingIndex == -1) {
            // No exact match, so fall back to case-insensitive word matching
            return boldMatchingWords(text, textToBold)
        }

        val endingIndex = startingIndex + textToBold.length
        // E.g. "Call John" with "John" and 6 keeps "l John". The window may start mid-word and is
        // clamped to the start of text.
        if (endingIndex == text.length) {
            // The match ends `text`, so only use the last charsToTakeIfLastWord characters of text
            return boldMatchingWords(
                text.substring(
                    max(text.length - charsToTakeIfLastWord, 0),
                    endingIndex
                ),
                textToBold
            )
        }

        // Otherwise use the text starting with the match
        return boldMatchingWords(
            text.substring(
                startingIndex,
                text.length
            ),
            textToBold
        )
    }
}
