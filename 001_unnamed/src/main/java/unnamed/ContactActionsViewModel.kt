package unnamed

/** What a contact's message row (ContactBusinessCardItem) reports: the tapped message. */
interface ContactActionsViewModel {
    fun onMessageClick(messageId: String)
}
