/*
 * Local record of a proforma invoice used for syncing, linking optional invoice, price proposal,
 * contact and workspace ids and carrying the due date and paid status as strings.
 */
package ai.sync.calls.priceproposal.data.local.proformainvoice.model

import unnamed.Labeled
import unnamed.SyncEntity
import unnamed.EntityType
import unnamed.UuidItem
import unnamed.SyncStatus

data class ProformaInvoiceDTO(
    override val uuid: String,
    val invoiceId: String?,
    val priceProposalId: String?,
    val contactId: String?,
    val workspaceId: String?,
    override val createdAt: Long,
    override val updatedAt: Long,
    val dueDate: String?,
    val paidStatus: String?,
    val pendingAction: String?
) :
    SyncEntity, UuidItem, Labeled {

    // Sync state derived from the pending action
    private val syncState = SyncStatus.create(
        this,
        pendingAction
    )

    /**
     * workspaceId may be null, so orEmpty turns it into a blank label instead of null.
     */
    override fun getLabel(): String = workspaceId.orEmpty()

    override val syncStatus: SyncStatus
        get() = syncState
    override val type = EntityType.PROFORMA_INVOICE
}
