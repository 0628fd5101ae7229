/*
 * Local record of a price proposal used for syncing, exposing its uuid, timestamps, workspace
 * label, entity type and a sync status built from its pending action.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.model.update

import unnamed.Labeled
import unnamed.SyncEntity
import unnamed.RelationLocalDto
import unnamed.EntityType
import unnamed.UuidItem
import unnamed.SyncStatus

data class PriceProposalSyncUpdateDTO(
    override val uuid: String,
    val title: String?,
    val number: Int?,
    val description: String?,
    val status: String?,
    override val createdAt: Long,
    override val updatedAt: Long,
    val createdBy: String?,
    val relation: RelationLocalDto,
    val client: String?,
    val notShow: Boolean,
    val workspaceId: String,
    val pendingAction: String?
) :
    SyncEntity, UuidItem, Labeled {
    // Sync state derived from the pending action
    private val syncState = SyncStatus.create(this, pendingAction)

    override fun getLabel(): String = workspaceId

    /**
     * Returns the status built once at construction; because it is a body property, it is left out
     * of equals and hashCode, and copy() builds a fresh one for the new instance.
     */
    override val syncStatus: SyncStatus
        get() = syncState
    override val type = EntityType.PRICE_PROPOSAL

    fun isNotShow() = notShow

}
