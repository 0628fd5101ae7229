/*
 * Builds ContactRef2 keys tagged "call" or "contact" around the given identifier.
 */
package unnamed

internal object ParticipantKeys {
    @JvmStatic
    fun forCall(callerId: String) = ContactRef2(DirectReference("call", callerId))

    @JvmStatic
    fun forContact(contactId: String) = ContactRef2(DirectReference("contact", contactId))

}
