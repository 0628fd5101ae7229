/*
 * Adds executor extensions that submit or schedule a task and, if the executor rejects it, log the
 * rejection at error level to the maintainer and telemetry categories instead of throwing.
 */
package unnamed

import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

fun Executor.executeSafely(operationName: String, runnable: Runnable) {
    try {
        execute(runnable)
    } catch (e: RejectedExecutionException) {
        AppDefaults.getDefaultSettings().log(
            InternalLogger.LogLevel.ERROR,
            EmptyLists.listOf(arrayOf(InternalLogger.LogCategory.MAINTAINER, InternalLogger.LogCategory.TELEMETRY)),
            String.format(Locale.US, "Unable to schedule %s task on the executor", operationName),
            e
        )
    }
}

fun ScheduledExecutorService.scheduleSafely(operationName: String, delay: Long, unit: TimeUnit, runnable: Runnable): ScheduledFuture<*>? {
    return try {
        this.schedule(runnable, delay, unit)
    } catch (e: RejectedExecutionException) {
        AppDefaults.getDefaultSettings().log(
            InternalLogger.LogLevel.ERROR,
            EmptyLists.listOf(arrayOf(InternalLogger.LogCategory.MAINTAINER, InternalLogger.LogCategory.TELEMETRY)),
            String.format(Locale.US, "Unable to schedule %s task on the executor", operationName),
            e
        )
        // A rejected schedule yields null, so callers must expect no future and have nothing to
        // cancel.
        null
    }
}
