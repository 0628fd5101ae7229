/*
 * Holds a fixed list of analytics event names, built once on first use of the object and returned
 * as a List by getEvents.
 */
package unnamed

object AnalyticsEvents {
    private val events = listOf(
            "Collaboration_account",
            "Add_teammate",
            "Collaboration_email_invitation_sent",
            "Add_note",
            "Add_task",
            "Add_quote",
            "Add_label",
            "USER_ADDED_2_TASKS",
            "USER_ADDED_4_NOTES",
            "USER_SENT_2_PROPOSALS",
            "USER_TAGGED_4_TIMES",
            "LOGIN_SUCCESS",
            "user_successfully_purchased"
    )

    fun getEvents(): List<String> = events
}
