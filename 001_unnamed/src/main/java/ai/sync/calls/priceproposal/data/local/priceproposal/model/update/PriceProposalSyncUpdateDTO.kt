package ai.sync.calls.priceproposal.data.local.priceproposal.model.update

import unnamed.Labeled
import unnamed.SyncEntity
import unnamed.RelationLocalDto
import unnamed.EntityType
import unnamed.SyncAction
import unnamed.UuidItem
import unnamed.SyncStatus

/**
 * Data class: equals, hashCode and copy use only the constructor values. syncState is rebuilt from
 * pendingAction for each instance, copies included.
 */
data class PriceProposalSyncUpdateDTO(
    private val uuid: String,
    private val title: String?,
    private val number: Int?,
    private val description: String?,
    private val status: String?,
    private val createdAt: Long,
    private val updatedAt: Long,
    private val createdBy: String?,
    private val relation: RelationLocalDto,
    private val client: String?,
    private val notShow: Boolean,
    private val workspaceId: String,
    private val pendingAction: String?
) :
    SyncEntity, UuidItem, Labeled {
    // Sync state derived from the pending action
    private val syncState = SyncStatus.create(
        this,
        SyncAction.parse(pendingAction).getState()
    )

    override fun getUuid(): String = uuid

    override fun getUpdatedAt(): Long = updatedAt

    override fun getCreatedAt(): Long = createdAt

    override fun getWorkspaceId(): String = workspaceId

    override fun getSyncStatus(): SyncStatus = syncState
    /**
     * Initializers run in declaration order, so this field is still unset while SyncStatus.create
     * above receives this.
     */
    private val type = EntityType.PRICE_PROPOSAL

    override fun getType(): EntityType = type

    fun getTitle() = title

    fun getNumber() = number

    fun getDescription() = description

    fun getStatus() = status

    fun getCreatedBy() = createdBy

    fun getRelation() = relation

    fun getClient() = client

    fun getPendingAction() = pendingAction

    fun isNotShow() = notShow

}
