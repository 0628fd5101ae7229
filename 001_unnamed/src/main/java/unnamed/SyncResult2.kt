/*
 * Result of a batch request that keeps the request: Success carries the synced uuids, and Error
 * carries the thrown cause.
 */
package unnamed

sealed class SyncResult2(open val request: BatchRequest) : ResultBase {

    data class Success(
        override val request: BatchRequest,
        val uuids: List<String>
    ) : SyncResult2(request)

    data class Error(
        override val request: BatchRequest,
        val error: Throwable
    ) : SyncResult2(request)
}
