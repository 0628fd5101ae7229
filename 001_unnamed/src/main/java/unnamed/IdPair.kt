/*
 * Pairs a contact uuid with the uuid of one of its notes.
 */
package unnamed

data class IdPair(
    val contactUuid: String,
    val noteUuid: String,
)
