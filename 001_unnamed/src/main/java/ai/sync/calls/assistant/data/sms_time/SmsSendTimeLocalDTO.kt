/*
 * Pairs a phone number with a Long time, compared by value as a data class.
 */
package ai.sync.calls.assistant.data.sms_time

data class SmsSendTimeLocalDTO(
    val phoneNumber: String,
    val time: Long
)
