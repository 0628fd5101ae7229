package unnamed

/**
 * A phone number of a device address-book contact, with the kind the address book gives it.
 */
data class DevicePhone(
    val number: String,
    val type: DevicePhoneType,
)
