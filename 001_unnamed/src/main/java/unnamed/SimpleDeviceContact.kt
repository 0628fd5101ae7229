/*
 * Holds one device contact's phones, both raw and normalized, with its name, avatar and lookup
 * key; the other details default to null.
 */
package unnamed

data class SimpleDeviceContact(
    val phones: List<String>,
    val normalizedPhones: List<String>,
    val name: String,
    val avatar: String,
    val lookupKey: String,
    val emails: List<String>? = null,
    val websites: List<String>? = null,
    val addresses: List<String>? = null,
    val company: String? = null,
    val jobTitle: String? = null,
)
