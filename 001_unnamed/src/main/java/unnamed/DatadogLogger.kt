/*
 * Log handler that filters by priority and sampling, then builds a log event inside the logs
 * feature's write context and writes it to a batch. Error-level and higher messages are also sent
 * to RUM as errors, apart from that write path.
 */
package unnamed

import android.util.Log

internal class DatadogLogger(
    private val loggerName: String,
    private val logGenerator: LogGenerator,
    private val sdkCore: SdkCore,
    val writer: DataWriter<LogEvent>,
    private val attachNetworkInfo: Boolean,
    private val bundleWithTraces: Boolean,
    private val bundleWithRum: Boolean,
    private val sampler: Sampler,
    private val minLogPriority: Int
) : LogHandler {

    override fun handleLog(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long?
    ) {
        // Below the minimum, the message is dropped entirely, including the RUM error report
        // further down.
        if (level < this.minLogPriority) {
            return
        }
        // Taken once, before sampling and the callback, so the event keeps the time of the call.
        val localTimestamp = timestamp ?: System.currentTimeMillis()
        // Sampling gates only the batch write; a sampled-out error still reaches RUM below.
        if (sampler.sample()) {
            val logsFeature = sdkCore.getFeature("logs")
            if (logsFeature != null) {
                // thread name of the caller, read before the write context callback runs
                val threadName = Thread.currentThread().name
                // The callback gets the SDK context and a batch writer; when buildLogRecord
                // returns null nothing is written.
                logsFeature.withWriteContext { datadogContext, eventBatchWriter ->
                    val log = buildLogRecord(level, datadogContext, message, throwable, attributes, tags, threadName, localTimestamp)
                    if (log != null) {
                        writer.write(eventBatchWriter, log)
                    }
                }
            } else {
                // With no logs feature registered the event is dropped and only this info notice
                // is emitted.
                sdkInternalLogger.log(
                    InternalLogger.Level.INFO,
                    InternalLogger.Target.USER,
                    "Requested to write log, but Logs feature is not registered."
                )
            }
        }
        // errors are also reported to RUM
        if (level >= Log.ERROR) {
            // Log.ERROR is 6, so ASSERT (7) is reported too, whether or not the log was sampled or
            // written.
            GlobalRum.get().addError(message, RumErrorSource.LOGGER, throwable, attributes)
        }
    }

    /**
     * Forwards the call arguments plus this logger's fixed name and flags to the generator, which
     * may return null.
     */
    private fun buildLogRecord(
        level: Int,
        datadogContext: BatchContext,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        threadName: String,
        timestamp: Long
    ): LogEvent? {
        return logGenerator.generateLog(
            level,
            message,
            throwable,
            attributes,
            tags,
            timestamp,
            threadName,
            datadogContext,
            attachNetworkInfo,
            loggerName,
            bundleWithTraces,
            bundleWithRum
        )
    }
}
