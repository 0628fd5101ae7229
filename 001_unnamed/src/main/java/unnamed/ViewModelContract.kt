/*
 * Interface for a screen view-model covering form fields, visibility and progress flags, list
 * events, UI actions, and click and lifecycle callbacks. Fields typed MutableLiveData can be
 * written by the view as well as by the model, while plain LiveData fields are read-only to
 * callers. Besides LiveData it exposes SingleLiveEvent lists, an EventSource of messages, and two
 * RxJava Observables from observeEvents and observeProgress.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable

interface ViewModelContract {
    val titleAndSubtitle: MutableLiveData<Pair<String, String>>
    fun onSubmit()
    val name: MutableLiveData<String>
    fun onCancel()
    fun observeEvents(): Observable<TeamMember>
    val popupTitles: SingleLiveEvent<List<PopupTitle>>
    fun onSaveClicked()
    fun onAddClicked()
    val state: LiveData<NoteStatus>
    val isLoading: LiveData<Boolean>
    fun onDeleteClicked()
    fun onFieldItemClicked(item: FieldItem.Entry)
    val saveAction: UiAction
    fun onStart()
    val messages: EventSource<String>
    fun onRelationSelected(relation: Relation)
    fun onBackClicked()
    fun onEditClicked()
    val formState: MutableLiveData<FormState>
    fun observeProgress(): Observable<Boolean>
    fun onShareClicked()
    fun onCallClicked()
    val deleteAction: UiAction
    fun onPopupTitleSelected(item: PopupTitle)
    fun onPopupTitleRemoved(item: PopupTitle)
    val isSaveEnabled: LiveData<Boolean>
    fun onMessageClicked()
    val title: MutableLiveData<String>
    val description: MutableLiveData<String>
    val cancelAction: UiAction
    fun onEmailClicked()
    fun onMoreClicked()
    val shareAction: UiAction
    val isChecked: MutableLiveData<Boolean>
    val isDeleteVisible: LiveData<Boolean>
    fun onRetryClicked()
    val fieldItems: SingleLiveEvent<List<FieldItem>>
    fun onRefresh()
    val editAction: UiAction
    /**
     * setCallback and setContactSource hand collaborators to the model through setters instead of
     * constructor arguments.
     */
    fun setCallback(callback: DetailsCallback)
    val isEditable: LiveData<Boolean>
    val selectedIndex: MutableLiveData<Int>
    val subtitle: MutableLiveData<String>
    fun onPause()
    fun onResume()
    val closeAction: UiAction
    val suggestedPopupTitles: SingleLiveEvent<List<PopupTitle>>
    val note: MutableLiveData<String>
    val label: MutableLiveData<String>
    val message: MutableLiveData<String>
    fun setContactSource(source: ContactSource)
    fun onStop()
    fun onTitleChanged(title: String)
    fun onCloseClicked()
    fun onDoneClicked()
}
