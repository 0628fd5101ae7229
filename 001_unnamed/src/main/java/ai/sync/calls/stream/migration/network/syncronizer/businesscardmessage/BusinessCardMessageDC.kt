/*
 * Gson data class for a business card message, with each JSON key named by SerializedName.
 */
package ai.sync.calls.stream.migration.network.syncronizer.businesscardmessage

import com.google.gson.annotations.SerializedName

/**
 * Only id and isHidden are nullable types; the other fields are non-null.
 */
data class BusinessCardMessageDC(
    @SerializedName("id") val id: String?,
    @SerializedName("message") val message: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("received_at") val receivedAt: Long,
    @SerializedName("contact_id") val contactId: String,
    @SerializedName("is_hidden") val isHidden: Boolean?,
)
