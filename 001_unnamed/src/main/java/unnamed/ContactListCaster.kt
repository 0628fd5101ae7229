package unnamed

// Widens the loaded notes to the generic entity type.
internal object ContactListCaster : io.reactivex.rxjava3.functions.Function<List<ContactNote>, List<HasUuidAndType>> {

    /**
     * Nothing is copied: List is covariant, so the same list is returned as the wider type.
     */
    fun castToEntities(contacts: List<ContactNote>): List<HasUuidAndType> {
        return contacts
    }
    override fun apply(contacts: List<ContactNote>): List<HasUuidAndType> {
        return castToEntities(contacts)
    }

}
