/*
 * Data record of one call: phone, duration, call type and date.
 */
package unnamed

data class CallIdDTO(
    val phone: String,
    val duration: Int,
    val callType: String,
    val date: Long
)
