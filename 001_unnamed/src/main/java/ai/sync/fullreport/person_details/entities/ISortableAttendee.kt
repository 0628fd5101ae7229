package ai.sync.fullreport.person_details.entities

/**
 * An attendee that can be sorted by its photo, job title and organization; each may be null.
 */
interface ISortableAttendee {
    val photoUrl: String?
    val jobTitle: String?
    val org: ISortableOrganization?
}
