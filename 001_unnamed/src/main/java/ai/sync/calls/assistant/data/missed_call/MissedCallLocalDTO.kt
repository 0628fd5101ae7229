/*
 * Records a phone number, a Long time and a callback URL, with a mutable id that defaults to 0.
 */
package ai.sync.calls.assistant.data.missed_call

data class MissedCallLocalDTO(
    var id: Int = 0,
    val phoneNumber: String,
    val time: Long,
    val callbackUrl: String,
)
