/*
 * Batch provider that does nothing: each method returns at once and never calls its callbacks.
 */
package unnamed

class NoOpBatchHandler : BatchProvider {
    override fun requestBatch(
        datadogContext: BatchContext,
        forceNewBatch: Boolean,
        callback: (EventFilter) -> Unit
    ) {
    }

    override fun readBatch(
        batchId: BatchId,
        callback: (BatchDeleteListener) -> Unit
    ) {
    }

    override fun readNextBatch(
        noBatchCallback: () -> Unit,
        batchCallback: (BatchId, BytesReader) -> Unit
    ) {
    }
}
