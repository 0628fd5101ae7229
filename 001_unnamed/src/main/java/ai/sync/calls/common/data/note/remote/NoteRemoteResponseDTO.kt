/*
 * Maps a Gson-parsed JSON reply onto the ApiResponse contract, carrying a numeric status and an
 * optional ContactNoteDC result. Equality, hashing and toString all cover the same four fields.
 */
package ai.sync.calls.common.data.note.remote

import com.google.gson.annotations.SerializedName

import unnamed.ApiResponse
import unnamed.ContactNoteDC

class NoteRemoteResponseDTO : ApiResponse<ContactNoteDC> {
    @SerializedName("item_uuid")
    private var itemUuid: String? = null

    @SerializedName("status")
    override var status: Int = 0

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("result")
    override var result: ContactNoteDC? = null
    /**
     * Reports the item_uuid value as the error message, so message itself is used only for
     * equality and printing.
     */
    override val errorMessage: String?
        get() = itemUuid

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NoteRemoteResponseDTO) return false
        val that = o
        return if (itemUuid != that.itemUuid) false else if (status != that.status) false else if (message != that.message) false else result == that.result
    }

    override fun hashCode(): Int {
        var result1 = if (itemUuid != null) itemUuid.hashCode() else 0
        result1 = 31 * result1 + status.hashCode()
        // Kotlin's nullable hashCode gives 0 when message is null, which matches the explicit null
        // checks on the other fields.
        result1 = 31 * result1 + message.hashCode()
        result1 = 31 * result1 + if (result != null) result!!.hashCode() else 0
        return result1
    }

    override fun toString(): String {
        return "NoteRemoteResponseDTO(itemUuid=$itemUuid, status=$status, message=$message, result=$result)"
    }
}
