/*
 * Picks the first existing contact whose phones equal the summary's phones under
 * arePhoneListsEqual, wrapped as Maybe2, which is empty when nothing matches.
 */
package unnamed

internal object ContactAnchorExtractor :
    io.reactivex.rxjava3.functions.Function<Pair<ContactDataDTO, List<Contact>>, Maybe2<Contact>> {

    override fun apply(t: Pair<ContactDataDTO, List<Contact>>): Maybe2<Contact> {
        val (contactData, existingContacts) = t
        val allPhones = contactData.phones.map { it.phone }
        return existingContacts.firstOrNull {
            allPhones.arePhoneListsEqual(it.phones)
        }.wrapNullable()
    }
}
