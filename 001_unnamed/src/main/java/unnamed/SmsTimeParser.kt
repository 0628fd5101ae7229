package unnamed

import java.util.Calendar
import java.util.Locale

/**
 * Reads the call-back time a caller answers the missed-call SMS with: "in 20 min" / "in 2 hours" (counted
 * from the SMS time), or a clock time like "17:30", "5pm", "5:30 pm" (the next such time after the SMS, or
 * on the next day with "tomorrow"). Null when the message holds no time.
 */
class SmsTimeParser {

    enum class ParserType { RELATIVE, CLOCK }

    data class Result(val timestamp: Long, val parserType: ParserType)

    fun parse(message: String, smsTime: Long): Result? {
        val text = message.lowercase(Locale.ENGLISH)
        RELATIVE.find(text)?.let { match ->
            val amount = match.groupValues[1].toLong()
            val minutes = if (match.groupValues[2].startsWith("h")) amount * 60 else amount
            return Result(smsTime + minutes * 60_000L, ParserType.RELATIVE)
        }
        val match = CLOCK_12H.find(text) ?: CLOCK_24H.find(text) ?: return null
        var hour = match.groupValues[1].toInt()
        val minute = match.groupValues[2].ifEmpty { "0" }.toInt()
        val suffix = match.groups[3]?.value
        if (suffix != null) {
            if (hour !in 1..12) return null
            hour = hour % 12 + if (suffix.startsWith("p")) 12 else 0
        }
        if (minute > 59) return null
        val calendar = Calendar.getInstance().apply {
            timeInMillis = smsTime
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if ("tomorrow" in text || calendar.timeInMillis <= smsTime) calendar.add(Calendar.DAY_OF_YEAR, 1)
        return Result(calendar.timeInMillis, ParserType.CLOCK)
    }

    private companion object {
        val RELATIVE = Regex("""\bin\s+(\d{1,3})\s*(hours|hour|hrs|hr|h|minutes|minute|mins|min|m)\b""")
        val CLOCK_12H = Regex("""\b(\d{1,2})(?::(\d{2}))?\s*(am|pm|a\.m\.|p\.m\.)""")
        val CLOCK_24H = Regex("""\b([01]?\d|2[0-3])[:.](\d{2})\b""")
    }
}
