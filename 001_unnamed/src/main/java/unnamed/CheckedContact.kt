package unnamed

/**
 * isChecked is a var, so toggling it changes equals and hashCode.
 */
data class CheckedContact(
    val simpleDeviceContact: SimpleDeviceContact,
    var isChecked: Boolean,
    val stickyWord: String = simpleDeviceContact.name.y1()?.toString() ?: " ",
) : LabeledItem {

    override val label: String = stickyWord
}
