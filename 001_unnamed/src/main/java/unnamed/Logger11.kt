/*
 * Process-wide logger that holds a tag set, which setTags replaces in place; messages are passed
 * as lambdas.
 */
package unnamed

import java.util.HashSet

object Logger11 {

    private val tags = HashSet<String>()

    fun setTags(value: HashSet<String>) {
        tags.clear()
        tags.addAll(value)
    }

    @JvmStatic
    fun log(tag: Any, message: () -> String, logThread: Boolean = false) {

    }

    fun logError(tag: Any, message: () -> String, ex: Throwable) {
        // The exception is only built, not reported
        Exception("$tag::$message", ex)
    }
}
