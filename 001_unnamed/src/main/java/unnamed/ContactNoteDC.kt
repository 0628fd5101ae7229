/*
 * Gson-mapped contact note with its links, authors and timestamps, plus a sync status and a fixed
 * NOTE entity type set locally.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ContactNoteDC(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName("subject") val subject: String,
    @SerializedName("content") val content: String?,
    @SerializedName("links") val links: ContactKey,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long,
    @SerializedName("created_by") val createdBy: String,
    @SerializedName("updated_by") val updatedBy: String
) : HasUuidAndType, UuidItem {

    @Transient
    override val syncStatus: SyncStatus = SyncStatus.fromStreamItem(this, SyncAction.UPDATE.code)

    override val type: EntityType = EntityType.NOTE
}
