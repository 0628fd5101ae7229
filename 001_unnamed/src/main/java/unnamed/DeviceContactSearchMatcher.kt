package unnamed

import ai.sync.calls.logging.AppLogger
import java.util.Locale

/** Use fuzzy search to find similar matches for cases when user types a typo or missing some letters,
 *  based on the Levenshtein distance.
 */
class DeviceContactSearchMatcher {

    private val levenshtein = LevenshteinDistance()

    fun matches(source: String, query: String): Boolean {
        // Only the query is trimmed; both sides are lowercased with the default locale.
        val lowercaseText = source.lowercase(Locale.getDefault())
        val clearedQuery = query.trim().lowercase(Locale.getDefault())

        val distance = levenshtein.distance(lowercaseText, clearedQuery)
        // The threshold is exclusive: a 4-letter query must match exactly, and a 7-letter query
        // allows up to 2 edits.
        if (distance < findThreshold(clearedQuery.length))
            return true

        // For very short words (3 characters and less) fuzzy matching cannot be applied as words
        // are too short for Levenshtein distance to work properly.
        // Use fast `contains` check instead: "Том" (Tom) should find "Том" (Tom), but not "Тим" (Tim)
        if (lowercaseText.length <= 3)
            // Example: source "tom" matches "tom" and "tomy", but not "tomas", because the query
            // may be at most one character longer.
            return clearedQuery.length < lowercaseText.length + 2 && clearedQuery.contains(lowercaseText)

        // For other words a partial match is also checked, for queries of 4 characters and more
        if (clearedQuery.length < 4)
            return false

        // The shorter string is slid over the longer one.
        return if (clearedQuery.length <= lowercaseText.length) matchesSubstring(clearedQuery, lowercaseText)
        else matchesSubstring(lowercaseText, clearedQuery)
    }

    private fun findThreshold(length: Int) = when (length) {
        in 0..4 -> 1
        in 5..6 -> 2
        in 7..10 -> 3
        else -> 4
    }

    fun matchesAny(sources: List<String>, query: String) = sources.any { matches(it, query) }

    private fun matchesSubstring(clearedQuery: String, source: String): Boolean {
        // Equal lengths return false here because the whole-string distance was already checked.
        if (clearedQuery.length < source.length) {
            for (i in 0..(source.length - clearedQuery.length)) {
                val substring = source.substring(i, i + clearedQuery.length)
                val distanceWithSubstring = levenshtein.distance(substring, clearedQuery)
                if (distanceWithSubstring < findThreshold(clearedQuery.length)) {
                    // The log line includes the source and query text.
                    AppLogger.logWarning("DeviceContactSearch", "DeviceContactSearch:: $distanceWithSubstring - $substring :: $source :: $clearedQuery")
                    return true
                }
            }
        }

        return false
    }
}
