package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One call record of the sync feed as the server sends it. The wire names are those of
 * CallInfoBodyDC, the call body the app uploads; fields the server may leave out are nullable.
 */
data class CallInfoDC(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("normalized_phone") val normalizedPhone: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("type") val callType: String?,
    @SerializedName("call_date") val callDate: Long?,
    @SerializedName("not_show") val attrNotShow: Boolean?,
    @SerializedName("sim_subscription_id") val simSubscriptionId: Int?,
    @SerializedName("sim_phone") val simPhone: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("job_title") val jobTitle: String?,
    @SerializedName("deleted") val deleted: Boolean?,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long,
) : HasUuidAndType, UuidItem {

    /** Excluded from Gson; a record from the server counts as an update. */
    @Transient
    private var syncInfo: SyncStatus? = null

    override val type: EntityType
        get() = EntityType.CALL

    override val syncStatus: SyncStatus
        get() = syncInfo ?: SyncStatus.create(this, SyncAction.UPDATE.value).also { syncInfo = it }
}
