/*
 * Holds a device contact's display name, phones, emails, web addresses, addresses and events.
 */
package unnamed

data class FullDeviceContact(
    val phones: List<DevicePhone>,
    val email: List<String>,
    val webAddress: List<String>,
    val address: List<Address2>,
    val displayName: String,
    val events: List<DateEvent>
)
