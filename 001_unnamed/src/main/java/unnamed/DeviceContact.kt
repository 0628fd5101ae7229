package unnamed

/**
 * An address-book contact as the app lists and searches it: phoneNumbers are the formatted
 * numbers, rawPhoneNumbers the numbers as the address book stores them.
 */
data class DeviceContact(
    val name: String,
    val phoneNumbers: List<String>,
    val rawPhoneNumbers: List<String>,
    val lookupKey: String? = null,
    val photoUri: String? = null,
    val organization: String? = null,
    val nickname: String? = null,
    val emails: List<String>? = null,
    val addresses: List<String>? = null,
    val websites: List<String>? = null,
)
