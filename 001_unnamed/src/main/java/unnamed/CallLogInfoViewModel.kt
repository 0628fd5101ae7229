package unnamed

import androidx.lifecycle.LiveData

/**
 * The contact's call-log section (CallLogInfoFragment): the first calls, their count, whether
 * "See all" shows, and the contact whose full call log it opens.
 */
interface CallLogInfoViewModel {
    fun refresh()
    fun onSeeAllClick()
    fun getNavigationEvent(): LiveData<String>
    fun getCallsCount(): LiveData<Int>
    fun getCalls(): LiveData<List<CallEvent>>
    fun getSeeAllVisibility(): LiveData<Boolean>
}
