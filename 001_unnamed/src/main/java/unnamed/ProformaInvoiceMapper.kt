package unnamed

/**
 * Turns the synced entities of the PROFORMA_INVOICE type into invoices to store: invoices pass
 * as they are, stream items (the server's ProformaInvoiceDC) go through CallDtoMapper, anything
 * else is dropped. An invoice without a workspace gets the one it is stored under.
 */
class ProformaInvoiceMapper {

    fun mapToInvoices(entities: List<SyncEntity>, workspaceId: String): List<ProformaInvoice> =
        entities.mapNotNull { toInvoice(it, workspaceId) }
            .map { if (it.workspaceId == null) it.copy(workspaceId = workspaceId) else it }

    private fun toInvoice(entity: SyncEntity, workspaceId: String): ProformaInvoice? = when (entity) {
        is ProformaInvoice -> entity
        is StreamItemDC -> (entity.getItem() as? ProformaInvoiceDC)?.let { CallDtoMapper.toCallEntity(it, workspaceId) }
        else -> null
    }
}
