package unnamed

/**
 * Forwards search requests and meeting selections straight to the navigator.
 */
class CalendarSearchDelegate(private val calendarNavigation: SyncAiNavigator, private val fragment: ContactListMeetingsFragment) : SearchCallbacks {

    override fun onSearch(searchKey: String) = calendarNavigation.openSearch(searchKey)

    override fun onMeetingSelected(contactMeetingInfo: ContactMeetingInfo) {
        calendarNavigation.openContactMeeting(contactMeetingInfo)
    }
}
