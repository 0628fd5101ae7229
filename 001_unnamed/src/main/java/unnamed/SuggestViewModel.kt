/*
 * Turns the suggestion stream into a SuggestInfoDM plus the raw suggestion list, and turns the
 * count stream into a tab count, both exposed as LiveData. Each SuggestData passes through the
 * download-status assembler, is deduplicated, mapped to UI items, and deduplicated again before
 * onSuggestionsLoaded stores it. The raw list is cached so selectContact can look up titles. UI
 * callbacks mostly forward to the registered view and do nothing while it is null.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData

/**
 * ViewModel for the suggestion screen that loads suggested contacts, notes,
 * and files, converts domain models to UI models, and delegates file
 * preview actions.
 *
 * Subscribes to the suggestion source at init and pushes processed data into
 * [MutableLiveData] fields.
 */
class SuggestViewModel(
    private val context: Context,
    private val suggestionSearchUseCase: SuggestionSearchUseCase,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val suggestNoteItemConverter: SuggestNoteItemConverter,
    private val suggestFileItemConverter: ContactItemMapper3,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val setDownloadStatusUseCase: FileStatusAssembler,
    private val fileSelectedDelegate: FilePreviewController
) : BaseViewModel2(), DuringCallTaskHost, ContactActionListener {

    private val suggestResult = MutableLiveData<SuggestInfoDM>()
    private val suggestionCount = MutableLiveData<Int>()

    /**
     * Empty until the first emission, so selectContact passes an empty title before then.
     */
    private var contacts: List<SuggestionItem> = emptyList()

    init {
        // Captured once, so each logged duration is measured from construction, not from the
        // previous emission.
        val startTime = System.currentTimeMillis()
        Log.d("SuggestTiming", "[SUGGEST_TIMING] ViewModel init, starting subscription")

        // switchMap abandons the status lookup for an older SuggestData when a newer one arrives.
        // The first distinctUntilChanged skips unchanged data before the mapping work, and the
        // second skips unchanged pairs.
        val notes = suggestionSearchUseCase.observeSuggestData()
                .switchMap { suggestState: SuggestData ->
                    getDownloadStatusUseCase(this).observeSuggestedContacts(suggestState)
                }
                .distinctUntilChanged()
                .map { suggestState: SuggestData ->
                    val contacts = suggestState.contacts

                    val tags: List<TagItem> = suggestState.tags.map {
                        RequestMappers.toDomain(it, Action.Confirm)
                    }
                    val done = contactItemsOf(suggestState.contacts)
                    val progressDisplayModels = noteItemsOf(suggestState.notesWithContact)
                    val files = fileItemsOf(suggestState.filesWithContact)

                    // The raw list travels with the model so onSuggestionsLoaded can cache it for
                    // contact lookups.
                    contacts to SuggestInfoDM(
                            tags, done,
                            progressDisplayModels,
                            noteTotalText(suggestState),
                            true,
                            files, contactTotalText(suggestState),
                            true
                    )
                }
                .distinctUntilChanged()

        notes.subscribeObservableLogged { pair: Pair<List<SuggestionItem>, SuggestInfoDM> ->
            onSuggestionsLoaded(startTime, pair)
        }
                .let { addToCompositeDisposable(it) }

        addToCompositeDisposable(
                contactInfoUseCase.observeCount().subscribeObservableLogged { count: Int ->
                    onCountChanged(count)
                }
        )
    }

    override fun getTasks(): MutableLiveData<SuggestInfoDM> {
        return suggestResult
    }

    override fun getTabCount(): MutableLiveData<Int> {
        return suggestionCount
    }

    override fun dismissCall() {
        view?.onContactsLoaded()
    }

    override fun onFile(file: Attachment) {
        fileSelectedDelegate.openFile(file)
    }

    /**
     * Set only through registerListener, which also hands the same view to the preview controller.
     */
    var view: ContactActionsView3? = null
        private set
    override fun registerListener(view: ContactActionsView3?) {
        fileSelectedDelegate.setListener(view)
        this.view = view
    }

    override fun deleteNote(noteUuid: String) {
        view?.deleteNote(noteUuid)
    }

    override fun showTaskList() {
        view?.onNoteSaved()
    }

    override fun selectContact(contactUuid: String) {
        // Matches on key. With no match, the view receives an empty title.
        val contactNamePhone = contacts.firstOrNull {
            it.key == contactUuid
        }

        view?.openContactPhone(contactUuid, contactNamePhone?.title ?: "")
    }

    override fun onCallContact(contactUuid: String?, phoneNumber: String?) {
        // A null uuid or phone number reaches the view as an empty string.
        view?.copyContactPhone(contactUuid.orEmpty(), phoneNumber.orEmpty())
    }

    override fun onMessageContact(contactUuid: String?, phoneNumber: String?) {
        view?.openContactPhone(contactUuid.orEmpty(), phoneNumber.orEmpty())
    }

    override fun addTag(tagItem: TagItem) {
        view?.applyTag(tagItem.toTag())
    }

    override fun clearSelection() {
        view?.onTagsCleared()
    }

    private fun contactItemsOf(contacts: List<SuggestionItem>): List<ContactListItem> {
        return toContactItems(contacts)
    }

    private fun fileItemsOf(files: List<Contact>): List<SuggestFileItem> {
        return toFileItems(files)
    }

    private fun noteItemsOf(notes: List<Contact>): List<SuggestNoteItem> {
        return toNoteItems(notes)
    }

    private fun contactTotalText(suggestData: SuggestData): String {
        return formatContactTotal(suggestData)
    }

    private fun noteTotalText(suggestData: SuggestData): String {
        return formatNoteTotal(suggestData)
    }

    private fun getDownloadStatusUseCase(viewModel: SuggestViewModel): FileStatusAssembler {
        return viewModel.setDownloadStatusUseCase
    }

    private fun onSuggestionsLoaded(startTime: Long, pair: Pair<List<SuggestionItem>, SuggestInfoDM>) {
        val contacts =pair.first
        val result = pair.second
        val duration = System.currentTimeMillis() - startTime
        Log.d("SuggestTiming", "[SUGGEST_TIMING] UI updated: contacts=${contacts.size}, notes=${result.notes.size}, tags=${result.tags.size}, +${duration}ms")
        this.contacts = contacts
        // LiveData.setValue must run on the main thread, so this subscription has to deliver
        // there.
        getTasks().value = result
    }

    private fun onCountChanged(count: Int) {
        getTabCount().value = count
    }

    private fun formatContactTotal(suggestData: SuggestData): String {
        // Counts of 999 or more show as "999+". For example, 1200 gives "999+" and 42 gives "42".
        if (suggestData.fileCount >= 999) {
            return "999+"
        }
        return suggestData.fileCount.toString()
    }

    private fun formatNoteTotal(suggestData: SuggestData): String {
        if (suggestData.noteCount >= 999) {
            return "999+"
        }
        return suggestData.noteCount.toString()
    }

    override fun onCleared() {
        super.onCleared()
        // After the base cleanup, the preview controller's own work is disposed as well.
        fileSelectedDelegate.disposeAll()
    }

    private fun toContactItems(contactsInfo: List<SuggestionItem>): List<ContactListItem> {
        val contacts = ArrayList<ContactListItem>(contactsInfo.size)

        for (model in contactsInfo) {
            // Direct contacts use the display formatter. Call entries take the call's contact uuid
            // and are formatted by ContactNameFormatter with the context.
            val item = when (model) {
                is SuggestionItem.SuggestContact -> {
                    val contact = model.contact
                    ContactListItem(contact.uuid, contactDisplayUtils.contactItemFor(contact), contactDisplayUtils.firstPhoneNumber(contact))
                }
                is SuggestionItem.SuggestCall -> {
                    val call = model.call
                    ContactListItem(call.contactUuid, ContactNameFormatter.buildDisplayItem(call, context), ContactNameFormatter.getFormattedPhone(call))
                }
            }
            contacts.add(item)
        }

        return contacts
    }

    private fun toFileItems(fileWithContact: List<Contact>): List<SuggestFileItem> {
        val contactCategories = fileWithContact.map {
            val contact = suggestFileItemConverter.toContactItem(it) { createShareIntent(it) }
            contact
        }

        // Every item except the last one shows a divider
        val contactCategories2 = contactCategories.mapIndexed { index, item ->
            item.copy(isDividerVisible = index != contactCategories.size - 1)
        }

        return contactCategories2
    }

    private fun createShareIntent(it: Contact): MediaType2 {
        // Uses only the first file. A contact with no files makes first() throw
        // NoSuchElementException.
        return getFileMediaType(context, it.files.first())
    }

    private fun toNoteItems(noteWithContact: List<Contact>): List<SuggestNoteItem> {
        val noteItems = noteWithContact.map { suggestNoteItemConverter.convert(it) }
        // Mutates the last converted item in place to hide its divider. An empty list is left
        // unchanged.
        noteItems.lastOrNull()?.isDividerVisible = false
        return noteItems
    }

    companion object
}
