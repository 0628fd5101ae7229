package unnamed

object ContactAnchorExtractor :
    io.reactivex.rxjava3.functions.Function<Pair<ContactDataDTO, List<Contact>>, Maybe2<Contact>> {

    override fun apply(t: Pair<ContactDataDTO, List<Contact>>): Maybe2<Contact> {
        val (contactData, existingContacts) = t
        val allPhones = contactData.getAllPhones()
        // The first contact whose phones equal the source's wins; no match gives an empty wrapper.
        return existingContacts.firstOrNull {
            arePhoneListsEqual(allPhones, it.phones)
        }.wrapNullable()
    }
}
