package unnamed

/**
 * Builds one request out of a batch of serialized items and the batch metadata.
 */
public interface BatchProcessor {
    /**
     * Each element of batchData is one serialized item; batchMetadata applies to the batch as a
     * whole.
     */
    public fun createRequest(context: RequestContext, batchData: List<ByteArray>, batchMetadata: ByteArray): HttpRequest
}
