/*
 * Models a board column read from JSON through Gson's SerializedName keys, with its items and the
 * uuid of the next column. Title, color, items and nextUuid have private setters, so other code
 * only reads them, while uuid, the timestamps, board and type stay writable. Equality, hashing and
 * toString cover the seven serialized fields and nothing else.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CollabBoardColumn : HasUuidAndType, UuidItem {

    /**
     * These are lateinit, so reading uuid, title, color or items before they are set throws
     * UninitializedPropertyAccessException. The same goes for equals, hashCode and toString on
     * such a column.
     */
    @SerializedName("uuid")
    override lateinit var uuid: String

    @SerializedName("next_uuid")
    var nextUuid: String? = null
        private set

    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("color")
    lateinit var color: String
        private set

    @SerializedName("created_at")
    override var createdAt: Long = 0

    @SerializedName("updated_at")
    override var updatedAt: Long = 0

    @SerializedName("items")
    lateinit var items: List<CollabBoardItemDc>
        private set

    /**
     * Returned as syncStatus (an UPDATE from the column's timestamps until set); left out of equals, hashCode and toString.
     */
    @Transient
    var board: SyncStatus? = null

    /**
     * Transient, so Gson neither writes nor reads it, and each instance reports BOARD_COLUMN
     * unless it is reassigned.
     */
    @Transient
    override var type: EntityType = EntityType.BOARD_COLUMN

    override val syncStatus: SyncStatus
        get() = board ?: SyncStatus.create(this, SyncAction.UPDATE.value)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CollabBoardColumn) {
            return false
        }

        val that = other
        if ((uuid != that.uuid)) {
            return false
        }
        if ((nextUuid != that.nextUuid)) {
            return false
        }
        if ((title != that.title)) {
            return false
        }
        if ((color != that.color)) {
            return false
        }
        if ((createdAt != that.createdAt)) {
            return false
        }
        if ((updatedAt != that.updatedAt)) {
            return false
        }
        if ((items != that.items)) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null nextUuid hashes as 0, which agrees with equals treating two null values as equal.
        result = 31 * result + (nextUuid?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollabBoardColumnDC(uuid=$uuid, nextUuid=$nextUuid, title=$title, color=$color, createdAt=$createdAt, updatedAt=$updatedAt, items=$items)"
    }
}
