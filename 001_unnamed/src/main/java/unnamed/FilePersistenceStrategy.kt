package unnamed

import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Writer for [DeviceInfo] that stores data in pending or processed files depending on consent.
 */
internal class FilePersistenceStrategy(
    storageDir: File,
    consentProvider: ConsentHolder,
    executorService: ExecutorService,
    fileWriter: FileWriterHelper,
    fileMover: PendingDataMigrator,
    internalLogger: InternalLogger,
    filePersistenceConfig: BatchConfig,
) : EventFileWriter<DeviceInfo>(
    fileWriter = ConsentStorage(
        consentProvider = consentProvider,
        pendingWriter = SingleFileWriter(StorageFileLocator.toPendingFile(storageDir)),
        processedWriter = SingleFileWriter(StorageFileLocator.toProcessedFile(storageDir)),
        migrator = MigratingOrchestrator(
            migrator = fileMover,
            executorService = executorService,
            internalLogger = internalLogger,
        ),
    ),
    messageBuilder = DeviceInfoMessageBuilder(),
    fileWriterHelper = fileWriter,
    internalLogger = internalLogger,
    filePersistenceConfig = filePersistenceConfig,
)
