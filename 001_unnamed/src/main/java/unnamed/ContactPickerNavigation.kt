package unnamed

/** Where the contact picker goes: back with the picked contact (showContact), or closed. */
interface ContactPickerNavigation : ContactDetailsView {
    fun close()
}
