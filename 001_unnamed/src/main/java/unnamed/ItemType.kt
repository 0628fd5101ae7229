package unnamed

/**
 * The kind of a board row: a contact, or a recent call or message of one.
 */
enum class ItemType {
    CONTACT,
    RECENT_CALL,
    RECENT_MESSAGE,
}
