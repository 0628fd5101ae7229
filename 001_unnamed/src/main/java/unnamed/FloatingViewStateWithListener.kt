package unnamed

/**
 * Groups a phone number, its Event state and a FloatingView listener. The listener is part of
 * equality and hashCode.
 */
data class FloatingViewStateWithListener(
    val phoneNumber: String,
    val state: Event,
    val listener: FloatingView.Listener
)
