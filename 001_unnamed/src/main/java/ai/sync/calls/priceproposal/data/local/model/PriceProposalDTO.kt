/*
 * Room entity for a price proposal, stored in table price_proposal and keyed by uuid. Each row
 * belongs to a contact through relation_id, and it is updated or deleted along with that contact's
 * uuid. It takes on the sync, proposal and link contracts from its interfaces. The raw
 * pending_action string is parsed into an action state whenever an instance is built, and the
 * proposal type is fixed in code rather than stored.
 */
package ai.sync.calls.priceproposal.data.local.model

import core.Linkable
import ai.sync.calls.common.data.contacts.local.ContactDTO
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import proposal.ProposalMetadata
import sync.ActionParser
import sync.ActionStateFactory
import sync.PriceProposalSyncItem
import sync.PriceProposalType
import sync.ProposalLike

/**
 * No field here is named relation_id, so that column must come from the embedded ProposalRelation;
 * the foreign key matches it against ContactDTO.uuid.
 */
@Entity(
    tableName = "price_proposal",
    foreignKeys = [ForeignKey(
        entity = ContactDTO::class,
        parentColumns = ["uuid"],
        childColumns = ["relation_id"],
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * The uuid primary key means a second row with the same uuid conflicts on insert.
 */
data class PriceProposalDTO(
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    override val uuid: String,
    @ColumnInfo(name = "title")
    val title: String?,
    @ColumnInfo(name = "number")
    val number: Int?,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = "created_at")
    override val createdAt: Long,
    @ColumnInfo(name = "updated_at")
    override val updatedAt: Long,
    @ColumnInfo(name = "created_by")
    val createdBy: String?,
    @Embedded
    val relation: ProposalRelation,
    @ColumnInfo(name = "pdf_file")
    val pdfFileUri: String?,
    @ColumnInfo(name = "pdf_language")
    val pdfLanguage: String?,
    @ColumnInfo(name = "client")
    val client: String?,
    @ColumnInfo(name = "attr_not_show")
    val notShow: Boolean,
    @ColumnInfo(name = "is_draft")
    val isDraft: Boolean,
    @ColumnInfo(name = "discount_type")
    override val discountType: String?,
    @ColumnInfo(name = "discount_amount")
    override val discountAmount: Float?,
    @ColumnInfo(name = "workspace_id")
    override val workspaceId: String,
    @ColumnInfo(name = "pending_action")
    val pendingAction: String?
) : PriceProposalSyncItem, ProposalLike, ProposalMetadata, Linkable {

    // @Ignore keeps this out of the table. It is built from pendingAction when the object is
    // constructed, so a copy() with a new pendingAction gets a freshly parsed state.
    @Ignore
    override val pendingActionState: ActionStateFactory =
        ActionStateFactory.create(this, ActionParser.parse(pendingAction).toState())

    // Every instance reports PRICE_PROPOSAL; the value is not stored in a column.
    @Ignore
    override val type: PriceProposalType = PriceProposalType.PRICE_PROPOSAL

}
