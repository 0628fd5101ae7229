/*
 * Backs a note editing screen: it fills its state from a fetched note or from the given arguments,
 * exposes the content, a timestamp title and two flags as live data, and turns save, remove and
 * close requests into repository calls. The constructor either fetches the note by uuid with
 * retries and then sets args, or uses initArgs directly. Args must be set before save, refresh or
 * setContent run. Repository work is tracked in the composite disposable, and a successful create,
 * update or delete emits the close signal.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

class NoteEditViewModel(
    val context: Context,
    val noteUseCase: NoteRepository<*>,
    val initArgs: NoteArgs,
    val analyticsTracker: EventTracker2
) :
    BaseViewModel(), NoteEditor {

    private val contentInput: WrappedLiveData<CharSequence> = WrappedLiveData()
    override fun getContentFlow(): MutableFlow<CharSequence> = contentInput

    private val title: MutableLiveData<String?> = MutableLiveData()
    override fun getTitleLiveData() = title
    private val saving: MutableLiveData<Boolean> = MutableLiveData()
    override fun getIsSavingLiveData() = saving
    private val deleted: MutableLiveData<Boolean> = MutableLiveData()
    override fun getIsDeletedLiveData() = deleted

    private val discardEvent: UnitSignal = UnitSignal()
    override fun getEvents() = discardEvent

    private val closeEvent: UnitSignal = UnitSignal()
    override fun getNavigation() = closeEvent

    /**
     * Set once loading succeeds or fails, or at once for an empty uuid; because it is lateinit,
     * reading it earlier throws.
     */
    private lateinit var args: NoteArgs

    init {
        // A non-empty uuid means an existing note to fetch; if loading fails, the screen falls
        // back to initArgs.
        if (initArgs.uuid.isNotEmpty()) {
            addToCompositeDisposable(loadNote()
                .subscribeOnDefaultSingle()
                .retrySingle()
                .observeOnMainSingle()
                .subscribeBy(
                    onError = this::onLoadError,
                    onSuccess = this::onNoteLoaded
                )
            )
        } else {
            args = initArgs
            displayData(initArgs)
        }
    }

    /**
     * The error itself is not used; the screen still shows whatever initArgs carried.
     */
    private fun onLoadError(error: Throwable) {
        args = initArgs
        displayData(args)
    }

    private fun onNoteLoaded(noteItem: NoteItem) {
        // Rebuilds args from the loaded item, with a missing relation id becoming an empty string;
        // no type is passed here.
        args = NoteArgs(
            uuid = noteItem.id,
            relationId = noteItem.relationId() ?: "",
            content = noteItem.content,
            createdAt = noteItem.startTime,
            updatedAt = noteItem.endTime
        )
        displayData(args)
    }

    private fun onNewNoteSaved(note: NoteItem) {
        // Personal notes log a plain event, and every other type logs a parameterised event,
        // before the close signal fires.
        when (initArgs.type) {
            NoteType.PERSONAL -> analyticsTracker.trackEvent("ADD_PERSONAL_NOTE")
            else -> analyticsTracker.trackEventParams("Add_note", mapOf("screen" to "contact_details"))
        }
        closeEvent.emit()
    }

    private fun displayData(args: NoteArgs) {

        Logger.log(LogCategory.NAVIGATION) {
            "displayData $args"
        }

        contentInput.setItem(args.content.orEmpty())
        title.value = updatedAndCreatedAt(context, args.createdAt, args.updatedAt)
        deleted.value = false
        // True whenever args carry content, including an empty string, and false for a note not
        // yet stored.
        saving.value = args.content != null
    }

    override fun save() {
        // Null content marks a note that has not been stored, so it is created; otherwise the
        // content stored under args.uuid is updated.
        if (args.content == null) {
            saveNewNote()
        } else {
            updateNote()
        }
    }

    private fun updateNote() {
        addToCompositeDisposable(updateNoteCompletable()
            .subscribeOnDefault()
            .observeOnMainCompletable()
            .subscribeBy(
                onError = { error -> Logger.log(LogCategory.NAVIGATION) { "updateNote failed $error" } },
                onComplete = closeEvent::emit
            )
        )
    }

    /**
     * On success, onNewNoteSaved does the tracking and emits the close signal.
     */
    private fun saveNewNote() {
        addToCompositeDisposable(createNoteSingle().subscribeOnDefaultSingle()
            .retrySingle()
            .observeOnMainSingle()
            .subscribeBy(
                onSuccess = this::onNewNoteSaved
            ))

    }

    override fun remove() {
        addToCompositeDisposable(deleteNoteCompletable()
            .subscribeOnDefault()
            .observeOnMainCompletable()
            .subscribeBy(
                onError = { error -> Logger.log(LogCategory.NAVIGATION) { "deleteNote failed $error" } },
                onComplete = closeEvent::emit
            )
        )
    }

    override fun setContent(content: String) {
        contentInput.updateItem(content)
        // True only for non-empty text that differs from the stored content: with nothing stored,
        // "x" gives true and "" gives false.
        deleted.value = hasContentChanged(content)
    }

    override fun refresh() {
        val content = contentInput.item?.toString().orEmpty()

        // Close directly when nothing would be lost, otherwise ask before discarding
        if (args.content == null && content.isEmpty() || args.content == content) {
            closeEvent.emit()
        } else {
            discardEvent.emit()
        }
    }

    private fun hasContentChanged(mes: String): Boolean {
        return mes.isNotEmpty() && args.content.orEmpty() != mes
    }

    private fun loadNote(): Single<NoteItem> {
        return noteUseCase.loadNote(initArgs.uuid).map { it }
    }

    private fun createNoteSingle(): Single<NoteItem> {
        // The repository is cast to the implementation for this note type, and contact notes also
        // pass args.relationId.
        return when (initArgs.type) {
            NoteType.CONTACT -> {
                (noteUseCase as ContactNoteManager)
                    .createNoteFromCopy(
                        args.relationId,
                        contentInput.item?.toString().orEmpty()
                    ).map { it as NoteItem }
            }
            NoteType.PERSONAL -> {
                (noteUseCase as PersonalNoteSyncService)
                    .createNote(contentInput.item?.toString().orEmpty())
                    .map { it as NoteItem }
            }
            else -> ErrorReporter.reportError()
        }
    }

    private fun updateNoteCompletable(): Completable {
        // Uses args.uuid from the loaded note or from initArgs, along with the current text or an
        // empty string.
        return noteUseCase.updateNoteContent(
            args.uuid, contentInput.item?.toString().orEmpty()
        )
    }

    private fun deleteNoteCompletable(): Completable {
        return noteUseCase.deleteNote(args.uuid)
    }
}
