/*
 * Extensions that edit a Segment event's properties by rebuilding them, because the JsonObject
 * itself cannot be changed in place. Each call copies the existing properties into a builder,
 * adds, replaces or drops one key, and assigns the new object back. Each one returns the event so
 * calls can be chained.
 */
package unnamed

import com.segment.analytics.kotlin.core.BaseEvent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

fun BaseEvent.putString(key: String, value: String?) = putElement(key, value.toJsonPrimitive())

fun BaseEvent.putElement(key: String, jsonElement: JsonElement) = apply {
    val builder = JsonObjectBuilder()
    addAllTo(builder, properties)
    builder.put(key, jsonElement)
    properties = builder.build()
}

fun <T : Any> BaseEvent.putSerializable(
    parentKey: String,
    key: String,
    value: T,
    serializationStrategy: SdkConfigEncoder<T>
) = putNestedElement(
    parentKey,
    key,
    JsonFormat.Default.encodeToJsonElement(serializationStrategy, value)
)

fun BaseEvent.putNestedElement(parentKey: String, key: String, jsonElement: JsonElement) = apply {
    // A missing parent, or one that asJsonObjectOrNull cannot read as an object, starts from
    // emptyJsonObject. For example, properties {"a": 1} with parentKey "a" become {"a": {key:
    // value}}, losing the old value.
    val jsonObject = this.properties[parentKey]?.asJsonObjectOrNull() ?: emptyJsonObject

    val builder = JsonObjectBuilder()
    addAllTo(builder, this.properties)
    val nestedBuilder = JsonObjectBuilder()
    addAllTo(nestedBuilder, jsonObject)
    nestedBuilder.put(key, jsonElement)
    builder.put(parentKey, nestedBuilder.build())
    this.properties = builder.build()
}

fun BaseEvent.removeProperty(key: String) = apply {
    this.properties = JsonObject(this.properties.filterKeys { it != key })
}
