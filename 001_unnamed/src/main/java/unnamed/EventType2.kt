package unnamed

/**
 * The kind of a contact's event (a date), as the address book labels it.
 */
enum class EventType2 {
    BIRTHDAY,
    ANNIVERSARY,
    OTHER,
    CUSTOM,
}
