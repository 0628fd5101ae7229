package unnamed

object CallFilterMapper {
    fun toCallFilter(source: ContactSource): SyncStatus {
        // Passes scope, mode, type and state in that order; the request context is fetched for
        // each.
        return SyncStatus.create(source.getRequestContext().getScope(),
            source.getRequestContext().getMode(),
            source.getRequestContext().getType(),
            source.getRequestContext().getState()
        )
    }
}
