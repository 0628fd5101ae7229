/*
 * Gson-mapped record of a tag board entry linking an item to a tag. It carries a next_uuid
 * reference to another entry plus creation and update times. Equality and hashCode cover all seven
 * fields. itemUuid and tagUuid can be read only through their getters, and itemType cannot be read
 * from outside the class.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class TagBoardItemDc : BoardColumnItem {
    @SerializedName("uuid")
    override lateinit var uuid: String

    @SerializedName("next_uuid")
    override var nextUuid: String? = null

    @SerializedName("item_type")
    private lateinit var itemType: String

    @SerializedName("item_uuid")
    private lateinit var itemUuid: String

    @SerializedName("tag_uuid")
    private lateinit var tagUuid: String

    @SerializedName("created_at")
    override var createdAt: Long = 0

    @SerializedName("updated_at")
    override var updatedAt: Long = 0

    fun getItemUuid(): String {
        return itemUuid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagBoardItemDc) return false
        if (uuid != other.uuid) return false
        if (nextUuid != other.nextUuid) return false
        if (itemType != other.itemType) return false
        if (itemUuid != other.itemUuid) return false
        if (tagUuid != other.tagUuid) return false
        if (createdAt != other.createdAt) return false
        return updatedAt == other.updatedAt
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null nextUuid contributes 0, which keeps hashing consistent with equals, where two
        // nulls compare equal.
        result = 31 * result + (nextUuid?.hashCode() ?: 0)
        result = 31 * result + itemType.hashCode()
        result = 31 * result + itemUuid.hashCode()
        result = 31 * result + tagUuid.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    fun getTagUuid(): String {
        return tagUuid
    }

    override fun toString(): String {
        return "TagBoardItemsDC(uuid=" + uuid + ", nextUuid=" + nextUuid + ", itemType=" + itemType + ", itemUuid=" + itemUuid + ", tagUuid=" + tagUuid + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ")"
    }
}
