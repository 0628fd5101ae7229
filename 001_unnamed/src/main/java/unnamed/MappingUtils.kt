package unnamed

/**
 * Mapping utils.
 */
object MappingUtils {
    /**
     * Maps each entity with [mapper] into a [CallSyncResult] without removed or deleted events.
     */
    internal fun <T : SyncEntity> List<T>.mapList(mapper: (SyncEntity) -> SyncEntity = { it }) = map { mapper(it) }
        .let { CallSyncResult(events = it.toList(), removedEvents = emptyList(), markDeleted = emptyList()) }

}
