/*
 * Contract for a note editor's state. Content is exposed as a flow, and title, deleted and saving
 * flags as LiveData, with signals for events and navigation.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface NoteEditor {
    fun refresh()
    fun getContentFlow(): MutableFlow<CharSequence>
    fun setContent(content: String)
    fun getTitleLiveData(): MutableLiveData<String?>
    fun getEvents(): UnitSignal
    fun getNavigation(): UnitSignal

    fun remove()
    fun getIsDeletedLiveData(): MutableLiveData<Boolean>

    fun save()
    fun getIsSavingLiveData(): MutableLiveData<Boolean>
}
