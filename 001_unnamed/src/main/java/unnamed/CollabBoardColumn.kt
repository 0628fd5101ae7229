package unnamed

import com.google.gson.annotations.SerializedName

class CollabBoardColumn : HasUuidAndType, UuidItem {

    /**
     * lateinit fields throw UninitializedPropertyAccessException if read before Gson has filled
     * them.
     */
    @SerializedName("uuid")
    private lateinit var uuid: String

    @SerializedName("next_uuid")
    private var nextUuid: String? = null

    @SerializedName("title")
    private lateinit var title: String

    @SerializedName("color")
    private lateinit var color: String

    @SerializedName("created_at")
    private var createdAt: Long = 0

    @SerializedName("updated_at")
    private var updatedAt: Long = 0

    @SerializedName("items")
    private lateinit var items: List<CollabBoardItemDc>

    /**
     * Returned by getSyncStatus; left out of equals, hashCode and toString.
     */
    @Transient
    @JvmField
    var board: SyncStatus? = null

    @Transient
    @JvmField
    var type: EntityType? = null

    override fun getCreatedAt(): Long {
        return updatedAt
    }

    fun getItems(): List<CollabBoardItemDc> {
        return items
    }

    override fun getUpdatedAt(): Long {
        return createdAt
    }

    /**
     * Compares all seven serialized fields but neither transient field; hashCode must use the same
     * set.
     */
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

    fun getColor(): String {
        return color
    }

    fun getTitle(): String {
        return title
    }

    public override fun getType(): EntityType? {
        return type
    }

    public override fun getUuid(): String {
        return uuid
    }

    public override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null nextUuid contributes 0 to the hash.
        result = 31 * result + (nextUuid?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    fun getNextUuid(): String? {
        return nextUuid
    }

    public override fun getSyncStatus(): SyncStatus? {
        return board
    }

    override fun toString(): String {
        return "CollabBoardColumnDC(uuid=$uuid, nextUuid=$nextUuid, title=$title, color=$color, createdAt=$createdAt, updatedAt=$updatedAt, items=$items)"
    }
}
