/*
 * Adds a user agent to an analytics event, removes its library property, and fills device.token
 * from the provider only when the event lacks one.
 */
package unnamed

import com.segment.analytics.kotlin.core.BaseEvent
import kotlinx.serialization.json.contentOrNull

internal class DeviceTokenEnrichment : EventEnricher {

    override fun enrich(
        event: BaseEvent,
        deviceStore: DeviceStore,
        deviceTokenProvider: () -> String?
    ): BaseEvent {
        return event.apply {
            putString("userAgent", deviceStore.getUserAgent())
            removeProperty("library")

            // A non-null token already present returns from enrich itself, so the provider is not
            // called; a JSON null counts as absent because contentOrNull yields null.
            findPrimitivesInEvent("device.token").firstOrNull()?.contentOrNull?.let {
                return this
            }
            // A null from the provider leaves device.token unset.
            deviceTokenProvider()?.let { token ->
                putSerializable(
                    key = "device",
                    subKey = "token",
                    value = token
                )
            }
        }
    }
}
