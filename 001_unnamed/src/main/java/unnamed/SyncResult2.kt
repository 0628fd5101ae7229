package unnamed

/**
 * Every result keeps the request it answers, on success and on failure alike.
 */
sealed class SyncResult(open val request: BatchRequest) : ResultBase {

    data class Success(
        override val request: BatchRequest,
        val uuids: List<String>
    ) : SyncResult(request)

    data class Error(
        override val request: BatchRequest,
        val error: Throwable
    ) : SyncResult(request)
}
