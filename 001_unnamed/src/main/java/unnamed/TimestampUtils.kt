package unnamed

// A 13-digit value is taken as milliseconds, a 10-digit one as seconds
fun Long.toSeconds(): Long = if (this.toString().length == 13) this / 1000 else this
/**
 * Example: 1700000000 (10 digits) becomes 1700000000000. Any other length is returned as is.
 */
fun Long.toMillis(): Long = if (this.toString().length == 10) this * 1000 else this

/** The conversions above for callers that name them TimestampUtils.toSeconds / toMillis. */
object TimestampUtils {
    fun toSeconds(timestamp: Long): Long = timestamp.toSeconds()

    fun toMillis(timestamp: Long): Long = timestamp.toMillis()
}
