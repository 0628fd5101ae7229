/*
 * Gson payload for submitting a note; the private fields map to fixed JSON keys, with
 * participantKeys sent as "links".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class NoteSubmitRemoteDTO(
    @SerializedName("uuid")
    private val uuid: String,
    @SerializedName("subject")
    private val subject: String?,
    @SerializedName("content")
    private val content: String?,
    @SerializedName("links")
    private val participantKeys: ContactRef2
)
