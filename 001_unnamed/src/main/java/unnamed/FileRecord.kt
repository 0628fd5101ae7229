/*
 * A file record that Gson reads from snake_case JSON keys through SerializedName. It exposes its
 * uuid and timestamps through HasUuidAndType and UuidItem. Its sync status is built from createdAt
 * and updatedAt with the update action code, and its entity type is always FILE. Equality, hashing
 * and toString cover all twelve constructor fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class FileRecord(
        @SerializedName("uuid") override val uuid: String,
        @SerializedName("item_uuid")
        val itemUuid: String,
        @SerializedName("link")
        val link: String,
        @SerializedName("thumbnail")
        val thumbnail: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("mime_type")
        val mimeType: String?,
        @SerializedName("item_type")
        val itemType: String?,
        @SerializedName("filesize_bytes")
        val sizeInBytes: Long?,
        @SerializedName("created_at")
        override val createdAt: Long,
        @SerializedName("updated_at")
        override val updatedAt: Long,
        @SerializedName("created_by")
        val createdBy: String,
        @SerializedName("updated_by")
        val updatedBy: String,
) : HasUuidAndType, UuidItem {

    @Transient
    override val syncStatus: SyncStatus = SyncStatus.create(
            createdAt,
            updatedAt,
            SyncAction.UPDATE.code
    )

    @Transient
    override val type: EntityType = EntityType.FILE

    /**
     * Compares all twelve constructor properties, nullable ones included. syncStatus and type are
     * left out because they come from those fields or are constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileRecord) return false
        if (uuid != other.uuid) return false
        if (itemUuid != other.itemUuid) return false
        if (link != other.link) return false
        if (thumbnail != other.thumbnail) return false
        if (name != other.name) return false
        if (mimeType != other.mimeType) return false
        if (itemType != other.itemType) return false
        if (sizeInBytes != other.sizeInBytes) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (createdBy != other.createdBy) return false
        return updatedBy == other.updatedBy
    }

    /**
     * Uses the same fields in the same order as equals, with 31 as the multiplier and 0 for nulls,
     * so equal records get equal hashes.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + itemUuid.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (itemType?.hashCode() ?: 0)
        result = 31 * result + (sizeInBytes?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + createdBy.hashCode()
        result = 31 * result + updatedBy.hashCode()
        return result
    }

    /**
     * The printed label is FileDC, not the class name.
     */
    override fun toString(): String =
            "FileDC(uuid=$uuid, itemUuid=$itemUuid, link=$link, thumbnail=$thumbnail, name=$name, mimeType=$mimeType, itemType=$itemType, sizeInBytes=$sizeInBytes, createdAt=$createdAt, updatedAt=$updatedAt, createdBy=$createdBy, updatedBy=$updatedBy)"
}
