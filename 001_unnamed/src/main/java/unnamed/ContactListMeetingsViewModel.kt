package unnamed

import androidx.lifecycle.LiveData

/** A contact's meetings panel (ContactListMeetingsFragment). */
interface ContactListMeetingsViewModel {
    val state: LiveData<State>
    var callback: CalendarSearchDelegate?

    fun refresh()
    fun openCreateMeeting()
    fun dismiss()

    data class State(val hasMeetings: Boolean)
}
