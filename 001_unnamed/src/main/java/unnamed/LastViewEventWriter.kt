/*
 * Serializes an event, offers the bytes to an EventFilter and, once they are accepted, records the
 * event as a side effect. A LastEvent has its bytes written to a file. The other recognised event
 * types are turned into an ActionState and sent to the default logger.
 */
package unnamed

import java.io.File
import java.util.Locale

internal class LastViewEventWriter(
    private val serializer: JsonSerializer<Any>,
    private val fileWriter: FileWriter,
    private val internalLogger: InternalLogger,
    private val lastViewEventFile: File
) :
    DataWriter<Any> {
    override fun write(writer: EventFilter, element: Any): Boolean {
        val rawData = ModelSerializer.serialize(serializer, element, internalLogger)
        // When serialization yields null, the filter is not called and nothing is recorded.
        if (rawData == null) {
            return false
        }
        var success = false
        // Acceptance and recording happen under this instance's lock, so two writes cannot
        // interleave their filter call and file write.
        synchronized(this) {
            success = writer.accept(rawData, null)
            if (success) {
                recordEvent(element, rawData)
            }
        }
        return success
    }

    private fun recordEvent(data: Any, rawData: ByteArray) {
        // Order matters: each success-true branch is tested before the general branch of the same
        // type, so an AnalyticsEvent2 whose success is false or null becomes Cancel. Likewise a
        // ResourceEventData with success true becomes Confirm, and any other value becomes
        // Dismiss.
        if (data is LastEvent) {
            writeLastViewEvent(rawData)
        } else if (data is ViewEvent) {
            val viewId = data.viewId.value
            // A missing details value or item list counts as 0 actions.
            val actionsCount = data.details.value?.items?.size.orZero()
            notifyViewEvent(viewId, ActionState.Action(actionsCount))
        } else if (data is IdEvent) {
            val viewId = data.id.value
            notifyViewEvent(viewId, ActionState.Idle)
        } else if (data is AnalyticsEvent2 && data.success.value == true) {
            // do nothing for success
        } else if (data is AnalyticsEvent2) {
            val viewId = data.id.value
            notifyViewEvent(viewId, ActionState.Cancel)
        } else if (data is ResourceEventData && data.success.value == true) {
            val viewId = data.id.value
            notifyViewEvent(viewId, ActionState.Confirm)
        } else if (data is ResourceEventData) {
            val viewId = data.id.value
            notifyViewEvent(viewId, ActionState.Dismiss)
        }
    }

    private fun notifyViewEvent(viewId: String, storageEvent: ActionState) {
        val appLogger = ServiceRegistry2.defaultLogger
        // When the default logger is not an AppLogger2, the view event is dropped.
        if (appLogger is AppLogger2) {
            appLogger.logViewEvent(viewId, storageEvent)
        }
    }

    private fun Int?.orZero(): Int {
        return this ?: 0
    }

    private fun writeLastViewEvent(data: ByteArray) {
        val parentDir = lastViewEventFile.parentFile

        // If the target file has no parent directory, or that directory does not exist, nothing is
        // written and an INFO message is logged instead.
        if (parentDir != null && FileUtils.isDirectory(parentDir)) {
            fileWriter.writeFile(lastViewEventFile, data, false)
        } else {
            val error = String.format(
                Locale.US,
                "Directory structure %s for writing last view event doesn't exist.",
                lastViewEventFile.parent
            )

            internalLogger.log(
                InternalLogger.LogLevel.INFO,
                InternalLogger.LogCategory.MAINTAINER,
                error
            )
        }
    }
}
