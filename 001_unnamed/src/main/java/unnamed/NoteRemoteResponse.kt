/*
 * Holds a note response read by Gson, with status, message and result fields behind read-only
 * getters and value-based equals, hashCode and toString.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class NoteRemoteResponse {

    /**
     * The fields have no setters in code, so Gson's reflection is what fills them.
     */
    @SerializedName("status") private var status: Int? = null
    @SerializedName("message") private var message: String? = null
    @SerializedName("result") private var result: NoteRemoteDTO? = null

    fun getMessage(): String? = message

    fun getResult(): NoteRemoteDTO? = result

    fun getStatus(): Int? = status

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteRemoteResponse) return false

        if (status != other.status) return false
        if (message != other.message) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null field, and the fields combine with the
        // usual multiply-by-31 scheme. For example, all three fields null gives 0, then 31*0+0 =
        // 0, then 0 again.
        var result1 = status.hashCode()
        result1 = 31 * result1 + message.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "NoteRemoteResponseDTO(status=$status, message=$message, noteRemoteDTO=$result)"
    }
}
