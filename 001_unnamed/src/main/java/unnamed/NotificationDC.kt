/*
 * Holds a notification record that Gson maps from JSON through its SerializedName keys, with a
 * nested DCData payload and a NotificationReadDC body carrying uuid and is_read. meta and
 * entityType are @Transient, so Gson neither reads nor writes them. The caller must set them
 * before type or syncStatus is read, or the lateinit access throws. Value equality covers the six
 * serialized fields only.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class NotificationDC : HasUuidAndType, UuidItem {

    /**
     * Private setters keep uuid, createdAt and updatedAt writable only inside the class or through
     * Gson's reflective field access.
     */
    @SerializedName("uuid")
    override lateinit var uuid: String
        private set

    /**
     * If the JSON omits this key, the lateinit field stays unset and the first read throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("type")
    private lateinit var notificationType: String

    @SerializedName("is_read")
    private var isRead: Boolean = false

    @SerializedName("data")
    private lateinit var data: DCData

    @SerializedName("created_at")
    override var createdAt: Long = 0L
        private set

    @SerializedName("updated_at")
    override var updatedAt: Long = 0L
        private set

    // Not part of the JSON payload; assigned by the caller after parsing.
    @Transient
    lateinit var meta: SyncStatus

    /**
     * Read through the type override; like meta, it is left out of equals, hashCode and toString.
     */
    @Transient
    lateinit var entityType: EntityType


    fun getNotificationType(): String {
        return notificationType
    }

    fun isRead(): Boolean {
        return isRead
    }

    fun getData(): DCData {
        return data
    }

    override val type: EntityType
        get() = entityType


    override val syncStatus: SyncStatus
        get() = meta

    /**
     * Every field is nullable, so an absent key leaves it null and the getters pass that null on.
     */
    class DCData {
        @SerializedName("ordered_params")
        private var orderedParams: List<String>? = null

        @SerializedName("item_type")
        private var itemType: String? = null

        @SerializedName("item_uuid")
        private var itemId: String? = null

        @SerializedName("workspace_id")
        private var workspaceId: String? = null

        fun getItemId(): String? {
            return itemId
        }

        fun getItemType(): String? {
            return itemType
        }

        fun getOrderedParams(): List<String>? {
            return orderedParams
        }

        fun getWorkspaceId(): String? {
            return workspaceId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DCData

            if (orderedParams != other.orderedParams) return false
            if (itemType != other.itemType) return false
            if (itemId != other.itemId) return false
            if (workspaceId != other.workspaceId) return false

            return true
        }

        /**
         * Hashes the four fields in the same order equals compares them, counting null as 0, so
         * equal payloads hash equally.
         */
        override fun hashCode(): Int {
            var result = orderedParams?.hashCode() ?: 0
            result = 31 * result + (itemType?.hashCode() ?: 0)
            result = 31 * result + (itemId?.hashCode() ?: 0)
            result = 31 * result + (workspaceId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DCData(params=$orderedParams, itemType=$itemType, itemId=$itemId, workspaceId=$workspaceId)"
        }
    }


    /**
     * Compares uuid, type string, read flag, payload through DCData.equals and both timestamps.
     * meta and entityType are ignored, so records that differ only in sync status are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationDC

        if (uuid != other.uuid) return false
        if (notificationType != other.notificationType) return false
        if (isRead != other.isRead) return false
        if (data != other.data) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Reads uuid, notificationType and data, so hashing an instance whose lateinit fields were
     * never set throws.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + notificationType.hashCode()
        result = 31 * result + isRead.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationDC(uuid=$uuid, notificationType=$notificationType, isRead=$isRead, data=$data, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

    /**
     * Serializes to an object with only uuid and is_read keys.
     */
    class NotificationReadDC(@SerializedName("uuid") private val uuid: String,
                             @SerializedName("is_read") private val isRead: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as NotificationReadDC

            if (uuid != other.uuid) return false
            if (isRead != other.isRead) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + isRead.hashCode()
            return result
        }

        override fun toString(): String {
            return "NotificationReadDC(uuid=$uuid, isRead=$isRead)"
        }
    }
}
