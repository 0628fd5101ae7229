/*
 * Offers info, error and warning calls that take a tag, an optional message and a throwable, and
 * each returns without effect.
 */
package unnamed

/** Logger whose calls do nothing. */
internal object AppLogger3 {
    fun logInfo(tag: String, message: String? = null, throwable: Throwable? = null) {
    }

    fun logError(tag: String, message: String? = null, throwable: Throwable? = null) {
    }

    fun logWarning(tag: String, message: String? = "", throwable: Throwable? = null) {
    }
}
