/*
 * Configures an EventFileWriter for UserInfo records with a fixed storage layout under storageDir.
 * The ConsentFileOrchestrator gets the consent provider, one DirectoryFileOrchestrator for the
 * pending directory and one for the granted directory, and a MigratingOrchestrator that runs the
 * file mover on the executor. Records are written as JSON by UserInfoModelJsonSerializer.
 */
package unnamed

import java.io.File
import java.util.concurrent.ExecutorService

internal class FilePersistenceStrategy2(
    storageDir: File,
    consentProvider: UserContext,
    executorService: ExecutorService,
    fileWriter: FileWriter,
    fileMover: PendingDataMigrator,
    internalLogger: InternalLogger,
    filePersistenceConfig: FilePersistenceConfig
) : EventFileWriter<UserInfo>(
    consentFileOrchestrator = ConsentFileOrchestrator(
        consentProvider,
        DirectoryFileOrchestrator(StorageLayout.pendingDirectory(storageDir)),
        DirectoryFileOrchestrator(StorageLayout.grantedDirectory(storageDir)),
        MigratingOrchestrator(fileMover, executorService, internalLogger)
    ),
    serializer = UserInfoModelJsonSerializer(),
    fileWriter = fileWriter,
    internalLogger = internalLogger,
    filePersistenceConfig = filePersistenceConfig
)
