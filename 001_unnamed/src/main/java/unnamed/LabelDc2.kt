/*
 * Gson-mapped label with a name and an enabled flag, both nullable because keys missing from the
 * JSON stay null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class LabelDc2(
    @SerializedName("name") val name: String?,
    @SerializedName("is_enabled") val isEnabled: Boolean?
) {

    override fun toString(): String {
        return "LabelDC(name=$name, isEnabled=$isEnabled)"
    }
}
