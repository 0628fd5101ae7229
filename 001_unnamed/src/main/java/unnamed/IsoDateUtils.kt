/*
 * Formats dates as UTC ISO-8601 text with milliseconds. Each thread gets its own SimpleDateFormat,
 * because that class is not thread-safe.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class IsoDateUtils {

    companion object {
        private val utcFormatter = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSSzzz", Locale.ROOT).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
        }

        /**
         * In this zone the zzz field prints UTC, so text ending in .123UTC becomes .123Z.
         */
        fun formatIso(date: Date): String = utcFormatter.get().format(date).replace("UTC", "Z")
        fun formatNow(): String = formatIso(Date())
    }
}
