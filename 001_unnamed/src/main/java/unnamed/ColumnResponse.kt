package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A tag-board column as the server returns it (for example after its item order is changed).
 */
data class ColumnResponse(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName("next_uuid") val nextUuid: String?,
    @SerializedName("board_uuid") val boardUuid: String,
    @SerializedName("title") val title: String,
    @SerializedName("color") val color: String,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long,
    @SerializedName("items") val itemLinks: List<CollabTagBoardItemDC>,
) : HasUuidAndType, UuidItem {
    override val type: EntityType
        get() = EntityType.TAG_BOARD_COLUMN

    /** An UPDATE status from the column's own timestamps, like the other server DTOs. */
    override val syncStatus: SyncStatus
        get() = SyncStatus.create(this, SyncAction.UPDATE.value)
}
