package unnamed

import ai.sync.calls.priceproposal.data.local.proformainvoice.model.ProformaInvoiceDTO

object ProformaInvoiceMapper2 {

    /**
     * syncStatus is not copied: the DTO gets no pending action (the stored invoice counts as synced).
     */
    fun toDto(invoice: ProformaInvoice, workspaceId: String): ProformaInvoiceDTO {
        // paidStatus is stored as the enum name, and a null status stays null.
        return ProformaInvoiceDTO(
            uuid = invoice.uuid,
            invoiceId = invoice.invoiceId,
            priceProposalId = invoice.priceProposalId,
            contactId = invoice.contactId,
            workspaceId = workspaceId,
            updatedAt = invoice.updatedAt,
            createdAt = invoice.createdAt,
            dueDate = invoice.dueDate,
            paidStatus = invoice.paidStatus?.name,
            pendingAction = null
        )
    }

    fun toDomain(invoice: ProformaInvoiceDTO): ProformaInvoice {
        // A null paidStatus is passed to fromValue as an empty string.
        return ProformaInvoice(
            uuid = invoice.uuid,
            invoiceId = invoice.invoiceId,
            priceProposalId = invoice.priceProposalId,
            contactId = invoice.contactId,
            workspaceId = invoice.workspaceId,
            createdAt = invoice.createdAt,
            dueDate = invoice.dueDate,
            paidStatus = InvoiceStatus.fromValue(invoice.paidStatus ?: ""),
            syncStatus = invoice.syncStatus,
        )
    }
}
