/*
 * Holds a contact's uuid, name, email and optional thumbnail.
 */
package unnamed

data class ContactWithEmailDTO(
    val uuid: String,
    val name: String,
    val thumbnail: String?,
    val email: String
)
