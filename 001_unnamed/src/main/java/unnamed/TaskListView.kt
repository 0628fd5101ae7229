/*
 * Contract for a task list screen. It exposes several LiveData streams, accepts list items and two
 * enabled flags, and takes refresh, resume and action calls.
 */
package unnamed

import androidx.lifecycle.LiveData

interface TaskListView {

    fun getVisibilityLiveData(): LiveData<Boolean>

    fun getLiveDataOne(): LiveData<CallerIdPermissionState>

    fun setFirstEnabled(isEnabled: Boolean)

    fun getLiveDataTwo(): LiveData<LiveDataNote>

    fun setItems(items: List<ListItem2>)

    fun getFlagLiveData(): LiveData<Boolean>

    fun setSecondEnabled(isEnabled: Boolean)

    fun getLiveDataThree(): LiveData<SimCardState2>

    fun performAction(callbacks: LifecycleCallbacks2?)

    fun refresh()

    fun onResume()
}
