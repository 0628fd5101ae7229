/*
 * Turns a native crash report, given as an untyped map, into a RUM error event and writes it
 * through the "rum" feature's write context. handle checks the feature and the mandatory fields,
 * then toErrorEvent builds the error from the stored last view event plus current device and time
 * data. If that view event is under four hours old, updateLastViewEvent also writes a new revision
 * of it, marked inactive with one more crash.
 */
package unnamed

import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit

/**
 * A [RumEventHandler] meant to handle event objects coming from the NDK crash reporter.
 */
internal class NdkCrashEventHandler(
    private val rumEventDeserializer: Deserializer<JsonObject, Any> = RumEventDeserializer()
) : RumEventHandler {

    /**
     * Returns early, writing nothing, when the feature is not registered or any mandatory field is
     * absent or has the wrong type; both cases only log.
     */
    override fun handle(event: Map<*, *>, sdkCore: SdkCore, writer: DataWriter<Any>) {
        val feature = sdkCore.getFeature("rum")
        if (feature == null) {
            internalLogger.log(
                InternalLogger.Level.INFO,
                InternalLogger.Target.USER,
                "RUM feature is not registered, won't report NDK crash info as RUM error."
            )
            return
        }

        val timestamp = event["timestamp"] as? Long
        val signalName = event["signalName"] as? String
        val stacktrace = event["stacktrace"] as? String
        val errorLogMessage = event["message"] as? String
        // The view event must arrive as a JsonObject that deserializes to LastEvent; any other
        // type or deserializer result leaves it null and drops the whole event.
        val lastViewEvent = (event["lastViewEvent"] as? JsonObject)?.let {
            rumEventDeserializer.deserialize(it) as? LastEvent
        }

        if (timestamp == null ||
            signalName == null ||
            stacktrace == null ||
            errorLogMessage == null ||
            lastViewEvent == null
        ) {
            internalLogger.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                "RUM feature received a NDK crash event where one or more mandatory " +
                    "(timestamp, signalName, stacktrace, message, lastViewEvent) fields are " +
                    "either missing or have wrong type."
            )
            return
        }

        // The age is measured against the time the event was handled, not the time the write block
        // runs.
        val nowTimeStamp = System.currentTimeMillis()
        feature.withWriteContext { datadogContext, eventBatchWriter ->
            val errorEvent = toErrorEvent(
                datadogContext = datadogContext,
                errorLogMessage = errorLogMessage,
                timestamp = timestamp,
                stacktrace = stacktrace,
                signalName = signalName,
                lastViewEvent = lastViewEvent
            )
            writer.write(eventBatchWriter, errorEvent)

            // Example: a view dated 3 hours ago is 10,800,000 ms old, below 14,400,000, so it is
            // written again; at 5 hours only the error is written.
            val lastViewEventAgeMillis = nowTimeStamp - lastViewEvent.date
            if (lastViewEventAgeMillis < MAX_VIEW_AGE_MS) {
                // The last view event is not too old, so it is sent again.
                val updatedLastViewEvent = updateLastViewEvent(lastViewEvent)
                writer.write(eventBatchWriter, updatedLastViewEvent)
            }
        }
    }

    private fun updateLastViewEvent(lastViewEvent: LastEvent): LastEvent {
        val currentCrash = lastViewEvent.view.crash
        // A view with no crash record starts at 1; an existing count of 2 becomes 3.
        val updatedCrash = currentCrash?.copy(count = currentCrash.count + 1) ?: LastEvent.Crash(1)
        val updatedView = lastViewEvent.view.copy(
            isActive = false,
            crash = updatedCrash
        )
        // The document version goes up by one so the rewritten view counts as a newer revision of
        // the same view.
        val updatedDd = lastViewEvent.dd.copy(
            documentVersion = lastViewEvent.dd.documentVersion + 1
        )

        return lastViewEvent.copy(
            view = updatedView,
            dd = updatedDd
        )
    }

    @Suppress("LongMethod")
    private fun toErrorEvent(
        datadogContext: BatchContext,
        errorLogMessage: String,
        timestamp: Long,
        stacktrace: String,
        signalName: String,
        lastViewEvent: LastEvent
    ): AnalyticsEvent2 {
        val connectivity = lastViewEvent.connectivity?.let {
            // Enum valueOf needs the same constant names in both enum types and throws
            // IllegalArgumentException on a name with no match.
            val status = AnalyticsEvent2.Status.valueOf(it.status.name)
            val interfaces = it.interfaces.map { networkInterface ->
                AnalyticsEvent2.Interface.valueOf(networkInterface.name)
            }
            val cellular = AnalyticsEvent2.Cellular(
                it.cellular?.technology,
                it.cellular?.carrierName
            )
            AnalyticsEvent2.Connectivity(status, interfaces, cellular)
        }

        val additionalProperties = lastViewEvent.context?.additionalProperties ?: mutableMapOf()
        val additionalUserProperties = lastViewEvent.usr?.additionalProperties ?: mutableMapOf()
        val user = lastViewEvent.usr
        // The user block is sent only if at least one of id, name, email or an extra user property
        // is present; otherwise usr is null.
        val hasUserInfo = user?.id != null ||
            user?.name != null ||
            user?.email != null ||
            additionalUserProperties.isNotEmpty()

        val deviceInfo = datadogContext.deviceInfo

        // A missing source, or a JSON value that is not a string primitive, leaves source null.
        val source = lastViewEvent.source?.toJson()?.asString?.let {
            AnalyticsEvent2.Source.fromValue(it)
        }

        val view = lastViewEvent.view

        val error = AnalyticsEvent2.Error(
            message = errorLogMessage,
            source = AnalyticsEvent2.ErrorSource.SOURCE,
            stack = stacktrace,
            isCrash = true,
            type = signalName,
            sourceType = AnalyticsEvent2.SourceType.ANDROID
        )

        // The crash time is moved to server time by adding the offset, e.g. 1,000 plus an offset
        // of 250 gives 1,250.
        return AnalyticsEvent2(
            timestamp + datadogContext.timeInfo.serverTimeOffsetMs,
            AnalyticsEvent2.Application(lastViewEvent.application.id),
            lastViewEvent.service,
            lastViewEvent.version,
            AnalyticsEvent2.Session(lastViewEvent.session.id, AnalyticsEvent2.SessionType.USER),
            source,
            AnalyticsEvent2.View(view.id, view.url, view.name, view.referrer),
            if (hasUserInfo) {
                AnalyticsEvent2.Usr(user?.id, user?.name, user?.email, additionalUserProperties)
            } else {
                null
            },
            connectivity,
            os = AnalyticsEvent2.Os(
                deviceInfo.osName,
                deviceInfo.osVersion,
                deviceInfo.osMajorVersion
            ),
            device = AnalyticsEvent2.Device(
                deviceInfo.deviceType.toErrorDeviceType(),
                deviceInfo.deviceName,
                deviceInfo.deviceModel,
                deviceInfo.deviceBrand,
                deviceInfo.architecture
            ),
            dd = AnalyticsEvent2.Dd(AnalyticsEvent2.DdSession(AnalyticsEvent2.Plan.PLAN_1)),
            context = AnalyticsEvent2.Context(additionalProperties),
            error = error
        )
    }

    private companion object {
        /**
         * Four hours, 14,400,000 ms; older last view events are not rewritten.
         */
        private val MAX_VIEW_AGE_MS = TimeUnit.HOURS.toMillis(4)
    }
}
