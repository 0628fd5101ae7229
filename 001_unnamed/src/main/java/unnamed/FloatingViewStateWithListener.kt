package unnamed

/**
 * Groups a phone number, its FloatingViewState and a FloatingView listener. The listener is part of
 * equality and hashCode.
 */
data class FloatingViewStateWithListener(
    val phoneNumber: String,
    val state: FloatingViewState,
    val listener: FloatingView.Listener
)
