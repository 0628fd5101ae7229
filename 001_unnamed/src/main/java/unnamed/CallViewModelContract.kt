/*
 * Declares a view model contract on top of tab switching, clearing and contact actions. It is made
 * mostly of MutableLiveData streams for the view to observe, plus lifecycle and user action
 * callbacks such as start, stop, refresh, retry, back and ending a call by id.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import androidx.lifecycle.MutableLiveData

interface CallViewModelContract : TabSwitcher, Clearable, ContactActions {
    fun observeTitle(): MutableLiveData<String>

    fun observeCallCount(): MutableLiveData<Int>

    fun observeContactItems(): MutableLiveData<List<TagItem>>

    fun observeFlagOne(): MutableLiveData<Boolean>

    fun observeUnitEvent(): MutableLiveData<Unit>

    fun observeFlagTwo(): MutableLiveData<Boolean>

    fun onFinish()

    /**
     * Messages come through a SingleLiveEvent, unlike every other stream here, which is a
     * MutableLiveData.
     */
    fun observeMessages(): SingleLiveEvent<String>

    fun onStart()

    fun endCall(callId: String)

    fun onStop()

    fun onRefresh()

    fun observeSubtitle(): MutableLiveData<String>

    fun observeHint(): MutableLiveData<String>

    fun render(viewState: FloatingViewState)

    fun onBack()

    fun observeAvatar(): MutableLiveData<IconState>

    fun observeLoading(): MutableLiveData<Boolean>

    fun onRetry()

    fun observeProgress(): MutableLiveData<Int>

    fun observeEnabled(): MutableLiveData<Boolean>

    fun observeError(): MutableLiveData<String>

    fun observeSelection(): MutableLiveData<CallerCard>
}
