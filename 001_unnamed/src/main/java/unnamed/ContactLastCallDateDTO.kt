/*
 * Carries a contact's last call time; Gson maps simSubscriptionId to the key sim_subscription_id.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ContactLastCallDateDTO(
    val contactUuid: String,
    @SerializedName("sim_subscription_id")
    val simSubscriptionId: Int?,
    val lastCallDate: Long?,
)
