package unnamed

object CallDtoMapper {

  /**
   * Null optional fields become empty strings. A null paidStatus is parsed from an empty string.
   */
  fun toCallEntity(dto: proformaInvoiceDC, workspaceId: String) = ProformaInvoice(
    id = dto.uuid,
    userWorkSpaceId = workspaceId,
    invoiceId = dto.invoiceId ?: "",
    priceProposalId = dto.priceProposalId ?: "",
    contactId = dto.contactId ?: "",
    createdAt = dto.createdAt,
    dueDate = dto.dueDate ?: "",
    status = InvoiceStatus.fromString(dto.paidStatus ?: ""),
    syncStatus = SyncStatusMapper.toSyncStatus(dto, 1)
  )
}
