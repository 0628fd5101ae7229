/*
 * Gson-mapped reminder payload whose date and label may be absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class OldReminderRemoteDTO(
    @SerializedName("date") val date: Int?,
    @SerializedName("label") val label: String?
)
