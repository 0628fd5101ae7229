/*
 * Logger that merges its own attributes and tags into each call and hands the result to a
 * pluggable LogHandler. The nested Builder chooses that handler in build(): a remote handler bound
 * to the SDK core, a local one, a composite of both, or a no-op. Attributes and tags sit in
 * concurrent collections and are copied on each log call, so later changes don't reach a message
 * already handed over.
 */
package unnamed

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class Logger9(var handler: LogHandler) {

    class Builder {

        private var serviceName: String? = null
        private var loggerName: String? = null
        /**
         * With the defaults (remote on, local off), an unconfigured builder produces only the
         * remote handler.
         */
        private var remoteEnabled: Boolean = true
        private var localEnabled: Boolean = false
        private var bundleWithTraces: Boolean = false
        private var sendNetworkInfo: Boolean = true
        private var logcatEnabled: Boolean = true
        private var sampleRate: Float = 1.0f
        private var logLevel: Int = -1

        fun build(): Logger9 {
            val sdkCore = DatadogInitializer.getCore()
            // A null core, or one of another type, leaves datadogCore null. createRemoteLogger
            // then falls back to a no-op handler.
            val datadogCore = sdkCore as? DatadogCore
            val coreFeature = datadogCore?.getCoreFeature()
            val logsFeature = datadogCore?.getLogsFeature()

            // Example: remote and local both true gives a CompositeLogSink of the two; both false
            // gives NoOpLogHandler. The combined case must stay first, or a single branch would
            // match it.
            val logHandler = when {
                remoteEnabled && localEnabled ->
                    CompositeLogSink(
                        createRemoteLogger(datadogCore, coreFeature, logsFeature),
                        createLocalLogger(coreFeature)
                    )
                remoteEnabled -> createRemoteLogger(datadogCore, coreFeature, logsFeature)
                localEnabled -> createLocalLogger(coreFeature)
                else -> NoOpLogHandler()
            }

            return Logger9(logHandler)
        }

        /**
         * All three inputs must be non-null. A builder-set loggerName or serviceName takes
         * precedence over the core feature's defaults.
         */
        private fun createRemoteLogger(
            sdkCore: SdkCore?,
            coreFeature: CoreFeature?,
            logsFeature: LogsFeature?
        ): LogHandler = if (sdkCore != null && coreFeature != null && logsFeature != null) {
            DatadogLogger(
                loggerName = loggerName ?: coreFeature.getDefaultLoggerName(),
                logGenerator = LogGenerator(serviceName ?: coreFeature.getServiceName()),
                sdkCore = sdkCore,
                writer = logsFeature.getDataWriter(),
                bundleWithTraces = bundleWithTraces,
                sendNetworkInfo = sendNetworkInfo,
                logcatEnabled = logcatEnabled,
                sampler = RandomSampler(sampleRate),
                logLevel = logLevel
            )
        } else {
            // If the core isn't ready, an error goes to the internal logger and a no-op handler is
            // returned. Messages logged later are then dropped instead of failing.
            InternalLoggerProvider.get().log(
                InternalLogger.Level.ERROR,
                InternalLogger.Target.USER,
                "You're trying to create a Logger instance, but the SDK was not yet initialized. " +
                        "This Logger will not be able to send any messages. " +
                        "Please initialize the Datadog SDK first before creating a new Logger instance.\n" +
                        "Please add the following code in your application's onCreate() method:\n" +
                        "val credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\n" +
                        "Datadog.initialize(context, credentials, configuration, trackingConsent);"
            )

            NoOpLogHandler()
        }

        /**
         * The service name falls back from the builder value, to the core feature's name, to
         * "unknown". This works even when no core exists.
         */
        private fun createLocalLogger(
            coreFeature: CoreFeature?
        ): LogHandler {
            val sentinel = LocalLogHandler.SENTINEL
            val serviceName = serviceName ?: coreFeature?.getServiceName() ?: "unknown"
            return LocalLogHandler(serviceName, true)
        }

        /**
         * Each setter stores its value and returns this builder for chaining. The values are read
         * only in build().
         */
        fun setRemoteEnabled(remoteEnabled: Boolean): Builder {
            this.remoteEnabled = remoteEnabled

            return this
        }

        fun setLoggerName(loggerName: String): Builder {
            this.loggerName = loggerName

            return this
        }

        fun setBundleWithTraces(bundleWithTraces: Boolean): Builder {
            this.bundleWithTraces = bundleWithTraces

            return this
        }

    }

    /**
     * Logger-level attributes added to every message.
     */
    private val attributes: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
    /**
     * Copy-on-write set, so the copy made in log sees a consistent snapshot even while tags are
     * being added or removed.
     */
    private val tags: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    /**
     * Stored as one tag string. For example, key "env" with value "prod" becomes "env:prod".
     */
    fun addKeyValueTag(key: String, value: String) {
        addTag("$key:$value")
    }

    fun addTag(tag: String) {
        tags.add(tag)
    }

    /**
     * error, info and warn only fix the level. They pass no timestamp, so it reaches the handler
     * as null.
     */
    fun error(
        message: String,
        throwable: Throwable? = null,
        attributes: Map<String, Any?> = MapUtils.emptyMap()
    ) = log(
        Log.ERROR,
        message,
        throwable,
        attributes
    )

    fun info(
        message: String,
        throwable: Throwable? = null,
        attributes: Map<String, Any?> = MapUtils.emptyMap()
    ) = log(
        Log.INFO,
        message,
        throwable,
        attributes
    )

    fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        localAttributes: Map<String, Any?>,
        timestamp: Long? = null
    ) {
        // Logger attributes are put in first and call attributes second, so the call wins on a
        // shared key. For example, {a=1} merged with {a=2} sends a=2.
        val mergedAttributes =
            mutableMapOf<String, Any?>().apply {
                putAll(this@Logger9.attributes)
                putAll(localAttributes)
            }
        // Copied into a new set so the handler gets a snapshot that later addTag or removeTag
        // calls don't change.
        val currentTags = HashSet(tags)
        handler.log(
            level,
            message,
            throwable,
            mergedAttributes,
            currentTags,
            timestamp
        )
    }

    fun removeTag(tag: String) {
        removeTagFromSet(tag)
    }

    fun removeTagFromSet(tag: String) {
        tags.remove(tag)
    }

    fun warn(
        message: String,
        throwable: Throwable? = null,
        attributes: Map<String, Any?> = MapUtils.emptyMap()
    ) = log(
        Log.WARN,
        message,
        throwable,
        attributes
    )

    companion object {}


}
