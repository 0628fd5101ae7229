/*
 * Wires a consent-gated file store. The primary constructor passes a consent holder, a pending and
 * a granted file provider, and a grant-state listener straight to ConsentFileOrchestrator. The
 * secondary constructor builds those parts from a directory and a feature name.
 */
package unnamed

import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService

internal class ConsentStorageImpl constructor(
    consentProvider: ConsentHolder,
    pendingOrchestrator: WritableFileProvider,
    grantedOrchestrator: WritableFileProvider,
    dataMigrator: StateChangeListener<GrantState>,
) : ConsentFileOrchestrator(
    consentProvider,
    pendingOrchestrator,
    grantedOrchestrator,
    dataMigrator
) {

    /**
     * Builds two folders under storageDir from featureName, so "logs" gives "logs-pending-v2" and
     * "logs-v2". Locale.US keeps the names independent of the device locale. executorService goes
     * only to MigratingOrchestrator.
     */
    constructor(
        consentProvider: ConsentHolder,
        storageDir: File,
        featureName: String,
        executorService: ExecutorService,
        internalLogger: InternalLogger
    ) : this(
        consentProvider,
        FileOrchestrator(
            File(
                storageDir,
                String.format(Locale.US, "%s-pending-v2", featureName)
            ),
            EMPTY_CONFIG,
            internalLogger
        ),
        FileOrchestrator(
            File(
                storageDir,
                String.format(Locale.US, "%s-v2", featureName)
            ),
            EMPTY_CONFIG,
            internalLogger
        ),
        MigratingOrchestrator(
            PendingDataMigrator(internalLogger),
            executorService,
            internalLogger
        )
    )

    private companion object {
        // One default-constructed config, shared by both folders and by every instance.
        internal val EMPTY_CONFIG = FilePersistenceConfig()
    }
}
