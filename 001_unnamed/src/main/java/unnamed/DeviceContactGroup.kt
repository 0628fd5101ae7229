/*
 * Holds one device contact group with its source and account details.
 */
package unnamed

data class DeviceContactGroup(
    val id: Int,
    val sourceId: Int,
    val title: String,
    val accountType: String,
    val accountName: String
)
