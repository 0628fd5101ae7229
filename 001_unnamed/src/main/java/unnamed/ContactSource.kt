package unnamed

interface ContactSource : HasUuidAndType, BoardColumnItem {
    val contactUuid: String

    /**
     * The stored sync columns the sync status is built from.
     */
    val requestContext: SyncStatusDTO
}
