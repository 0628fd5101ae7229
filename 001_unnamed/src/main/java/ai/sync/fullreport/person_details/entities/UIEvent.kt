/*
 * Models an event with nullable title, content and location, three Timestamp times, a color int,
 * all-day and recurring flags, and attendee lists. The event, its people and its companies all
 * implement ISearchable.
 */
package ai.sync.fullreport.person_details.entities

import unnamed.Timestamp

data class UIEvent(
    val id: String,
    val title: String?,
    val content: String?,
    val anchorStartTimeSec: Timestamp,
    val startTimeSec: Timestamp,
    val endTimeSec: Timestamp,
    val location: String?,
    val color: Int,
    val isFullDay: Boolean,
    val isRecurring: Boolean,
    val attendees: List<UIEventAttendee.UISearchResultEventPerson>,
    val companies: List<UIEventAttendee.UISearchResultEventCompany>,
): ISearchable {
    /**
     * Sealed, so a when over UIEventAttendee must cover person, company and grouped entries.
     */
    sealed class UIEventAttendee {
        data class UISearchResultEventPerson(
            val email: String,
            val fullName: String?,
            override val photoUrl: String?,
            override val jobTitle: String?,
            override val org: ISortableOrganization?,
        ) : UIEventAttendee(), ISearchable, ISortableAttendee

        data class UISearchResultEventCompany(
            override val id: String,
            val name: String,
            override val logoUrl: String?,
        ) : UIEventAttendee(), ISearchable, ISortableOrganization
        /**
         * Holds only a count. Neither attendees nor companies can contain it, because their
         * element types exclude it.
         */
        data class UIGroupedItem(val count: Int): UIEventAttendee()
    }
}
