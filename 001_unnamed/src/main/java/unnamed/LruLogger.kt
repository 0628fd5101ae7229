/*
 * Writes cache debug lines under the tag "LRU", and formats them only when enabled.
 */
package unnamed

import ai.sync.calls.Logging

class LruLogger(private val isLoggingEnabled: Boolean) : CacheLogger {
    override fun log(format: String?, vararg args: Any?) {
        if (isLoggingEnabled) {
            // A null format becomes the text "null" before formatting.
            Logging.Logger.debug("LRU", String.format(format.toString(), *args))
        }
    }
}
