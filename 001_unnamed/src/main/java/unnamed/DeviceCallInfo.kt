/*
 * Holds one call-log entry, and every field except type accepts null.
 */
package unnamed

data class DeviceCallInfo(
    val photo: String? = "",
    val phone: String?,
    val name: String?,
    val duration: Int?,
    val type: CallType,
    val date: Long?,
    val phoneAccountId: String?,
)
