/*
 * Three log levels; toString gives ERROR in capitals but Warning and Debug in mixed case.
 */
package unnamed

enum class LogLevel {
    ERROR,
    WARNING,
    DEBUG;
    override fun toString(): String {
        return when (this) {
            ERROR -> "ERROR"
            WARNING -> "Warning"
            DEBUG -> "Debug"
        }
    }
}
