/*
 * A device contact with a mutable check flag, labelled by the name's first character or a space.
 */
package unnamed

data class CheckedContact(
    val simpleDeviceContact: SimpleDeviceContact,
    var isChecked: Boolean,
    val stickyWord: String = simpleDeviceContact.name.firstOrNull()?.toString() ?: " ",
) : Labeled2 {

    override val label: String = stickyWord
}
