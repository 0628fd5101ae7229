package unnamed

import android.content.Context
import com.tormetia.leader.R

object LocalizationUtils {
    /** A contact event's label, named as the event editor names its types (EventTypeAdapter); a custom type may show its own name. */
    fun buildEventText(type: AnalyticsEvent, context: Context, withCustomName: Boolean): String = when (type) {
        AnalyticsEvent.Reset -> context.getString(R.string.event_type_birthday)
        AnalyticsEvent.Default -> context.getString(R.string.event_type_anniversary)
        is AnalyticsEvent.Custom -> type.getEventName()?.takeIf { withCustomName && it.isNotBlank() } ?: context.getString(R.string.custom)
        else -> context.getString(R.string.other_label)
    }
}
