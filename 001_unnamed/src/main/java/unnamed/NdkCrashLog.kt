/*
 * Holds one native crash record read from JSON, with value equality over all five fields. fromJson
 * reads the keys signal, timestamp, signal_name, message and stacktrace from a single JSON object.
 * equals, hashCode and toString are written by hand and compare, hash and print the fields in the
 * same order.
 */
package unnamed

import com.google.gson.JsonParser
import java.util.Objects

class NdkCrashLog(
    val signal: Int,
    val timestamp: Long,
    val signalName: String,
    val message: String,
    val stacktrace: String
) {
    companion object {
        fun fromJson(jsonString: String): NdkCrashLog {
            // asJsonObject throws if the root is not a JSON object, and a missing key gives a null
            // element, so the accessor after it throws instead of using a default.
            val crashJson = JsonParser.parseString(jsonString).asJsonObject
            return NdkCrashLog(
                signal = crashJson["signal"].asInt,
                timestamp = crashJson["timestamp"].asLong,
                signalName = Objects.requireNonNull(crashJson["signal_name"].asString),
                message = Objects.requireNonNull(crashJson["message"].asString),
                stacktrace = Objects.requireNonNull(crashJson["stacktrace"].asString)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NdkCrashLog) return false

        if (signal != other.signal) return false
        if (timestamp != other.timestamp) return false
        if (signalName != other.signalName) return false
        if (message != other.message) return false
        if (stacktrace != other.stacktrace) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from signal and folds in each later field times 31, matching the fields equals
        // compares, so equal logs always get equal hashes.
        var result = signal
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + signalName.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + stacktrace.hashCode()
        return result
    }

    override fun toString(): String {
        return "NdkCrashLog(signal=$signal, timestamp=$timestamp, signalName=$signalName, message=$message, stacktrace=$stacktrace)"
    }
}
