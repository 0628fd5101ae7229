package unnamed

import androidx.lifecycle.MutableLiveData

/** The note screen of a stored task: the note is written to the task itself (TaskNoteModule's edit view model). */
class NoteViewModel(private val args: NoteArgs, private val taskUseCase: TaskUseCase) : BaseViewModel2(), NoteEditor {

    data class NoteArgs(val taskId: String, val isNewTask: Boolean, val note: String?)

    private val content = MutableFlow<CharSequence>()
    private val titleLiveData = MutableLiveData<String?>(null)
    private val saveEnabledLiveData = MutableLiveData<Boolean>()
    private val inProgressLiveData = MutableLiveData(false)
    private val saveEvent = UnitSignal()
    private val closeEvent = UnitSignal()

    init {
        content.setItem(args.note ?: "")
    }

    /** Changed text asks whether to leave unsaved; unchanged text closes. */
    override fun refresh() {
        if ((content.item ?: "").toString() != (args.note ?: "")) saveEvent.emit() else closeEvent.emit()
    }

    override fun save() = store(content.item?.toString().orEmpty().trim())

    override fun remove() = store("")

    private fun store(text: String) {
        inProgressLiveData.value = true
        addToCompositeDisposable(
            taskUseCase.updateNote(args.taskId, text, (System.currentTimeMillis() / 1000).toInt())
                .subscribeCompletableComplete { closeEvent.emit() }
        )
    }

    override fun setContent(content: String) {
        this.content.updateItem(content)
        saveEnabledLiveData.value = content.isNotEmpty()
    }

    override fun getContentFlow(): MutableFlow<CharSequence> = content

    override fun getTitleLiveData(): MutableLiveData<String?> = titleLiveData

    override fun getIsSavingLiveData(): MutableLiveData<Boolean> = inProgressLiveData

    override fun getIsDeletedLiveData(): MutableLiveData<Boolean> = saveEnabledLiveData

    override fun getEvents(): UnitSignal = saveEvent

    override fun getNavigation(): UnitSignal = closeEvent
}
