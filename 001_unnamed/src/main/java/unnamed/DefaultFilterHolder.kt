/*
 * Holds one shared SimpleDeviceContact built from empty lists and empty strings.
 */
package unnamed

object DefaultFilterHolder {
    val empty = SimpleDeviceContact(
        emptyList(),
        emptyList(),
        "", "", ""
    )
}
