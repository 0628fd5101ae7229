/*
 * Contract for a contact edit form's observable state, tags, save flow and validation.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ContactFormState {
    val isLoading: LiveData<Boolean>
    val state: WrappedLiveData<EditCallInfo>
    fun setCompany(company: String)
    fun setName(name: String)
    fun setJobTitle(jobTitle: String)
    fun refreshTags()
    fun onDiscard()
    fun save()
    fun addTag(tagItem: TagItem)
    fun removeTag(tagItem: TagItem)
    val tags: LiveData<List<TagItem>>
    val isEditMode: Boolean
    val navigator: UnitSignal
    val jobTitle: String
    fun setShowError(showError: Boolean) {
        val state = this.state
        val origState = state.item
        // With no current item nothing changes; otherwise the item is replaced by a copy carrying
        // the new flag.
        if (origState != null) {
            state.setItem(origState.copy(showNameValidationError = showError))
        }
    }

    fun validate(): Boolean {
        // Only jobTitle is checked; every non-empty value passes.
        return jobTitle.isNotEmpty()
    }

    val isSaveEnabled: LiveData<Boolean>
    val nameErrors: SingleLiveEvent<String?>
    val isValid: LiveData<Boolean>
}
