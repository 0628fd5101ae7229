package unnamed

/**
 * Both callbacks default to no-ops, so implementers override only the one they need.
 */
interface ContactSharingListener {
    /**
     * Called when a contact is shared.
     *
     * @param [sharedContact] contact
     */
    fun onContactShared(sharedContact: ShareContact) = Unit

    /**
     * Called with a list of shared contacts.
     *
     * @param [sharedContacts] list of ShareContact
     */
    fun onContactsShared(sharedContacts: List<ShareContact>) = Unit
}
