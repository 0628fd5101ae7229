package unnamed

/**
 * Where a contact's message list is shown: inside the contact details or as the full list.
 * Parcels keep the constant's name.
 */
enum class ContactMode {
    CONTACT_DETAILS,
    FULL_LIST
}
