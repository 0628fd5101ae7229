/*
 * A Gson-mapped tag board entry that ties an item uuid to a tag uuid and holds the uuid of a next
 * entry. It reports the TAG_BOARD_ITEM type and an UPDATE sync status. Equality, hashing and
 * toString cover the seven serialized fields only, never the sync status.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CollabTagBoardItemDC(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName("next_uuid") val nextUuid: String?,
    @SerializedName("item_type") private val itemType: String,
    @SerializedName("item_uuid") val itemUuid: String,
    @SerializedName("tag_uuid") val tagUuid: String,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long
) : HasUuidAndType, UuidItem {

    /**
     * Gson skips transient fields, so sync state is never read from or written to JSON.
     */
    @Transient
    private var syncInfo: SyncStatus? = SyncStatus.create(this, SyncAction.UPDATE.value)

    override val type: EntityType
        get() = EntityType.TAG_BOARD_ITEM

    /**
     * If the field is null, for example when Gson built the object without running the
     * initializer, a new UPDATE status is created and cached.
     */
    override val syncStatus: SyncStatus
        get() = syncInfo ?: SyncStatus.create(this, SyncAction.UPDATE.value).also { syncInfo = it }

    /**
     * Two entries that differ only in sync status compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollabTagBoardItemDC) return false

        if (uuid != other.uuid) return false
        if (nextUuid != other.nextUuid) return false
        if (itemType != other.itemType) return false
        if (itemUuid != other.itemUuid) return false
        if (tagUuid != other.tagUuid) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null nextUuid contributes 0.
        result = 31 * result + (nextUuid?.hashCode() ?: 0)
        result = 31 * result + itemType.hashCode()
        result = 31 * result + itemUuid.hashCode()
        result = 31 * result + tagUuid.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollabTagBoardItemDC(uuid=$uuid, nextUuid=$nextUuid, itemType=$itemType," +
                " itemUuid=$itemUuid, tagUuid=$tagUuid, createdAt=$createdAt, updatedAt=$updatedAt)"
    }
}
