/*
 * Drives a task preview for the contact of a loaded call. Once loadCallInfoUseCase delivers call
 * info, refresh loads the contact's tasks, keeps those that are NEW or locally selected, attaches
 * caller info and publishes a State to itemsLiveData. Task actions run through taskUseCase and
 * reload the list when they complete. selectedIds records tasks that cancelTaskWith completed, so
 * a just-completed task stays in the filtered list after its status leaves NEW.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class TaskPreviewViewModel(
  private val loadCallInfoUseCase: LoadCallInfoUseCase,
  private val taskUseCase: TaskUseCase,
  private val callerInfoUseCase: ContactStatusSource
) : BaseViewModel2(), TaskPreviewContract {

  private var showAll = false
  /**
   * callerUuid reads this, so calling loadTasks or refresh before onCallInfoLoaded throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var callInfo: CallInfo2
  private val itemsLiveData = MutableLiveData<TaskPreviewContract.State>()
  private val titleLiveData = MutableLiveData<String>()
  private val maxVisibleItems = 1
  private val selectedIds = mutableSetOf<String>()

  init {
    addToCompositeDisposable(loadCallInfoUseCase.execute {
      onCallInfoLoaded(it)
    })
  }

  private val callerUuid: String
    get() = callInfo.contact.uuid

  private fun onCallInfoLoaded(taskCallerInfo: CallInfo2) {
    callInfo = taskCallerInfo
    refresh()
  }

  override fun refresh() {
    loadTasks()
  }

  fun loadTasks() {
    val maybe: Maybe<List<TaskWithCaller>> = taskUseCase.observeTasksByContact(callerUuid)
      .map { list ->
        list.filter { isSelected(it.taskId) || it.status == NoteStatus.NEW }
      }
      .flatMapMaybe { list ->
        callerInfoUseCase.loadCallerInfo(list.mapNotNull { it.contact?.uuid })
          .map { callers -> taskUseCase.attachCallers(list, callers) }
      }
    // With maxVisibleItems 1 and showAll false, three tasks publish one item, a total of 3 and
    // SEE_ALL, while a single task publishes DISABLED.
    addToCompositeDisposable(maybe.subscribeOnSuccess { list ->
      getItemsLiveData().value = TaskPreviewContract.State(
        if (showAll) list else list.take(maxVisibleItems),
        list.size,
        if (list.size <= maxVisibleItems) TaskPreviewContract.SeeAllState.DISABLED
        else TaskPreviewContract.SeeAllState.SEE_ALL
      )
    })
  }

  fun isSelected(uuid: String): Boolean {
    // selectedIds is guarded by its own monitor because the filter in loadTasks reads it on
    // whatever thread the Maybe emits on.
    return synchronized(selectedIds) {
      selectedIds.contains(uuid)
    }
  }

  fun toggleSelection(taskId: String) {
    synchronized(selectedIds) {
      if (selectedIds.contains(taskId)) {
        selectedIds.remove(taskId)
      } else {
        selectedIds.add(taskId)
      }
    }
  }

  override fun toggleTask(task: Task2) {
    val completable: Completable = taskUseCase.setTaskCompleted(task.taskId, !task.isCompleted, task.workspaceId)
      .doOnComplete { loadTasks() }
    addToCompositeDisposable(completable.subscribeSilently())
  }

  override fun onTaskSelected(task: Task2) {
    // selecting a task needs no action here
  }

  override fun onTaskUpdated(task: TaskWithCaller) {
    getTitleLiveData().value = task.task.taskId
  }

  override fun onTitleChanged(s: String?) {
    super.onTitleChanged(s);
  }

  override fun getTitleLiveData(): MutableLiveData<String> = titleLiveData

  override fun getItemsLiveData(): MutableLiveData<TaskPreviewContract.State> {
    return itemsLiveData
  }

  override fun cancelTaskWith(taskId: String, workspaceId: String) {
    val selected = isSelected(taskId)
    // A selected task is restored and any other task is completed. On success the selection flips,
    // so cancelling the same task twice first completes it and then restores it.
    val completable: Completable =
      (if (selected) taskUseCase.restoreTask(taskId, workspaceId) else taskUseCase.completeTask(taskId, workspaceId))
        .doOnComplete {
          toggleSelection(taskId)
          loadTasks()
        }
    addToCompositeDisposable(completable.subscribeSilently())
  }

  override fun onStateChanged(taskCallerInfo: TaskCallerInfo, origin: CallerStateChange.Source) {
    super.onStateChanged(taskCallerInfo, origin);
  }

  override fun clear() {
    super.clear();
  }
}
