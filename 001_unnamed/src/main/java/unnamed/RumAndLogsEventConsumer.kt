/*
 * Implements ValueHolder5 of String while holding one ValueHolder5 for JsonObject events and one
 * for JsonObject-and-String pairs.
 */
package unnamed

import com.google.gson.JsonObject

internal class RumAndLogsEventConsumer(
    private val rumEventConsumer: ValueHolder5<JsonObject>,
    private val logsEventConsumer: ValueHolder5<Pair<JsonObject, String>>
) : ValueHolder5<String> {

    companion object
}
