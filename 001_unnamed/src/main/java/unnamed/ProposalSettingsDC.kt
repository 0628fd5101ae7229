/*
 * Gson model of price proposal settings that also acts as a HasUuidAndType and a UuidItem. Its
 * type is always PRICE_PROPOSAL_SETTINGS. Its sync status is built again on each read from
 * createdAt and updatedAt with the UPDATE action code. ProposalSettingsDc is an alias for the same
 * class.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class ProposalSettingsDC(
    @SerializedName("id") val id: String?,
    @SerializedName("uuid") override val uuid: String,
    @SerializedName("business_details") val businessDetails: BusinessDetails?,
    @SerializedName("start_price") val startPriceProposalNumber: Int,
    @SerializedName("validity") val validity: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("includes_tax") val includeTax: Boolean,
    @SerializedName("tax_rate") val taxRate: Float,
    @SerializedName("footer_text") val footerText: String?,
    @SerializedName("include_total_price") val includeTotalPrice: Boolean?,
    @SerializedName("customer_details") val customerDetails: List<LabelDc2>?,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long
) : HasUuidAndType, UuidItem {

    /**
     * Has no stored value: each read builds a new status through updateEvent.
     */
    override val syncStatus: SyncStatus
        get() = updateEvent

    /**
     * Having no backing field keeps this derived value out of Gson output. It comes from createdAt and
     * updatedAt, not from JSON.
     */
    val updateEvent
        get() = SyncStatus.create(
            createdAt = createdAt,
            updatedAt = updatedAt,
            status = SyncAction.UPDATE.code
        )

    override val type: EntityType
        get() = EntityType.PRICE_PROPOSAL_SETTINGS

    /**
     * Lists the thirteen constructor properties and leaves out the derived syncStatus, updateEvent
     * and type.
     */
    override fun toString(): String {
        return "ProposalSettingsDC(id=$id, uuid=$uuid, businessDetails=$businessDetails, startPriceProposalNumber=$startPriceProposalNumber, validity=$validity, currency=$currency, includeTax=$includeTax, taxRate=$taxRate, footerText=$footerText, includeTotalPrice=$includeTotalPrice, customerDetails=$customerDetails, createdAt=$createdAt, updatedAt=$updatedAt)"
    }
}

/**
 * The same settings model under the name the proposal DTO gives it.
 */
typealias ProposalSettingsDc = ProposalSettingsDC
