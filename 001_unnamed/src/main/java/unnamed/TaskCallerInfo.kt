/*
 * Holds a caller's contact details; displayName falls back to the formatted phone number when name
 * is null or empty.
 */
package unnamed

data class TaskCallerInfo(
    val contactUuid: String,
    val photoUrl :String?,
    val name: String?,
    val jobTitle: String?,
    val phoneNumbers: List<String>,
    val formattedPhoneNumber: String,
    val tagList: List<TagItem>,
    val doNotShow: Boolean = false,
    val deleted: Boolean = false
) {
    val displayName: String
        get() = if (name.isNullOrEmpty()) formattedPhoneNumber else name.orEmpty()
}
