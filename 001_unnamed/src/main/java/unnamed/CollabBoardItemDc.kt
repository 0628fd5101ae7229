/*
 * Holds one board item read from JSON through Gson, with the item it refers to, its column and the
 * uuid of the next item, and exposes it as a BOARD_ITEM entity with a sync status. The status is
 * an UPDATE action built from the item itself and cached in a field that serialization skips.
 * Equality, hashing and the text form use all seven stored values but not the cached status.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CollabBoardItemDc(
    @SerializedName("uuid")
    override val uuid: String,
    @SerializedName("next_uuid")
    val nextUuid: String?,
    @SerializedName("item_type")
    private val itemType: String,
    @SerializedName("item_uuid")
    val itemUuid: String,
    @SerializedName("column_uuid")
    val columnUuid: String,
    @SerializedName("created_at")
    private val createdAtValue: Long,
    @SerializedName("updated_at")
    private val updatedAtValue: Long
) : HasUuidAndType, UuidItem {

    @Transient
    private var pendingChange: SyncStatus? = SyncStatus.fromStreamItemAction(this, SyncAction.UPDATE.value)

    override val type: EntityType
        get() = EntityType.BOARD_ITEM
    /**
     * Returns the cached status, or builds an UPDATE status for this item on first use and keeps
     * it for later calls.
     */
    override val syncStatus: SyncStatus
        get() = pendingChange ?: SyncStatus.fromStreamItemAction(this, SyncAction.UPDATE.value).also { pendingChange = it }
    override val createdAt: Long
        get() = createdAtValue
    override val updatedAt: Long
        get() = updatedAtValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollabBoardItemDc) return false

        if (uuid != other.uuid) return false
        if (nextUuid != other.nextUuid) return false
        if (itemType != other.itemType) return false
        if (itemUuid != other.itemUuid) return false
        if (columnUuid != other.columnUuid) return false
        if (createdAtValue != other.createdAtValue) return false
        return updatedAtValue == other.updatedAtValue
    }

    /**
     * Folds each field in with the multiplier 31 and uses 0 for a null nextUuid, so items that are
     * equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (nextUuid?.hashCode() ?: 0)
        result = 31 * result + itemType.hashCode()
        result = 31 * result + itemUuid.hashCode()
        result = 31 * result + columnUuid.hashCode()
        result = 31 * result + createdAtValue.hashCode()
        result = 31 * result + updatedAtValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollabBoardItemDC(uuid=$uuid, nextUuid=$nextUuid, itemType=$itemType, itemUuid=$itemUuid, columnUuid=$columnUuid, createdAt=$createdAtValue, updatedAt=$updatedAtValue)"
    }
}
