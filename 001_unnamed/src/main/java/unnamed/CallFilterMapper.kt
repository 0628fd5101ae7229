package unnamed

object CallFilterMapper {
    fun toCallFilter(source: ContactSource): SyncStatus {
        // Passes the created and updated times, the status code and the synced flag of the
        // stored sync columns.
        return SyncStatus.create(source.requestContext.createdAt,
            source.requestContext.updatedAt,
            source.requestContext.syncStatusCode,
            source.requestContext.isSynced
        )
    }
}
