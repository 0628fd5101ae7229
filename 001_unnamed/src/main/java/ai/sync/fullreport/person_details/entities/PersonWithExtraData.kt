/*
 * Bundles a Person with its optional notes and UI events.
 */
package ai.sync.fullreport.person_details.entities

data class PersonWithExtraData(
    val person: Person,
    val notes: Notes?,
    val events: List<UIEvent>?
)
