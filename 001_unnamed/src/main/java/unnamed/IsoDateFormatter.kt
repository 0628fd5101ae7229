/*
 * Formats Unix timestamps given in seconds as UTC date strings. Each thread gets its own
 * SimpleDateFormat from a ThreadLocal, since one SimpleDateFormat instance is not meant to be
 * shared across threads.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class IsoDateFormatter {
    companion object {
        /**
         * UTC date format example: 2015-07-23T16:32:19.578Z
         *
         * @param [unixTimestamp] Time in seconds
         *
         * @return [String] Date in UTC format or null if formatting failed
         */
        fun formatUnixTimestamp(unixTimestamp: Long): String? {
            return try {
                (threadLocalFormat.get())
                    ?.let { format ->
                        format.format(
                            Date().apply {
                                // Seconds become milliseconds, so 1437669139 gives
                                // 2015-07-23T16:32:19.000UTC, which the replace turns into
                                // ...000Z; the sub-second digits are always 000.
                                time = TimeUnit.SECONDS.toMillis(unixTimestamp)
                            }
                        ).replace("UTC", "Z")
                    }
            } catch (ignored: Throwable) {
                // Any failure yields null rather than an exception.
                null
            }
        }

        private val threadLocalFormat = UtcFormatHolder()
    }

    private class UtcFormatHolder : ThreadLocal<SimpleDateFormat>() {
        public override fun initialValue(): SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSSzzz", Locale.ROOT).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
    }
}
