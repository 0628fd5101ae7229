/*
 * Converts between RRULE strings and Recurrence values, reading and writing only the FREQ part,
 * limited to daily, weekly or monthly.
 */
package unnamed

object RecurrenceRules {

    fun parseRepeat(rep: String?): Recurrence? {
        val rruleParams = rep?.let { parseRruleParams(it) }
        // A null input, a missing FREQ or any other frequency gives null. For example,
        // "RRULE:FREQ=WEEKLY;INTERVAL=2" gives weekly and drops the interval.
        return when (rruleParams?.get("FREQ")) {
            "DAILY" -> Recurrence.Simple(RecurrenceFrequency.DAILY)
            "WEEKLY" -> Recurrence.Simple(RecurrenceFrequency.WEEKLY)
            "MONTHLY" -> Recurrence.Simple(RecurrenceFrequency.MONTHLY)
            else -> null
        }
    }

    fun formatRrule(taskRepeat: Recurrence?) =
        taskRepeat?.let { "RRULE:FREQ=${repeatTypeName(it.type)}" }

    fun repeatTypeName(repeatType: RecurrenceFrequency) = when (repeatType) {
        RecurrenceFrequency.DAILY -> "DAILY"
        RecurrenceFrequency.WEEKLY -> "WEEKLY"
        RecurrenceFrequency.MONTHLY -> "MONTHLY"
    }

    fun parseRruleParams(rrule: String): Map<String, String> {
        val params = mutableMapOf<String, String>()

        if (!rrule.startsWith("RRULE:")) return params

        val content = rrule.substring(6)
        for (part in content.split(";")) {
            val kv = part.split("=")
            // Parts without exactly one "=" are skipped, and a repeated key keeps its last value.
            if (kv.size == 2) params[kv[0]] = kv[1]
        }

        return params
    }
}
