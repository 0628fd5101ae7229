package ai.sync.calls.common.data.contacts.remote

import com.google.gson.annotations.SerializedName
import unnamed.ApiResponse
import unnamed.ContactDc

/**
 * The server's answer for one contact of a batch POST /contacts: the contact's uuid, a status
 * code (400 and above is a failure) and a message.
 */
data class ContactRemoteResponseDTO(
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("status") override val status: Int,
    @SerializedName("message") val message: String?,
) : ApiResponse<ContactDc> {
    override val errorMessage: String? get() = uuid
    override val result: ContactDc? get() = null
}
