/*
 * Gson model of a remote tag, with nullable private fields mapped to "name", "color" and
 * "updated_at".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TagRemoteDTO(
    @SerializedName("name")
    private val name: String?,

    @SerializedName("color")
    private val color: String?,

    @SerializedName("updated_at")
    private val updatedAt: Int? = null
)
