/*
 * Maps a ProformaInvoiceDC transfer object to a ProformaInvoice for the given workspace. Null
 * string fields become empty strings, while uuid and createdAt pass through unchanged.
 */
package unnamed

object CallDtoMapper {

  fun toCallEntity(dto: ProformaInvoiceDC, workspaceId: String) = ProformaInvoice(
    uuid = dto.uuid,
    workspaceId = workspaceId,
    invoiceId = dto.invoiceId ?: "",
    priceProposalId = dto.priceProposalId ?: "",
    contactId = dto.contactId ?: "",
    createdAt = dto.createdAt,
    dueDate = dto.dueDate ?: "",
    paidStatus = InvoiceStatus.fromString(dto.paidStatus ?: ""),
    syncStatus = SyncStatus.fromStreamItem(dto, 1)
  )
}
