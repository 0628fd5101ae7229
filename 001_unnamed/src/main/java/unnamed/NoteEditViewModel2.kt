/*
 * Holds the text being edited for a task note, saves it through the repository and signals the
 * screen when to save or close. The content flow starts from the note in args. setContent updates
 * the content and the save-enabled flag together. refresh picks between the save and close
 * signals, and save stores non-blank text with the current time, then always signals close.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class NoteEditViewModel2(private val args: NoteViewModel.NoteArgs, private val taskNoteUseCase: TaskNoteRepository) : BaseViewModel2(), NoteEditor {

    private val content = MutableFlow<CharSequence>()
    private val messageLiveData = MutableLiveData<String?>()
    private val saveEnabledLiveData = MutableLiveData<Boolean>()
    private val inProgressLiveData = MutableLiveData<Boolean>()
    private val saveEvent = UnitSignal()
    private val closeEvent = UnitSignal()

    init {
        content.setItem(args.note ?: "")
        inProgressLiveData.value = false
        messageLiveData.value = null
    }

    override fun refresh() {
        // A null item counts as empty, so when there is no content, refresh emits only the close
        // signal.
        if ((content.item ?: "").isNotEmpty()) {
            saveEvent.emit()
        } else {
            closeEvent.emit()
        }
    }

    override fun save() {
        // Null or blank content yields null, so text made only of whitespace is never stored.
        val text = content.item?.toString().takeUnless { it?.isBlank() != false }
        if (text != null) {
            val note = TaskNote(
                note = text,
                createTime = System.currentTimeMillis()
            )
            taskNoteUseCase.saveTaskNote(args.taskId, note)
        }
        closeEvent.emit()
    }

    override fun setContent(content: String) {
        this@NoteEditViewModel2.content.updateItem(content)
        // Empty text turns saving off; getIsDeletedLiveData exposes this flag.
        saveEnabledLiveData.value = content.isNotEmpty()
    }

    override fun remove() {
        // do nothing
    }

    override fun getContentFlow(): MutableFlow<CharSequence> {
        return content
    }

    override fun getTitleLiveData(): MutableLiveData<String?> {
        return messageLiveData
    }

    override fun getIsSavingLiveData(): MutableLiveData<Boolean> {
        return inProgressLiveData
    }

    override fun getIsDeletedLiveData(): MutableLiveData<Boolean> {
        return saveEnabledLiveData
    }

    override fun getEvents(): UnitSignal {
        return saveEvent
    }

    override fun getNavigation(): UnitSignal {
        return closeEvent
    }
}
