package unnamed

/**
 * The kind of a contact's dated event. Custom carries the label the user typed, which may be
 * missing.
 */
sealed class ContactEventType {
    object Anniversary : ContactEventType()
    object Birthday : ContactEventType()
    object Other : ContactEventType()
    data class Custom(val label: String?) : ContactEventType()
}
