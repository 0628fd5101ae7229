/*
 * Carries one call record for JSON transfer, with Gson mapping each property to its snake_case
 * key. The SIM subscription id and SIM phone are nullable, and every other field is declared
 * non-null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CallInfoBodyDC(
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
    val callDate: Long,
    @SerializedName("not_show")
    val attrNotShow: Boolean,
    @SerializedName("sim_subscription_id")
    val simSubscriptionId: Int?,
    @SerializedName("sim_phone")
    val simPhone: String?
)
