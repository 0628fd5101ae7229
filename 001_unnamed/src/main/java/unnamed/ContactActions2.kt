package unnamed

/**
 * Interface for contact-related actions.
 */
interface ContactActions2 {
    /**
     * Removes the contact with [contactUuid].
     */
    fun removeContact(contactUuid: String)

    /**
     * Dials a contact's phone number.
     *
     * @param contactUuid The contact's unique identifier.
     * @param contactWorkspaceId The workspace UUID of the contact.
     * @param phoneNumber The phone number to dial.
     */
    fun dialPhoneNumber(contactUuid: String, contactWorkspaceId: String, phoneNumber: String)

    /**
     * Shows a confirmation dialog for contact-related actions.
     *
     * @param contactUuid The contact's unique identifier.
     * @param onConfirmed Callback to execute when the action is confirmed.
     */
    fun confirmContactAction(contactUuid: String, onConfirmed: () -> Unit)
}
