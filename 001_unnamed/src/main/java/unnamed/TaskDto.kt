/*
 * Gson model of a task record in JSON. Every field is nullable, so absent keys become null. Times
 * such as due_date, created_at and updated_at are read as Int values, while relations and
 * reminders are lists of remote models. The empty companion object lets extension functions be
 * declared on TaskDto.Companion.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class TaskDto(
    @SerializedName("id")
    private val id: String?,
    @SerializedName("uuid")
    private val uuid: String?,
    @SerializedName("title")
    private val title: String?,
    @SerializedName("account_id")
    private val accountId: String?,
    @SerializedName("status")
    private val status: String?,
    @SerializedName("important")
    private val important: Boolean?,
    @SerializedName("due_date")
    private val dueDate: Int?,
    @SerializedName("created_at")
    private val createdAt: Int?,
    @SerializedName("updated_at")
    private val updatedAt: Int?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("description_updated_at")
    private val descriptionUpdateTime: Int?,
    @SerializedName("relations")
    private val relations: List<RelationRemoteDTO>?,
    @SerializedName("repeat")
    private val repeat: String?,
    @SerializedName("reminders")
    private val reminders: List<OldReminderRemoteDTO>?,
    @SerializedName("type")
    private val type: String?
) {

    companion object
}
