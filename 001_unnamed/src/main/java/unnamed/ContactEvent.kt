package unnamed

/**
 * What the board asks its screen to show for a contact.
 */
sealed class ContactEvent {
    /** Open the actions menu of [contact]. */
    data class ShowActions(val contact: ContactItem3) : ContactEvent()
}
