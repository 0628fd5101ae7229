package unnamed

import ai.sync.calls.priceproposal.data.local.proformainvoice.model.ProformaInvoiceDTO

object ProformaInvoiceMapper2 {

    /**
     * The DTO id is always null, and syncStatus is not copied.
     */
    fun toDto(invoice: ProformaInvoice, workspaceId: String): ProformaInvoiceDTO {
        return ProformaInvoiceDTO(
            uuid = invoice.uuid,
            invoiceId = invoice.invoiceId,
            priceProposalId = invoice.priceProposalId,
            contactId = invoice.contactId,
            workspace = workspaceId,
            updatedAt = invoice.updatedAt,
            createdAt = invoice.createdAt,
            dueDate = invoice.dueDate,
            paidStatus = invoice.paidStatus?.name,
            id = null
        )
    }

    fun toDomain(invoice: ProformaInvoiceDTO): ProformaInvoice {
        return ProformaInvoice(
            uuid = invoice.uuid,
            invoiceId = invoice.invoiceId,
            priceProposalId = invoice.priceProposalId,
            contactId = invoice.contactId,
            updatedAt = invoice.updatedAt,
            createdAt = invoice.createdAt,
            dueDate = invoice.dueDate,
            paidStatus = InvoiceStatus.fromValue(invoice.paidStatus ?: ""),
            syncStatus = invoice.syncStatus,
        )
    }
}
