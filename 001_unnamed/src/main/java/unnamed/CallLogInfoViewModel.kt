package unnamed

import androidx.lifecycle.LiveData

/**
 * The contact's call-log section (CallLogInfoFragment): the first calls, their count, whether
 * "See all" shows, and the screen to open.
 */
interface CallLogInfoViewModel {
    fun refresh()
    fun onSeeAllClick()
    fun getNavigationEvent(): LiveData<NoteArgs>
    fun getCallsCount(): LiveData<Int>
    fun getCalls(): LiveData<List<Any>>
    fun getSeeAllVisibility(): LiveData<Boolean>
}
