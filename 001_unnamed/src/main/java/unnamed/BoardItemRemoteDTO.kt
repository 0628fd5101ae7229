/*
 * Remote payload pairing a contact UUID with an optional previous contact UUID, mapped by Gson.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BoardItemRemoteDTO(
    @SerializedName("contact_uuid") private val contactUuid: String,
    @SerializedName("previous_contact_uuid") private val previousContactUuid: String?,
)
