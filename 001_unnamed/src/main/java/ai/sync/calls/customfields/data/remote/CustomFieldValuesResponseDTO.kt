/*
 * Maps a JSON API reply that carries one custom field value onto the ApiResponse contract, with
 * Gson filling fields by their serialized names. Equality, hashing and text form are written by
 * hand and cover all four stored fields.
 */
package ai.sync.calls.customfields.data.remote

import com.google.gson.annotations.SerializedName

import unnamed.ApiResponse
import unnamed.CustomFieldValueDto

class CustomFieldValuesResponseDTO : ApiResponse<CustomFieldValueDto> {

    /**
     * Fields are mutable with null or zero defaults, so a reply that lacks a key leaves that
     * default in place.
     */
    @SerializedName("item_uuid")
    private var itemUuid: String? = null

    @SerializedName("status")
    override var status = 0

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("result")
    override var result: CustomFieldValueDto? = null

    override val errorMessage: String?
        get() = itemUuid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomFieldValuesResponseDTO) return false
        return itemUuid == other.itemUuid &&
            status == other.status &&
            message == other.message &&
            result == other.result
    }

    /**
     * Folds the four fields in declaration order with multiplier 31 and counts a null as 0, so two
     * objects that equals calls equal also hash equally.
     */
    override fun hashCode(): Int =
        (((itemUuid?.hashCode() ?: 0) * 31 + status.hashCode()) * 31 + (message?.hashCode() ?: 0)) * 31 +
            (result?.hashCode() ?: 0)

    override fun toString(): String =
        "CustomFieldValuesResponseDTO(itemUuid=$itemUuid, status=$status, message=$message, result=$result)"
}
