package unnamed

/**
 * Mapping utils.
 */
object MappingUtils {
    /**
     * Maps each entity with [mapper] into a [SyncNetworkResult] in which every entity succeeded.
     */
    internal fun <T : SyncEntity> List<T>.mapList(mapper: (SyncEntity) -> SyncEntity = { it }) = map { mapper(it) }
        .let { SyncNetworkResult(success = it.toList(), wrong = emptyList(), wrongCodes = emptyList()) }

}
