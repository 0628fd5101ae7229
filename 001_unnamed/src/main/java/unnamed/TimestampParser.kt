/*
 * Numeric strings pass through; other strings parse via AppContainer to epoch millis; any failure
 * is logged and gives 0.
 */
package unnamed

fun parseTimestamp(timestamp: String): Long {
  return try {
    timestamp.toLongOrNull() ?: AppContainer.parse(timestamp).toEpochMilli()
  } catch (exc: Exception) {
    exc.logError()
    0L
  }
}
