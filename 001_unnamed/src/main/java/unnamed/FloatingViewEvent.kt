package unnamed

/** The last call state change that the floating views were told of: the number and its status. */
data class FloatingViewEvent(
    val phoneNumber: String,
    val status: CallStatus,
)
