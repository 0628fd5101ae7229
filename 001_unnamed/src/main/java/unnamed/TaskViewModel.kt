package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable

/**
 * The task edit screen's view model as TaskEditFragment sees it (TaskEditViewModel implements it).
 */
interface TaskViewModel : MemberListener {
    fun getTitleSubject(): WrappedLiveData<String>
    fun getIsLoading(): MutableLiveData<Boolean>
    fun getIsSaveEnabled(): MutableLiveData<Boolean>
    fun getIsEditable(): MutableLiveData<Boolean>
    fun getIsDeletable(): MutableLiveData<Boolean>
    fun getIsReminderOn(): MutableLiveData<Boolean>
    fun getTaskStatus(): MutableLiveData<NoteStatus>
    fun getCallerInfo(): MutableLiveData<AvatarSource>
    fun getCallerName(): MutableLiveData<String?>
    fun getCallerDisplayName(): MutableLiveData<String?>
    fun getDueDateText(): MutableLiveData<String?>
    fun getReminderText(): MutableLiveData<String?>
    fun getRepeatText(): MutableLiveData<String?>
    fun getTitleText(): MutableLiveData<String?>
    fun getSinceText(): MutableLiveData<String?>
    fun getThemeColor(): MutableLiveData<Int?>
    fun getRepeatSummary(): MutableLiveData<Pair<String, String?>>
    fun getAttachedItems(): SingleLiveEvent<List<PopupTitle>>
    fun getRepeatItems(): SingleLiveEvent<List<PopupTitle>>
    fun getReminderItems(): SingleLiveEvent<List<ContactItem4>>
    fun getOpenEvent(): UnitSignal
    fun getCloseEvent(): UnitSignal
    fun getReminderEvent(): UnitSignal
    fun getFinishEvent(): UnitSignal
    fun getDiscardEvent(): UnitSignal
    fun routeEvents(): UnitSignal
    fun observeEvents(): Observable<TeamMember>
    fun observeConnection(): Observable<Boolean>
    fun onFilterChanged(launcher: TimePickerLauncher?)
    fun onSelected(reason: TaskResultListener?)
    fun onResumed()
    fun onPause()
    fun onContactPicked(relation: PickedContact)
    fun setupObservers()
    fun setTitle(text: String)
    fun onAddClicked()
    fun onDeleteClicked()
    fun onReminderClicked()
    fun onBackPressed()
    fun onClose()
    fun onClearClicked()
    fun handleBack()
    fun toggleImportant()
    fun showReminderMenu()
    fun cancelReminder()
    fun showDueDateMenu()
    fun clearDueDate()
    fun showRepeatMenu()
    fun onNextClicked()
    fun onDone()
    fun removeContact()
    fun checkUnsavedChanges()
    fun onContactClicked(contactTitle: PopupTitle)
    fun onContactRemoved(contactTitle: PopupTitle)
    fun onItemClicked(item: ContactItem4.Item)
}
