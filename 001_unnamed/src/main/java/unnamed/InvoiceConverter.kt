package unnamed

class InvoiceConverter {
    fun toInvoice(syncEntity: SyncEntity): Invoice? {
        var entity = syncEntity
        // A stream item is unwrapped only when the entity itself is not an invoice
        if (entity !is Invoice && entity is StreamItem) {
            entity = entity.item ?: return null
        }
        return (entity as? Invoice)
    }

    /**
     * Non-invoice entities and stream items without an invoice inside are dropped; order is kept.
     */
    fun toInvoices(syncEntities: List<SyncEntity>) = syncEntities.mapNotNull { toInvoice(it) }
}
