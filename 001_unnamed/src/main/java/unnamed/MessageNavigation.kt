package unnamed

/** Opens a contact's message list, or one business card message. */
interface MessageNavigation {
    fun openContactMessages(contactId: String, contactWorkspaceId: String?)

    fun openCardMessage(messageId: String)
}
