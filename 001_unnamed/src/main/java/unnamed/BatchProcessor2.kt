/*
 * Processes a batch of byte payloads with shared metadata into an upload result.
 */
package unnamed

interface BatchProcessor2 {
    fun process(context: BatchContext, batch: List<ByteArray>, batchMeta: ByteArray): BatchUploadResult
}
