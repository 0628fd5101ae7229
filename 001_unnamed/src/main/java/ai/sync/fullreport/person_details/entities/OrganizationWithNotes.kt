/*
 * Pairs an organization with its optional notes and events lists.
 */
package ai.sync.fullreport.person_details.entities

data class OrganizationWithNotes(
        val organization: Organization,
        val notes: List<Note>?,
        val events: List<UIEvent>?)
