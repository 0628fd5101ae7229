/*
 * Groups the notes for one relation id; the list may be null.
 */
package ai.sync.fullreport.person_details.entities

data class Notes(
    val relationId: Long,
    val notes: List<Note>?
)
