package unnamed

/** Where the contact picker goes: back with the picked contact, or closed. */
interface ContactPickerNavigation {
    fun onContactSelected(contact: ContactInfo2)
    fun close()
}
