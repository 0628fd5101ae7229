/*
 * Represents a call event: either Empty, or a record with type, date and duration.
 */
package unnamed

sealed class CallEvent {
    object Empty : CallEvent()

    class CallEventRecord(
        val callType: CallType,
        val date: Long,
        val duration: Long
    ) : CallEvent()
}
