/*
 * Gson maps JSON length to contactsImportedCount and updated_at to updatedAt.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SendFieldsResponse(
    @SerializedName("length")
    var contactsImportedCount: Int = 0,
    @SerializedName("updated_at")
    var updatedAt: Int? = null
)
