/*
 * Contract for a tag-board view model: observable tag list and title, dialog state, two signals,
 * tag actions, and clearing via Clearable.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface BoardTagsViewModelContract : Clearable {
    val tagItems: MutableLiveData<List<TagItem>>

    val tagTitle: MutableLiveData<String>

    val tagsDialogState: CallFullInfo

    val tagsSource: UnitSignal
    val selectedTagsSource: UnitSignal

    fun removeTag(tagItem: TagItem)
    fun editTag(tagItem: TagItem)
    fun clearSelection()
}
