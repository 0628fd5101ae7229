/*
 * Hands out write targets and readable batch files for stored events, and tracks which batch files
 * are currently out for reading. requestBatch picks a file provider from the context's grant state
 * and runs createBatch on the executor, which passes the caller either a BatchFileWriter or an
 * AcceptAllEventFilter. readNextBatch records each file it hands out in the shared batches set,
 * guarded by synchronized(batches). The entry stays there until the caller finds it again with
 * readBatch and invokes onDeleteBatch.
 */
package unnamed

import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

/**
 * Provides writable batch files through the executor service and hands out stored batch files for reading,
 * keeping track of the batches that are currently being read.
 * */
internal class BatchFileManager(
    private val executorService: ExecutorService,
    private val grantedOrchestrator: WritableFileProvider,
    private val pendingOrchestrator: WritableFileProvider,
    private val batchEventsReaderWriter: FileStore<EventBatch>,
    private val batchMetadataReaderWriter: BackendFactoryHolder<BatchMetadata>,
    private val fileMover: FileMover,
    private val internalLogger: InternalLogger,
    private val filePersistenceConfig: FilePersistenceConfig,
) : BatchProvider {

    /**
     * Batch files currently handed out for reading; every access is wrapped in
     * synchronized(batches) because the methods below may run on different threads.
     */
    private val batches = mutableSetOf<Batch>()

    // region BatchProvider

    override fun requestBatch(
        datadogContext: AppContext,
        forceNewBatch: Boolean,
        callback: (EventFilter) -> Unit,
    ) {
        // NOT_GRANTED yields no provider, so createBatch falls through to AcceptAllEventFilter and
        // nothing is written to disk.
        val orchestrator = when (datadogContext.grantState) {
            GrantState.GRANTED -> grantedOrchestrator
            GrantState.PENDING -> pendingOrchestrator
            GrantState.NOT_GRANTED -> null
        }
        try {
            // Batch creation runs on the executor, so the callback fires on an executor thread,
            // not the caller's; this manager is passed in so the companion function can reach its
            // stores and config.
            executorService.submit {
                createBatch(orchestrator, forceNewBatch, this, callback)
            }
        } catch (e: RejectedExecutionException) {
            // A rejected submit is only logged, and the callback is then never invoked.
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                InternalLogger.LogCategory.MAINTAINER,
                "Execution in the write context was rejected.",
                e
            )
        }
    }

    override fun readBatch(
        batchId: BatchId,
        callback: (BatchDeleteListener) -> Unit,
    ) {
        // Only batches leased by readNextBatch can be found; an unknown id returns silently
        // without calling the callback.
        val batch = synchronized(batches) {
            batches.firstOrNull { batchId.matchesFile(it.file) }
        } ?: return

        // The listener always releases the lease, whether or not the files are deleted; deleting
        // before releasing keeps the file in the leased set until its deletion has been attempted.
        callback(object : BatchDeleteListener {
            override fun onDeleteBatch(deleteBatch: Boolean) {
                if (deleteBatch) {
                    deleteBatch(batch)
                }
                synchronized(batches) {
                    batches.remove(batch)
                }
            }
        })
    }

    override fun readNextBatch(
        noBatchCallback: () -> Unit,
        batchCallback: (BatchId, BytesReader) -> Unit,
    ) {
        // Choosing the next file and recording it happen under one lock, so two concurrent callers
        // cannot both pick and add the same file.
        val (file, metaFile) = synchronized(batches) {
            // The currently leased files are passed to getReadableFile when asking for the next
            // file.
            val leasedFiles = batches.map { it.file }.toSet()
            val nextFile = grantedOrchestrator.getReadableFile(leasedFiles)
            if (nextFile == null) {
                // Runs while the lock is held, then the non-local return exits readNextBatch
                // without calling batchCallback.
                noBatchCallback()
                return
            }
            val metadataFile = grantedOrchestrator.resolveFile(nextFile)
            batches.add(Batch(nextFile, metadataFile))
            nextFile to metadataFile
        }
        // The callback runs outside the lock; the batch stays leased until readBatch releases it.
        batchCallback(BatchId.fromFile(file), object : BytesReader {
            // Re-read on every access; null when the batch has no metadata file or that file no
            // longer exists.
            override val bytes: ByteArray?
                get() =
                    if (metaFile != null && FileUtils.exists(metaFile)) {
                        batchMetadataReaderWriter.readData(metaFile)
                    } else {
                        null
                    }

            override fun read(): List<ByteArray> = batchEventsReaderWriter.readData(file)
        })
    }

    // endregion

    // region Internal

    private fun deleteBatch(batch: Batch) {
        deleteBatchFiles(batch.file, batch.metaFile)
    }

    /**
     * The batch file is always attempted first; the metadata file only when it is non-null and
     * present on disk.
     */
    private fun deleteBatchFiles(batchFile: File, metaFile: File?) {
        deleteBatchFile(batchFile)
        if (metaFile == null) return
        if (FileUtils.exists(metaFile)) {
            deleteMetadataFile(metaFile)
        }
    }

    private fun deleteBatchFile(batchFile: File) {
        // A failed delete is only logged as a warning; no exception reaches the caller.
        if (!fileMover.delete(batchFile)) {
            internalLogger.log(
                InternalLogger.LogLevel.WARN,
                InternalLogger.LogCategory.MAINTAINER,
                String.format(Locale.US, DEBUG_WRITE_ERROR_DELETE, batchFile.path)
            )
        }
    }

    private fun deleteMetadataFile(metadataFile: File) {
        if (!fileMover.delete(metadataFile)) {
            internalLogger.log(
                InternalLogger.LogLevel.WARN,
                InternalLogger.LogCategory.MAINTAINER,
                String.format(Locale.US, DEBUG_WRITE_ERROR_DELETE, metadataFile.path)
            )
        }
    }

    // region Companion

    internal data class Batch(
        val file: File,
        val metaFile: File?
    )

    companion object {
        private const val DEBUG_WRITE_ERROR_DELETE = "Unable to delete file: %s"

        private fun createBatch(
            orchestrator: WritableFileProvider?,
            forceNewBatch: Boolean,
            manager: BatchFileManager,
            callback: (EventFilter) -> Unit
        ) {
            // getWritableFile is only asked when a provider exists; a null file (no provider, or
            // none returned) also leads to the accept-all filter.
            val batchFile = orchestrator?.getWritableFile(forceNewBatch)
            val metaFile = if (orchestrator != null && batchFile != null) orchestrator.resolveFile(batchFile) else null
            val eventFilter = if (orchestrator != null && batchFile != null) {
                BatchFileWriter(
                    batchFile,
                    metaFile,
                    manager.batchEventsReaderWriter,
                    manager.batchMetadataReaderWriter,
                    manager.filePersistenceConfig,
                    manager.internalLogger
                )
            } else {
                AcceptAllEventFilter()
            }
            callback(eventFilter)
        }
    }

    // endregion
}
