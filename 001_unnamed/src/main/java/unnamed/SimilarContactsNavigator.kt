package unnamed

/** Where a similar-contacts row leads: the app's contact, or the address book entry by its lookup key. */
interface SimilarContactsNavigator {
    fun openSimilarContact(contactUuid: String)

    fun openContactByLookupKey(lookupKey: String)
}
