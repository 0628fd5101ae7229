package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The first commit's PriceProposalDC (PriceProposalDC.2.kt) under the name its callers use; PriceProposalDC would
 * clash with PriceProposalDc on a case-insensitive file system.
 */
data class PriceProposal3(
    @SerializedName("uuid")
    override val uuid: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("number")
    val number: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("relations")
    val relations: List<RelationDTO>,
    @SerializedName("client")
    val client: String?,
    @SerializedName("items")
    val items: List<ProposalItem>,
    @SerializedName("settings")
    val proposalSettings: ProposalSettings2,
    @SerializedName("not_show")
    val notShow: Boolean?,
    @SerializedName("discount_type")
    val discountType: String?,
    @SerializedName("discount_amount")
    val discountAmount: Float?,
    @SerializedName("created_at")
    override val createdAt: Long,
    @SerializedName("updated_at")
    override val updatedAt: Long,
    @SerializedName("created_by")
    val createdBy: String?
) : HasUuidAndType, UuidItem, NamedValue {

    /**
     * Computed with no backing field, so Gson neither writes nor reads it. It is derived from the
     * timestamps and always uses the UPDATE action.
     */
    override val syncStatus: SyncStatus
        get() = SyncStatus.fromPendingAction(
        createdAt = createdAt,
        updatedAt = updatedAt,
        pendingAction = SyncAction.UPDATE.value
    )

    /**
     * Fixed to PRICE_PROPOSAL and never taken from JSON.
     */
    override val type: EntityType
        get() = EntityType.PRICE_PROPOSAL

    override val title2: String?
        get() = discountType

    override val value: Float?
        get() = discountAmount
}
