/*
 * Gson payload that pairs a member's email with a reassign_to value.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DeleteMembersDC(
    @SerializedName("email") val email: String,
    @SerializedName("reassign_to") val reassignTo: String
) {
    override fun toString(): String {
        return "DeleteMembersDC(email=$email, reassignTo=$reassignTo)"
    }
}
