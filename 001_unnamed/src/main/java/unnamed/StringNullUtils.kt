/*
 * Turns null or blank strings into null; the first function also turns "None" into null.
 */
package unnamed

object StringNullUtils {

    fun nullIfBlankOrNone(value: String?): String? {
        // The match is exact and case-sensitive, so " None " or "none" is returned unchanged.
        if (value == null || value == "None") return null
        if (value.isBlank()) return null
        return value
    }

    fun emptyToNull(value: String?): String? {
        if (value == null) return null
        if (value.isBlank()) return null
        return value
    }
}
