package unnamed

import java.io.File

/**
 * A [Runnable] task that wipes the data from a directory by calling [PendingDataMigrator.moveFiles],
 * retrying it up to 3 times.
 *
 * @param targetDir the directory to pass to [PendingDataMigrator.moveFiles]
 * @param fileMover the [PendingDataMigrator] to call [PendingDataMigrator.moveFiles] on
 * @param internalLogger the logger for logging to internal logs.
 */
class DataWipeTask(
    val targetDir: File?,
    val fileMover: PendingDataMigrator,
    private val internalLogger: InternalLogger
) : Runnable {

    override fun run() {
        // A null directory is logged as a warning for maintainers, and the task ends without
        // retrying.
        if (targetDir == null) {
            internalLogger.log(
                InternalLogger.Level.WARN, InternalLogger.Target.MAINTAINER,
                "Can't wipe data from a null directory"
            )
            return
        }

        retryUntil(
            retries = 3,
            timeoutNs = WIPE_TIMEOUT_NANOS
        ) {
            fileMover.moveFiles(targetDir)
        }
    }

    companion object {
        /**
         * 500 ms in nanoseconds: 500 × 1,000 × 1,000 = 500,000,000 ns.
         */
        private const val WIPE_TIMEOUT_NANOS = 500L * 1000 * 1000
    }
}
