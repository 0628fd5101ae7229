/*
 * Splits comma-separated text into trimmed pieces; null or empty input gives an empty list.
 */
package unnamed

internal fun parseCommaList(filePathStr: String?): List<String> {
    return if (filePathStr.isNullOrEmpty()) {
        emptyList()
    } else {
        filePathStr.split(",").map { it.trim() }
    }
}
