package ai.sync.calls.stream.workspace.data.web

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import unnamed.EntityType
import unnamed.StreamItemDc
import java.lang.reflect.Type

class StreamResponseDeserializer : JsonDeserializer<StreamItemDc> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StreamItemDc {
        // Gson may pass nulls through the nullable signature; these checks fail fast with
        // IllegalArgumentException.
        requireNotNull(json)
        requireNotNull(typeOfT)
        requireNotNull(context)
        val jsonObject = json.asJsonObject
        // A missing item_type, status or item_uuid field makes the lookup return null, so asString
        // throws.
        val itemType = jsonObject["item_type"].asString
        val jsonItem = jsonObject["item"]
        val model = EntityType.find(itemType)?.modelClass
        val status = jsonObject["status"].asString
        val itemId = jsonObject["item_uuid"].asString
        return StreamItemDc(
            status,
            itemType,
            itemId,
            // Unknown item types or empty items fall back to Unit
            model?.let { context.deserialize<Any>(jsonItem, it) } ?: Unit)
    }
}
