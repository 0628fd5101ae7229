package ai.sync.calls.priceproposal.data.local.proformainvoice.model

import unnamed.Labeled
import unnamed.SyncEntity
import unnamed.EntityType
import unnamed.SyncAction
import unnamed.UuidItem
import unnamed.SyncStatus

/**
 * Unlike the price proposal update DTO, workspaceId may be null here. dueDate is kept as a raw
 * string, not a Long timestamp.
 */
data class ProformaInvoiceDTO(
    private val uuid: String,
    private val invoiceId: String?,
    private val priceProposalId: String?,
    private val contactId: String?,
    private val workspaceId: String?,
    private val createdAt: Long,
    private val updatedAt: Long,
    private val dueDate: String?,
    private val paidStatus: String?,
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

    override fun getWorkspaceId(): String? = workspaceId

    override fun getSyncStatus(): SyncStatus = syncState
    /**
     * Set after syncState, because initializers run in declaration order. It is still unset while
     * SyncStatus.create runs.
     */
    private val type = EntityType.PROFORMA_INVOICE

    override fun getType(): EntityType = type

    fun getContactId() = contactId

    fun getDueDate() = dueDate

    fun getInvoiceId() = invoiceId

    fun getPriceProposalId() = priceProposalId

    fun getPendingAction() = pendingAction

    fun getPaidStatus() = paidStatus
}
