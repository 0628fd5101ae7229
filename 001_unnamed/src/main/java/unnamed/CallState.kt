package unnamed

/**
 * Represents the state of a phone call.
 */
internal data class CallState(
    val state: Int,
    val subscriptionId: Int,
    val phoneNumber: String?,
)
