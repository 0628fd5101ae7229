package unnamed

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class ProposalSettingsDC(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName("business_details") val businessDetails: BusinessDetails?,
    @SerializedName("start_price") val startPriceProposalNumber: Int,
    @SerializedName("validity") val validity: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("includes_tax") val includeTax : Boolean,
    @SerializedName("tax_rate") val taxRate: Float,
    @SerializedName("footer_text") val footerText: String?,
    @SerializedName("include_total_price") val includeTotalPrice: Boolean?,
    @SerializedName("customer_details") val customerDetails: List<CustomerDetail>?,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long
 ): HasUuidAndType, UuidItem {

    /**
     * Sync status is always an UPDATE action built from the row's timestamps.
     */
    override fun getSyncStatus(): SyncStatus = updateEvent

    /**
     * Transient keeps this derived value out of Gson output. It comes from createdAt and
     * updatedAt, not from JSON.
     */
    @Transient
    val updateEvent = SyncStatus.create(
        action = SyncAction.UPDATE.value,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

    /**
     * The type is fixed for this class and is never read from JSON.
     */
    @Transient
    override val type: EntityType = EntityType.PRICE_PROPOSAL_SETTINGS
}
