/*
 * Contract for editing a call's tag list, with LiveData for the tags and errors and a signal for
 * reaching the limit.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface TagsEditor {
    val callInfo: CallFullInfo

    val tags: MutableLiveData<List<TagItem>>

    val isLimitReachedLiveData: UnitSignal

    fun addTag(tagItem: TagItem)

    fun removeTag(tagItem: TagItem)

    fun onSaveFailed()

    fun clearTags()

    val errorMessage: MutableLiveData<String>
}
