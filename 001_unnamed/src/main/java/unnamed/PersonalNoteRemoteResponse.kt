package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the personal note remote response from the API.
 * This class is used to parse the JSON response from the server.
 */
data class PersonalNoteRemoteResponse(
    @SerializedName("status")
    val status: Int?,
    @SerializedName("message")
    private val message: String?,
    @SerializedName("result")
    val result: PersonalNoteDc?,
) {
    /**
     * The private message is included here, so logging this object also logs the server message.
     */
    override fun toString(): String {
        return "PersonalNoteRemoteResponseDTO(" +
            "status=$status, " +
            "message=$message, " +
            "noteRemoteD\u0421=$result)"
    }
}
