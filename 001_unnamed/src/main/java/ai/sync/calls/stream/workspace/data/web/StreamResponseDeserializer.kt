/*
 * Turns one JSON stream record into a StreamItemDc for Gson. The deserializer reads the item_type,
 * status and item_uuid strings from the record. It maps the type through EntityType.find and the
 * modelClass extension to a payload class. Gson's context then builds that class from the nested
 * item.
 */
package ai.sync.calls.stream.workspace.data.web

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import unnamed.*
import java.lang.reflect.Type

/** The payload class of a stream item of this kind; null for UNKNOWN. */
private val EntityType.modelClass: Class<*>?
    get() = when (this) {
        // This when has no else branch, so adding a constant to EntityType requires a branch here
        // before the code compiles again.
        EntityType.ACCOUNT -> UserProfile::class.java
        EntityType.WORKSPACE -> WorkspaceDC::class.java
        EntityType.CONTACT -> ContactDc::class.java
        EntityType.CUSTOM_FIELD -> CustomFieldDC::class.java
        EntityType.CUSTOM_FIELD_VALUE -> CustomFieldValueDto::class.java
        EntityType.BOARD_ORDER -> CollabBoardOrderDTO::class.java
        EntityType.BOARD_COLUMN -> CollabBoardColumn::class.java
        EntityType.BOARD_ITEM -> CollabBoardItemDc::class.java
        EntityType.TAG_BOARD_ORDER -> CollabTagBoardOrderDC::class.java
        EntityType.TAG_BOARD_COLUMN -> ColumnResponse::class.java
        EntityType.TAG_BOARD_ITEM -> CollabTagBoardItemDC::class.java
        EntityType.CALL -> CallInfoDC::class.java
        EntityType.NOTE -> ContactNoteDC::class.java
        EntityType.TASK -> TaskDc::class.java
        EntityType.FILE -> FileDc::class.java
        EntityType.PRICE_PROPOSAL_SETTINGS -> PriceProposalSettingsStreamDC::class.java
        EntityType.PRICE_PROPOSAL -> PriceProposal3::class.java
        EntityType.PROFORMA_INVOICE -> ProformaInvoiceDC::class.java
        EntityType.NOTIFICATION -> NotificationDC::class.java
        EntityType.UNKNOWN -> null
    }

class StreamResponseDeserializer : JsonDeserializer<StreamItemDc> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StreamItemDc {
        // Each check throws IllegalArgumentException when Gson passes null, and after it the value
        // can be used without further null handling.
        requireNotNull(json)
        requireNotNull(typeOfT)
        requireNotNull(context)
        val jsonObject = json.asJsonObject
        // A key missing from the object yields null here, and calling asString on it throws. So
        // item_type, status and item_uuid are required, while only item may stay unresolved.
        val itemType = jsonObject["item_type"].asString
        val jsonItem = jsonObject["item"]
        // Both a type string that find does not recognise and the UNKNOWN kind leave model null.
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
