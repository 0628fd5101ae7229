package unnamed

interface ContactSource : LabeledItem, HasUuidAndType, BoardColumnItem {
    /**
     * Nullable: a source may have no request context.
     */
    fun getRequestContext(): SyncStatusDTO?
}
