/*
 * Room entity holding one price proposal sync update row keyed by uuid, with the relation columns
 * embedded inline and a nullable pending action string; it serves the sync, proposal and metadata
 * interfaces, and its action state and type are built in memory when each instance is constructed.
 */
package ai.sync.calls.priceproposal.data.local.model.update

import ai.sync.calls.priceproposal.data.local.model.ProposalRelation

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import pm.ProposalMetadata

import rm.ActionParser
import rm.ActionStateFactory
import rm.PriceProposalSyncItem
import rm.PriceProposalType
import rm.ProposalLike

/**
 * With no table name given, Room names the table after the class.
 */
@Entity
data class PriceProposalSyncUpdateDTO(
    @ColumnInfo(name = "uuid") @PrimaryKey override val uuid: String,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "number") val number: Int?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "created_at") override val createdAt: Long,
    @ColumnInfo(name = "updated_at") override val updatedAt: Long,
    @ColumnInfo(name = "created_by") val createdBy: String?,
    @Embedded val relation: ProposalRelation,
    @ColumnInfo(name = "client") val client: String?,
    @ColumnInfo(name = "attr_not_show") val notShow: Boolean,
    @ColumnInfo(name = "is_draft") val isDraft: Boolean,
    @ColumnInfo(name = "workspace_id") override val workspaceId: String,
    @ColumnInfo(name = "pending_action") val pendingAction: String?
) : PriceProposalSyncItem, ProposalLike, ProposalMetadata {
    // Derived from the pending action; not persisted
    @Ignore
    override val actionState: ActionStateFactory = ActionStateFactory.create(this, ActionParser.parse(pendingAction).toAction())

    /**
     * Every row reports the same proposal type, and Room skips this field when reading and
     * writing.
     */
    @Ignore
    override val type: PriceProposalType = PriceProposalType.PRICE_PROPOSAL
}
