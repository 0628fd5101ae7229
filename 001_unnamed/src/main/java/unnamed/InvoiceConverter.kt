package unnamed

class InvoiceConverter {
    fun toInvoice(syncEntity: SyncEntity): ContactDc? {
        var entity: Any = syncEntity
        // A stream item is unwrapped only when the entity itself is not a contact
        if (entity !is ContactDc && entity is StreamItemDc) {
            entity = entity.getItem()
        }
        return (entity as? ContactDc)
    }

    /**
     * Non-contact entities and stream items without a contact inside are dropped; order is kept.
     */
    fun toInvoices(syncEntities: List<SyncEntity>) = syncEntities.mapNotNull { toInvoice(it) }
}
