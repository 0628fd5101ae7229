/*
 * Callback-based batch access: request a batch for a context, open one by id, or read the next.
 */
package unnamed

interface BatchUploader {

    fun requestBatch(datadogContext: AppContext, forceNewBatch: Boolean, callback: (BatchResult) -> Unit)
    fun readBatch(batchId: BatchId, callback: (BatchDeleteListener) -> Unit)
    fun readNextBatch(noBatchCallback: () -> Unit, batchCallback: (BatchId, BytesReader) -> Unit)
}
