/*
 * Request body for one call-log entry, serialized by Gson under the snake_case names in the
 * annotations; only the SIM subscription id and SIM phone may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CallInfoBody(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("normalized_phone")
    val normalizedPhone: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("call_date")
    val callDate: Int,
    @SerializedName("not_show")
    val attrNotShow: Boolean,
    @SerializedName("sim_subscription_id")
    val simSubscriptionId: Int?,
    @SerializedName("sim_phone")
    val simPhone: String?
) {

    /**
     * Prints every field, phone numbers included, under the name CallInfoBodyDTO rather than the
     * class name.
     */
    override fun toString(): String {
        return "CallInfoBodyDTO(uuid=$uuid, phoneNumber=$phoneNumber, normalizedPhone=$normalizedPhone, duration=$duration, type=$type, callDate=$callDate, attrNotShow=$attrNotShow, simSubscriptionId=$simSubscriptionId, simPhone=$simPhone)"
    }
}
