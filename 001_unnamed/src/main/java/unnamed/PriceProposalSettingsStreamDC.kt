/*
 * Gson-mapped price proposal settings: business details, pricing, tax, footer and customer labels,
 * with timestamps from which the sync status is derived.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PriceProposalSettingsStreamDC(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName("business_details") val businessDetails: BusinessDetails4?,
    @SerializedName("start_price") val startPriceProposalNumber: Int,
    @SerializedName("validity") val validity: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("includes_tax") val includeTax: Boolean,
    @SerializedName("tax_rate") val taxRate: Float,
    @SerializedName("footer_text") val footerText: String?,
    @SerializedName("include_total_price") val includeTotalPrice: Boolean?,
    @SerializedName("customer_details") val customerDetails: List<LabelDc>?,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long
) : HasUuidAndType, UuidItem {

    /**
     * Recomputed on each read from createdAt, updatedAt and the UPDATE action code; nothing is
     * stored.
     */
    override val syncStatus: SyncStatus
        get() = SyncStatus.create(
            createdAt,
            updatedAt,
            SyncAction.UPDATE.code
        )

    /**
     * Fixed per class and likewise kept out of Gson, having no backing field.
     */
    override val type: EntityType
        get() = EntityType.PRICE_PROPOSAL_SETTINGS
}
