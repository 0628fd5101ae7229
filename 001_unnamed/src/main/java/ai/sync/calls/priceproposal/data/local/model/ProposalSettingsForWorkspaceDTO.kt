/*
 * Stores a workspace's proposal settings in price_proposal_settings_for_workspace, keyed by a
 * caller-supplied uuid and tied to a workspace row. Besides its persisted columns, it keeps a
 * pending_action string that is parsed into an action state whenever an instance is built. It also
 * reports itself to the sync interfaces as the PRICE_PROPOSAL_SETTINGS type.
 */
package ai.sync.calls.priceproposal.data.local.model

import ai.sync.calls.stream.workspace.data.WorkspaceDTO

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import metadata.ProposalMetadata

import sync.ActionParser
import sync.ActionStateFactory
import sync.PriceProposalSyncItem
import sync.PriceProposalType
import sync.ProposalLike

/**
 * Deleting a workspace removes its settings rows, and changing the workspace uuid updates
 * workspace_id here.
 */
@Entity(
    tableName = "price_proposal_settings_for_workspace",
    foreignKeys = [
        ForeignKey(
            entity = WorkspaceDTO::class,
            parentColumns = ["uuid"],
            childColumns = ["workspace_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
/**
 * Unlike ProposalSettingsDTO, no column has a default, and uuid is used as given, with no
 * generated key.
 */
@TypeConverters(CustomerDetailsConverter::class)
data class ProposalSettingsForWorkspaceDTO(
    @PrimaryKey
    @ColumnInfo("uuid")
    override val uuid: String,

    @ColumnInfo("workspace_id")
    override val workspaceId: String,

    @ColumnInfo("start_price")
    val startPrice: Int,

    @ColumnInfo("validity")
    val validity: Int,

    @ColumnInfo("currency")
    val currency: String,

    @ColumnInfo("include_tax")
    val includeTax: Boolean,

    @ColumnInfo("tax_rate")
    val taxRate: Float,

    @ColumnInfo("footer_text")
    val footerText: String,

    @ColumnInfo("include_total_price")
    val includeTotalPrice: Boolean,

    @ColumnInfo("customer_details")
    val customerDetails: String?,

    @ColumnInfo("created_at")
    override val createdAt: Long,

    @ColumnInfo("updated_at")
    override val updatedAt: Long,

    @ColumnInfo("pending_action")
    val pendingAction: String?,
) : ProposalLike, PriceProposalSyncItem, ProposalMetadata {

    /**
     * Room does not store this value; it is computed once per instance from pendingAction, so a
     * copy with a different pendingAction gets a freshly parsed state. Because it is declared in
     * the class body, it is left out of the data class's equals, hashCode and copy parameters.
     */
    @Ignore
    override val pendingActionState: ActionStateFactory =
        ActionParser.parse(pendingAction).build().let {
            // The built action is paired with this instance itself.
            ActionStateFactory.create(this, it)
        }

    /**
     * This fixed tag is also ignored by Room and identifies this kind of item to sync code.
     */
    @Ignore
    override val type: PriceProposalType = PriceProposalType.PRICE_PROPOSAL_SETTINGS
}
