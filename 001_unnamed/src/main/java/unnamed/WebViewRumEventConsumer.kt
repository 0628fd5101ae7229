/*
 * Holds a consumer of web view RUM events given as JSON objects. It keeps an SDK core, a data
 * writer and an insertion-ordered map of pending timestamps keyed by string.
 */
package unnamed

import com.google.gson.JsonObject

internal class WebViewRumEventConsumer(
    private val sdkCore: SdkCore,
    private val dataWriter: DataWriter<Any>,
    private val webViewRumEventMapper: ConstantsHolder = ConstantsHolder(),
    private val contextProvider: RumContextProvider = RumContextProvider()
) : ValueHolder5<JsonObject> {

    private val pendingTimestamps = LinkedHashMap<String, Long>()

    companion object {
        private val RUM_EVENT_TYPES = setOf("view", "action", "resource", "long_task", "error", "rum")
    }
}
