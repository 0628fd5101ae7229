/*
 * Workspace-level price proposal settings row that carries its own sync information. It exposes a
 * uuid, an entity type and a label through the interfaces it implements, with the sync status
 * derived from pendingAction.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.model

import unnamed.Labeled
import unnamed.HasUuidAndType
import unnamed.EntityType
import unnamed.SyncStatus
import unnamed.UuidItem

data class ProposalSettingsForWorkspaceDTO(
    override val uuid: String,
    val workspaceId: String,
    val startPrice: Int,
    val validity: Int,
    val currency: String,
    val includeTax: Boolean,
    val taxRate: Float,
    val footerText: String,
    val includeTotalPrice: Boolean,
    val customerDetails: String?,
    override val createdAt: Long,
    override val updatedAt: Long,
    // sync info
    val pendingAction: String?,
) : HasUuidAndType, UuidItem, Labeled {

    /**
     * Computed once at construction from this object and pendingAction. As a body property of a
     * data class it is left out of equals, hashCode and toString, but copy recomputes it.
     */
    override val syncStatus: SyncStatus = SyncStatus.create(this, pendingAction)

    /**
     * Constant for every instance and not part of the constructor, so it cannot vary between rows.
     */
    override val type: EntityType = EntityType.PRICE_PROPOSAL_SETTINGS

    /**
     * Labels each row by its workspace id.
     */
    override fun getLabel(): String = workspaceId
}
