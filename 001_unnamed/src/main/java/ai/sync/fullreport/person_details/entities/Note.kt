/*
 * Holds a note with its relations and gives notes a natural order for sorting.
 */
package ai.sync.fullreport.person_details.entities

import java.io.Serializable

data class Note(
    val id: Long,
    val createdOn: Long,
    val title: String?,
    val isDirect: Boolean,
    val noteEpochTimeInSec: Long,
    val preview: String?,
    val relations: List<NoteRelation>
) : Comparable<Note>, Serializable {
    // Direct notes first, then newest first, then by id
    override fun compareTo(other: Note): Int {
        return when {
            // If both notes are direct or neither is, the order falls through to the time
            // comparison.
            isDirect && !other.isDirect -> -1
            !isDirect && other.isDirect -> 1
            else -> {
                // The operands are swapped so a larger createdOn comes first, e.g. 200 before 100;
                // noteEpochTimeInSec plays no part.
                when (val f = other.createdOn.compareTo(createdOn)) {
                    0 -> id.compareTo(other.id)
                    else -> f
                }
            }
        }
    }
}
