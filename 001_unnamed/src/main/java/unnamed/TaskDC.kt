/*
 * Gson-mapped task record whose JSON keys come from SerializedName. It exposes its uuid and
 * timestamps through UuidItem, and an entity type plus sync status through HasUuidAndType. Both
 * transient properties are declared in the body, so Gson skips them and the data class equals,
 * hashCode and copy ignore them. A copy therefore gets a fresh UPDATE sync status.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class TaskDC(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName("title") val title: String?,
    @SerializedName("account_id") val accountId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("important") val important: Boolean?,
    @SerializedName("due_date") val dueDate: Int?,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long,
    @SerializedName("description") val description: String?,
    @SerializedName("description_updated_at") val descriptionUpdateTime: Int?,
    @SerializedName("relations") val relations: List<RelationDTO>?,
    @SerializedName("repeat") val repeat: String?,
    @SerializedName("reminders") val reminders: List<ReminderRemoteDto>?,
    @SerializedName("type") val taskType: String?,
    @SerializedName("assigned_to") val assignedToEmail: String,
    @SerializedName("created_by") val createdBy: String,
    @SerializedName("updated_by") val updatedBy: String
) : UuidItem, HasUuidAndType {

    /**
     * Transient keeps this out of Gson. Its initial value is created from this object's times with
     * the UPDATE action.
     */
    @Transient
    override var syncStatus: SyncStatus =
        SyncStatus.create(this, SyncAction.UPDATE.value)
        set(value) {
            field = value
        }

    /**
     * Fixed to EntityType.TASK for every instance.
     */
    @Transient
    override val type: EntityType = EntityType.TASK

    companion object
}

/** Callers spell the class TaskDc. */
typealias TaskDc = TaskDC
