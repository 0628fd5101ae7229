/*
 * Maps app-side values onto analytics event types. Device types map one to one, with any other
 * value falling to OTHER, and a source string parses to an event source or to null after an error
 * log.
 */
package unnamed

import java.util.Locale
import java.util.NoSuchElementException

fun DeviceType.toDeviceType(): AnalyticsEvent2.DeviceType {
    return when (this) {
        DeviceType.MOBILE -> AnalyticsEvent2.DeviceType.MOBILE
        DeviceType.TABLET -> AnalyticsEvent2.DeviceType.TABLET
        DeviceType.TV -> AnalyticsEvent2.DeviceType.TV
        DeviceType.DESKTOP -> AnalyticsEvent2.DeviceType.DESKTOP
        else -> AnalyticsEvent2.DeviceType.OTHER
    }
}

fun AnalyticsEvent2.EventSource.EventSourceParser.parseSource(source: String): AnalyticsEvent2.EventSource? {
    return try {
       parse(source)
    } catch (ex: NoSuchElementException) {
        // An unknown source is logged at ERROR under the USER category instead of being thrown,
        // and the caller gets null.
        AppDefaults.defaultSettings
            .log(
                InternalLogger.LogLevel.ERROR,
                InternalLogger.LogCategory.USER,
                String.format(Locale.US, "You are using an unknown source %s for your events", source), ex
            )
        return null
    }
}
