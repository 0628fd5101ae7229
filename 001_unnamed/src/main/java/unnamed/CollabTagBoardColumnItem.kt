/*
 * Describes one tag board column whose fields Gson maps from snake_case JSON keys, and exposes it
 * as a sync entity of the tag board column type.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CollabTagBoardColumnItem(
    @SerializedName("uuid")
    override val uuid: String,
    @SerializedName("next_uuid")
    val nextUuid: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("updated_at")
    val updatedAt: Long
) : SyncEntity {

    @Transient
    override val type: EntityType = EntityType.TAG_BOARD_COLUMN

    /**
     * Gson skips transient fields, so type and syncStatus never appear in the JSON. The status is
     * built from the two timestamps and is always marked with the update action code.
     */
    @Transient
    override val syncStatus = SyncStatus2.create(
        createdAt = createdAt,
        updatedAt = updatedAt,
        status = SyncAction.UPDATE.code
    )

    override fun toString(): String =
        "CollabTagBoardColumnItemDC(uuid=$uuid, nextUuid=$nextUuid, title=$title, color=$color, " +
            "createdAt=$createdAt, updatedAt=$updatedAt)"
}
