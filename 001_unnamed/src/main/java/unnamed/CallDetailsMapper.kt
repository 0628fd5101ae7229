/*
 * Maps a stored call into an event record, converting its duration with intSecondsToMillis.
 */
package unnamed

object CallDetailsMapper {
    fun toCallInfo(call: LocalCall): CallEvent.CallEventRecord {
        return CallEvent.CallEventRecord(call.type, call.callDate, call.duration.intSecondsToMillis())
    }
}
