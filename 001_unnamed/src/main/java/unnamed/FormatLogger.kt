/*
 * Logger contract taking a format string and its non-null vararg arguments.
 */
package unnamed

interface FormatLogger {
    fun log(format: String, vararg args: Any)
}
