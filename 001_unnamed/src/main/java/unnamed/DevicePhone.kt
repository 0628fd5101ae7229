package unnamed

/**
 * A phone number of a device address-book contact, with its normalized form (when the address
 * book has one) and the kind the address book gives it.
 */
data class DevicePhone(
    val number: String,
    val normalizedNumber: String?,
    val type: DevicePhoneType,
)
