package ai.sync.calls.businesscard.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a business card message.
 */
data class BusinessCardMessageDC(
    @SerializedName("id")
    val id: String?,
    @SerializedName("message")
    val message: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("received_at")
    val receivedAt: Long,
    @SerializedName("contact_id")
    val contactId: String,
    @SerializedName("is_hidden")
    val isHidden: Boolean?,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("updated_at")
    val updatedAt: Long
)
