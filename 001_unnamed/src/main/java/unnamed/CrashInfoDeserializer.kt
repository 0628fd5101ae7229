/*
 * Turns a serialized NDK crash string into an NdkCrashLog by calling NdkCrashLog.invoke. JSON
 * parse errors and illegal-state errors are logged as errors, tagged with both the MAINTAINER and
 * TELEMETRY categories and including the raw input, and the method then returns null. Any other
 * exception reaches the caller.
 */
package unnamed

import com.google.gson.JsonParseException

/**
 * Deserialize [String] into [NdkCrashLog] object.
 *
 * @param internalLogger Logger used to report deserialization errors.
 */
internal class CrashInfoDeserializer(private val internalLogger: InternalLogger) : Deserializer<String, NdkCrashLog?> {

    override fun deserialize(model: String): NdkCrashLog? {
        return try {
            NdkCrashLog.invoke(model)
        } catch (e: JsonParseException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR, listOf(
                    InternalLogger.LogCategory.MAINTAINER,
                    InternalLogger.LogCategory.TELEMETRY
                ),
                "Error while trying to deserialize the serialized NDK Crash info: $model",
                e
            )
            // Returning null lets callers treat input that cannot be parsed as having no crash
            // log, rather than handling an exception.
            null
        } catch (e: IllegalStateException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR, listOf(
                    InternalLogger.LogCategory.MAINTAINER,
                    InternalLogger.LogCategory.TELEMETRY
                ),
                "Error while trying to deserialize the serialized NDK Crash info: $model",
                e
            )
            null
        }
    }

    companion object
}
