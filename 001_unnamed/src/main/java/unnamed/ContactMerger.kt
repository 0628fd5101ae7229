package unnamed

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Applies device details on top of a found contact. NoneValue passes through unchanged, and device
 * data alone never creates a contact.
 */
internal object ContactMerger :
    BiFunction<Maybe<Contact>, CardFlags, Maybe<Contact>> {
    override fun apply(
        phoneNumberContact: Maybe<Contact>,
        localContactInfo: CardFlags,
    ): Maybe<Contact> {
        return when (phoneNumberContact) {
            is NoneValue -> phoneNumberContact
            is Some -> {
                val contact = phoneNumberContact.value
                with(localContactInfo) {
                    contact.copy(
                        name = name() ?: contact.name,
                        thumbnailUrl = suggestName() ?: contact.thumbnailUrl,
                        hasCompanyInfo = attr() != null,
                        companyUrnText = attr()
                    )
                }.toMaybe()
            }
        }
    }

}
