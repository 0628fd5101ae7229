/*
 * Maps a stream entry to status, item type string, uuid and an untyped payload. The type is parsed
 * into EntityType, falling back to UNKNOWN when the string is not recognized.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class StreamItemDC(
        @SerializedName("status")
        private val status: String,
        @SerializedName("item_type")
        private val itemType: String,
        @SerializedName("item_uuid")
        override val uuid: String,
        @SerializedName("item")
        private val item: Any
) : HasUuidAndType {
    fun getItem(): Any {
        return item
    }

    override val type: EntityType
        get() = EntityType.fromValue(itemType) ?: EntityType.UNKNOWN
        /**
         * Sync status is derived from the payload's updatedAt, createdAt and the status string
         * only when the payload is a UuidItem. Any other payload yields SyncStatus.invalid.
         */
        override val syncStatus: SyncStatus
            get() = when (item) {
                is UuidItem -> {
                    SyncStatus.fromStatusName(item.updatedAt, item.createdAt, status)
                }
                else -> SyncStatus.invalid
            }
}

/** Callers spell the class StreamItemDc. */
typealias StreamItemDc = StreamItemDC
