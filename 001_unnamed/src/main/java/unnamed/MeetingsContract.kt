/*
 * Declares a meetings screen's observable state, whether any meetings exist, plus its user
 * actions.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface MeetingsContract {

    val state: MutableLiveData<State>

    data class State(val hasMeetings: Boolean)

    fun setCallback(callback: SearchCallbacks?)

    fun refresh()

    fun openCreateMeeting()

    fun dismiss()

}
