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
    private val suggestionSearchUseCase: SuggestRepository,
    private val contactDisplayUtils: ContactDisplayUtils,
    private val suggestNoteItemConverter: SuggestNoteItemConverter,
    private val suggestFileItemConverter: SuggestFileItemConverter,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val setDownloadStatusUseCase: DownloadStatusUseCase,
    private val fileSelectedDelegate: FileSelectedDelegate
) : BaseViewModel2(), DuringCallTaskHost, ContactActionListener {

    private val suggestResult = MutableLiveData<SuggestInfoModel>()
    private val suggestionCount = MutableLiveData<Int>()

    /**
     * Latest raw suggestion list, kept only so selectContact can look up a title; stays empty
     * until the first emission arrives.
     */
    private var contacts: List<SuggestionItem> = emptyList()

    init {
        val startTime = System.currentTimeMillis()
        Log.d("SuggestTiming", "[SUGGEST_TIMING] ViewModel init, starting subscription")

        // Each emission is paired with its raw contact list so the title lookup in selectContact
        // matches what is shown.
        val notes = suggestionSearchUseCase.observeSuggestions()
                .d1 { suggestState: SuggestState ->
                    getDownloadStatusUseCase(this).observeSuggestedContacts(suggestState)
                }
                .K()
                .y0 { suggestState: SuggestState ->
                    val contacts = suggestState.contacts

                    val tags: List<TagItem> = suggestState.tags.map {
                        TagConverter.toDomain(it, TagType.Confirm)
                    }
                    val done = contactItemsOf(suggestState.contacts)
                    val progressDisplayModels = noteItemsOf(suggestState.notesWithContact)
                    val files = fileItemsOf(suggestState.filesWithContact)

                    contacts to SuggestInfoModel(
                            tags, done,
                            progressDisplayModels,
                            noteTotalText(suggestState),
                            true,
                            files, contactTotalText(suggestState),
                            true
                    )
                }
                .K()

        RxUtils.subscribeObservableLogged(notes) { pair: Pair<List<SuggestionItem>, SuggestInfoModel> ->
            onSuggestionsLoaded(startTime, pair)
        }
                .let { addToCompositeDisposable(it) }

        addToCompositeDisposable(
                RxUtils.subscribeObservableLogged(contactInfoUseCase.observeCount()) { count: Int ->
                    onCountChanged(count)
                }
        )
    }

    override fun getTasks(): MutableLiveData<SuggestInfoModel> {
        return suggestResult
    }

    override fun getTabCount(): MutableLiveData<Int> {
        return suggestionCount
    }

    override fun dismissCall() {
        view?.onContactsLoaded()
    }

    override fun onFile(file: FileItem2) {
        fileSelectedDelegate.openFile(file)
    }

    /**
     * Set through registerListener; while it is null, every view callback below does nothing.
     */
    var view: SuggestionFile? = null
        private set
    override fun registerListener(view: SuggestionFile?) {
        fileSelectedDelegate.setListener(view)
        this.view = view
    }

    override fun deleteNote(noteUuid: String) {
        view?.deleteNote(noteUuid)
    }

    override fun showTaskList() {
        view?.onNoteSaved()
    }

    /**
     * Looks up only the last emitted list; an unknown uuid, or a call before the first emission,
     * passes an empty title.
     */
    override fun selectContact(contactUuid: String) {
        val contactNamePhone = contacts.firstOrNull {
            it.key == contactUuid
        }

        view?.openContactPhone(contactUuid, contactNamePhone?.title ?: "")
    }

    override fun onCallContact(contactUuid: String, phoneNumber: String) {
        view?.copyContactPhone(contactUuid, phoneNumber)
    }

    override fun onMessageContact(contactUuid: String, phoneNumber: String) {
        view?.openContactPhone(contactUuid, phoneNumber)
    }

    override fun addTag(tagItem: TagItem) {
        view?.applyTag(TagConverter.toEntity(tagItem))
    }

    override fun clearSelection() {
        view?.onTagsCleared()
    }

    private fun contactItemsOf(contacts: List<SuggestionItem>): List<ContactListItem> {
        return toContactItems(contacts)
    }

    private fun fileItemsOf(files: List<Contact4>): List<SuggestFileItem> {
        return toFileItems(files)
    }

    private fun noteItemsOf(notes: List<Contact4>): List<BoardColumnItem2> {
        return toNoteItems(notes)
    }

    private fun contactTotalText(suggestData: SuggestState): String {
        return formatContactTotal(suggestData)
    }

    private fun noteTotalText(suggestData: SuggestState): String {
        return formatNoteTotal(suggestData)
    }

    private fun getDownloadStatusUseCase(viewModel: SuggestViewModel): DownloadStatusUseCase {
        return viewModel.setDownloadStatusUseCase
    }

    /**
     * Duration counts from ViewModel init, not from the emission, so the logged time includes
     * subscription and conversion.
     */
    private fun onSuggestionsLoaded(startTime: Long, pair: Pair<List<SuggestionItem>, SuggestInfoModel>) {
        val contacts =pair.first
        val result = pair.second
        val duration = System.currentTimeMillis() - startTime
        Log.d("SuggestTiming", "[SUGGEST_TIMING] UI updated: contacts=${contacts.size}, notes=${result.notes.size}, tags=${result.tags.size}, +${duration}ms")
        // Stored before publishing, so a click made in response to this result finds the matching
        // contact list.
        this.contacts = contacts
        // LiveData.setValue must run on the main thread, so this observable has to deliver there.
        getTasks().value = result
    }

    private fun onCountChanged(count: Int) {
        getTabCount().value = count
    }

    /**
     * Counts of 999 or more are capped; 998 shows "998", 999 or 1500 shows "999+". This reads
     * fileCount.
     */
    private fun formatContactTotal(suggestData: SuggestState): String {
        if (suggestData.fileCount >= 999) {
            return "999+"
        }
        return suggestData.fileCount.toString()
    }

    /**
     * Same cap as above: 999 and over shows "999+".
     */
    private fun formatNoteTotal(suggestData: SuggestState): String {
        if (suggestData.noteCount >= 999) {
            return "999+"
        }
        return suggestData.noteCount.toString()
    }

    /**
     * The delegate's disposables are released separately from the ones held by the base class.
     */
    override fun onCleared() {
        super.onCleared()
        fileSelectedDelegate.disposeAll()
    }

    private fun toContactItems(contactsInfo: List<SuggestionItem>): List<ContactListItem> {
        val contacts = ArrayList<ContactListItem>(contactsInfo.size)

        for (model in contactsInfo) {
            // An exhaustive when is required here, so a new SuggestionItem subtype needs its own
            // branch.
            val item = when (model) {
                is SuggestContact -> {
                    val contact = model.contact
                    ContactListItem(contact.uuid, contactDisplayUtils.contactItemFor(contact), contactDisplayUtils.firstPhoneNumber(contact))
                }
                is SuggestCall -> {
                    val call = model.call
                    ContactListItem(call.contactUuid, ContactNameFormatter.buildDisplayItem(call, context), ContactNameFormatter.getFormattedPhone(call))
                }
            }
            contacts.add(item)
        }

        return contacts
    }

    private fun toFileItems(fileWithContact: List<Contact4>): List<SuggestFileItem> {
        val contactCategories = fileWithContact.map {
            // The preview is built from the item's first file; first() throws if an item has no
            // files.
            val contact = suggestFileItemConverter.toContactItem(it) { createShareIntent(it) }
            contact
        }

        // Every item except the last one shows a divider
        val contactCategories2 = contactCategories.mapIndexed { index, item ->
            item.copy(isDividerVisible = index != contactCategories.size - 1)
        }

        return contactCategories2
    }

    private fun createShareIntent(it: Contact4): FilePreviewItem {
        return FileRowFactory.getFileMediaType(context, it.files.first())
    }

    private fun toNoteItems(noteWithContact: List<Contact4>): List<BoardColumnItem2> {
        val noteItems = noteWithContact.map { suggestNoteItemConverter.convert(it) }
        // Hides the divider under the last note by mutating it in place; an empty list is left as
        // is.
        noteItems.lastOrNull()?.isDividerVisible = false
        return noteItems
    }

    companion object
}
