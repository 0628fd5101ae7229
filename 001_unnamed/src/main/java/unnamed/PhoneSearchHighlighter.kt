/*
 * Highlights search matches by wrapping them in HTML font and bold tags. findFuzzyMatch finds the
 * span of a phone whose dial characters spell the query's dial characters, with separators inside
 * the span skipped. highlightPhone wraps that span's text, and highlightContent wraps
 * case-insensitive literal matches. getMarkColor supplies the tag color.
 */
package unnamed

import android.content.Context

object PhoneSearchHighlighter {

    /**
     * Any character outside this set is ignored when matching, in both the content and the
     * pattern.
     */
    val dialCharacters: Set<Char> = setOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        '0', '+', '*',
        '#'
    )

    // Finds the span of content whose dial characters spell the dial characters of pattern;
    // other characters are skipped once the first character has matched.
    fun findFuzzyMatch(content: String, pattern: String, allowedCharactersSet: Set<Char>): Pair<Int, Int>? {
        val firstAllowedIndex = pattern.indexOfFirst { it in allowedCharactersSet }
        // A pattern with no dial characters matches the empty span (0, 0), which highlightPhone
        // treats as blank and leaves the phone unchanged.
        if (firstAllowedIndex == -1) return 0 to 0
        if (content.isEmpty()) return null

        // Each start position is tried in turn, and the first full match is returned.
        outer@ for (outerIndex in 0..content.lastIndex) {
            var innerIndex = firstAllowedIndex
            var patternChar = pattern[innerIndex]
            var contentChar: Char? = null
            var sameCharacter = true
            for (contentIndex in outerIndex..content.lastIndex) {
                // After the first match, non-dial pattern characters are skipped; if the pattern
                // runs out here, the span ends just before the current content character.
                if (!sameCharacter) {
                    while (patternChar !in allowedCharactersSet) {
                        innerIndex++
                        if (innerIndex >= pattern.length) {
                            return outerIndex to contentIndex
                        }
                        patternChar = pattern[innerIndex]
                    }
                }
                contentChar = content[contentIndex]
                if (contentChar !in allowedCharactersSet) {
                    // A separator cannot begin a match, so the search moves to the next start;
                    // inside a match it is skipped.
                    if (sameCharacter) continue@outer
                    continue
                }

                if (contentChar == patternChar) {
                    innerIndex++
                    if (innerIndex >= pattern.length) {
                        // For example, content "(555) 123" and pattern "5551": start 0 fails on
                        // '(', start 1 matches 5, 5, 5, skips ')' and ' ', matches '1' at index 6,
                        // and returns 1 to 7.
                        return outerIndex to contentIndex + 1
                    } else {
                        patternChar = pattern[innerIndex]
                    }
                } else {
                    continue@outer
                }

                sameCharacter = false
            }
            // Content ran out: if the rest of the pattern has no dial characters, the match runs
            // to the end of the content.
            if (pattern.substring(innerIndex).none { it in allowedCharactersSet }) return outerIndex to content.length
            // The pattern is still unmatched, so the search stops if the last character read was a
            // dial character and otherwise tries the next start.
            if (contentChar == null || contentChar in allowedCharactersSet) return null
        }
        return null
    }

    fun getMarkColor(context: Context, markColor: String?): String {
        // In dark mode markColor is ignored and a fixed color is used; in light mode a null
        // markColor becomes "#000".
        return if (!context.isDarkMode()) markColor ?: "#000" else "#7732a8"
    }

    fun highlightPhone(context: Context, phone: String?, query: String, markColor: String?): String? {
        if (phone == null) return null

        findFuzzyMatch(phone, query, dialCharacters)?.let { (start, end) ->
            phone.substring(start, end).takeIf { it.isNotBlank() }?.let {
                // Every case-insensitive occurrence of the matched text is wrapped, not only the
                // one at the found span.
                return phone.replace(
                    it, "<font color='${getMarkColor(context, markColor)}'><b>$it</b></font>",
                    ignoreCase = true
                )
            }
        }
        return phone
    }

    fun highlightContent(context: Context, content: String, query: String, markColor: String?): String {
        if (content.isBlank() || query.isBlank()) return content

        // Escaping makes the query match literally; $1 puts the matched text back in its original
        // case.
        return Regex("(?i)(" + Regex.escape(query) + ")")
            .replace(content, "<font color='${getMarkColor(context, markColor)}'><b>$1</b></font>")
    }

}
