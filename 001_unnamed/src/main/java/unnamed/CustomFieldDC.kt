package unnamed

import com.google.gson.annotations.SerializedName

data class CustomFieldDC(
    @SerializedName("uuid")
    override val uuid: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("field_type")
    val fieldType: String,

    @SerializedName("created_at")
    override val createdAt: Long,

    @SerializedName("updated_at")
    override val updatedAt: Long
) : HasUuidAndType, UuidItem {

    /**
     * Gson skips transient fields, so type and syncStatus stay unset after parsing until set
     * locally.
     */
    @Transient
    override lateinit var type: EntityType

    @Transient
    override lateinit var syncStatus: SyncStatus
}
