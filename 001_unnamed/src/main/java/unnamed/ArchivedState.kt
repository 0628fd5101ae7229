/*
 * Immutable pair recording whether the contact with this UUID is archived.
 */
package unnamed

data class ArchivedState(
    val contactUuid: String,
    val isArchived: Boolean
)
