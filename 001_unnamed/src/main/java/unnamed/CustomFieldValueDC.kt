package unnamed

import com.google.gson.annotations.SerializedName

data class CustomFieldValueDC(
  @SerializedName("uuid")
  override val uuid: String,
  @SerializedName("contact_uuid")
  val contactUuid: String,
  @SerializedName("custom_field_uuid")
  val customFieldUuid: String,
  @SerializedName("value")
  val value: String,
  @SerializedName("created_at")
  override val createdAt: Long,
  @SerializedName("updated_at")
  override val updatedAt: Long,
) : HasUuidAndType, UuidItem {
  /**
   * Every instance is in the UPDATE sync state, including freshly parsed ones: a getter, since Gson
   * makes them without running the constructor's initializers.
   */
  override val syncStatus: SyncStatus2
    get() = SyncStatus2.create(this, SyncAction.UPDATE.value)

  @Transient
  override val type: EntityType = EntityType.CUSTOM_FIELD_VALUE
}
