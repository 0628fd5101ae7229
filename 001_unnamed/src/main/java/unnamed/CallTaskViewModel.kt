/*
 * Keeps the task title typed after a call and saves it when the page is left, closed or switched
 * to the task tab. The first save with a non-empty title creates a task linked to the call's
 * contact and starts contact sync. Later saves rename that task once the create has finished. Each
 * saved task is published through afterCallTaskUseCase, and closing starts a short delayed
 * teardown once the save completes.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class CallTaskViewModel(
    private val loadInfoUseCase: EventStreamHolder,
    private val tabChangeListener: TabChangeListener,
    private val taskUseCase: TaskUseCase,
    private val afterCallTaskUseCase: ValueHolder4,
    private val createTaskListener: ClearableSource,
    private val tabUseCase: AfterCallViewModel?,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val workspaceManager: WorkspaceStateManager
) : BaseViewModel2(), CallTaskContract, CombinedCallbacks {

    /**
     * Null until the first save starts. After that, saves rename this task, once it has been
     * created, instead of creating another.
     */
    private var task: Task2? = null
    /**
     * Holds the cached create-then-sync request, and renames chain after it so they never run
     * before the task exists. It is cleared together with task when the request fails, so the next
     * save creates the task again.
     */
    private var pendingCreate: Completable? = null
    /**
     * Filled by observeCallInfo; a save that creates a task reads the contact from it, so call
     * info must have arrived before then.
     */
    private lateinit var callInfo: CallFullInfo

    override val titleSubject = WrappedLiveData<String>()
    override val loading = MutableLiveData<Boolean>()
    override val pendingState = UnitSignal()
    // The during-call title page (TaskTitleView) reads the same members under CombinedCallbacks' names.
    override val queryFlow get() = titleSubject
    override val closeEvent get() = pendingState
    override val loadingState get() = loading
    override fun setSearchText(value: String) = onTitleChanged(value)
    override fun clearInput() = onClose()

    /**
     * Call info is subscribed to first so that a later save can read it. Because the title starts
     * empty, switching to the task tab before typing saves nothing.
     */
    init {
        observeCallInfo()
        loading.value = false
        titleSubject.setItem("")
        addToCompositeDisposable(tabChangeListener.observeTabTypes().subscribe { tab ->
            if (tab == AfterCallTab.TASK) {
                saveTask(titleSubject.item) {}
            }
        })
    }

    override fun onTitleChanged(title: String) {
        titleSubject.updateItem(title)
        loading.value = title.isNotEmpty()
    }

    override fun onDestroy() {
        saveTask(titleSubject.item) {}
    }

    /**
     * The close is scheduled only when the save completes, so with an empty title nothing is saved
     * and the page does not close.
     */
    override fun onClose() {
        saveTask(titleSubject.item) { scheduleClose() }
    }

    private fun observeCallInfo() {
        addToCompositeDisposable(loadInfoUseCase.observe().toFlowable(BackpressureStrategy.LATEST).subscribeFlowableLogged { callInfo = it })
    }

    fun saveTask(taskTitle: String?, onComplete: () -> Unit) {
        if (taskTitle.isNullOrEmpty()) return
        val task = task
        if (task == null) {
            // Without an active member nothing is created and onComplete is not called.
            val newTask = Task2.create(workspaceManager.getActiveMember() ?: return).copy(
                title = taskTitle,
                relation = TaskRelation(callInfo.contact.uuid, "contact")
            )
            val updateTaskMono = taskUseCase.createTask(newTask)
            val completable = contactInfoUseCase.setupContactSync(callInfo.contact.uuid)
            // The task is tracked only when the combined completable completes.
            val createRequest = updateTaskMono.andThen(completable)
                .doOnError { this.task = null; pendingCreate = null }
                .cache()
            // This is set before the request finishes, so a save that arrives in the meantime
            // takes the rename branch instead of creating a duplicate.
            this.task = newTask
            pendingCreate = createRequest
            addToCompositeDisposable(createRequest.subscribeCompletableComplete { onTaskSaved(newTask, onComplete) })
        } else {
            // defer makes renameTask run, and read taskId, only after the pending create has
            // completed; if that create failed, the chain errors and no rename happens.
            val rename = Completable.defer { taskUseCase.renameTask(task?.taskId ?: "", taskTitle) }
            addToCompositeDisposable((pendingCreate ?: Completable.complete()).andThen(rename).subscribeCompletableComplete {
                updateTaskTitle(
                    taskTitle,
                    onComplete
                )
            })
        }
    }

    /**
     * Emits pendingState at once, then after 256 ms on the main thread clears createTaskListener
     * and calls onDoneClicked on tabUseCase if there is one.
     */
    private fun scheduleClose() {
        loading.value = false
        pendingState.emit()
        addToCompositeDisposable(
            Completable.timer(256L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(::finishAndClose)
                .subscribe()
        )
    }

    private fun finishAndClose() {
        createTaskListener.clear()
        tabUseCase?.onDoneClicked()
    }

    private fun onTaskSaved(task: Task2, onComplete: () -> Unit) {
        this.task = task
        afterCallTaskUseCase.value = task
        onComplete()
        analyticsTracker.track("Add_task", mapOf("screen" to "after_call"))
    }

    private fun updateTaskTitle(title: String, onComplete: () -> Unit) {
        task = task?.copy(title = title)
        afterCallTaskUseCase.value = task
        onComplete()
    }
}
