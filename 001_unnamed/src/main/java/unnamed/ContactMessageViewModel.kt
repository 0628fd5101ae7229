package unnamed

import androidx.lifecycle.LiveData

/** A contact's business-card messages screen (ContactMessageListFragment). */
interface ContactMessageViewModel {
    val listState: LiveData<ContactMessageListState>
    val finishEvent: LiveData<Unit>
    val removeAllEvent: LiveData<Unit>

    fun attachNavigation(navigation: MessageNavigation?)
    fun refresh()
    fun performAction()
    fun requestRemoveAll()
    fun removeAll()
}
