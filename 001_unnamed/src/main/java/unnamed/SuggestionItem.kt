/*
 * A suggestion entry for either a contact or a call, each providing a display title and a key.
 */
package unnamed

sealed class SuggestionItem {
    abstract val title: String?
    abstract val key: String

    data class SuggestContact(val contact: Contact) : SuggestionItem() {
        override val title: String?
            get() = contact.phones.firstOrNull()
        override val key: String
            get() = contact.uuid
    }

    data class SuggestCall(val call: LocalCall) : SuggestionItem() {
        override val title: String
            get() = call.normalizedPhone
        /**
         * Keyed by the call's contact UUID.
         */
        override val key: String
            get() = call.contactUuid
    }
}
