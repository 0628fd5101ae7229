/*
 * Publishes suggested contacts that have files as list items for the view. On creation it
 * subscribes to the suggestion stream and keeps only contacts with at least one file. It then
 * switches to the download-status stream for each new list and maps every contact to an item using
 * its first file's media type. Dividers are marked and the result is posted to LiveData. File
 * opening and the view callback go to the preview controller, which is disposed when the view
 * model is cleared.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData

class SuggestionFilesViewModel(
    private val context: Context,
    private val suggestionUseCase: SuggestionSearchUseCase,
    private val setDownloadStatusUseCase: FileStatusAssembler,
    private val suggestFileItemConverter: ContactItemMapper3,
    private val fileSelectedDelegate: FilePreviewController
) : BaseViewModel2(), ListSource {

    private val itemsLiveData = MutableLiveData<List<SuggestFileItem>>()
    private var selectedFile: ContactActionsView3? = null

    init {
        suggestionUseCase.observeContacts()
            .filterObservableList(this::hasFiles)
            .switchMap { setDownloadStatusUseCase.deferContactStatuses(it) }
            .mapObservableList { it.toSuggestionItem() }
            .map { convertItems(it) }
            .subscribeObservableLogged {
            publishItems(it)
        }.addToCompositeDisposable()
    }


    private fun hasFiles(contact: Contact): Boolean {
        return contact.files.isNotEmpty()
    }


    private fun Contact.toFileItem(): MediaType2 {
        // files.first() relies on hasFiles having removed contacts with no files, because an empty
        // list would throw here.
        return getFileMediaType(context, files.first())
    }

    private fun Contact.toSuggestionItem(): SuggestFileItem {
        return suggestFileItemConverter.toContactItem(this) {
            it.toFileItem()
        }
    }


    private fun publishItems(list: List<SuggestFileItem>) {
        itemsLiveData.value = list
    }

    private fun convertItems(
        list: List<SuggestFileItem>
    ): List<SuggestFileItem> {
        return list.markLastItem()
    }

    private fun List<SuggestFileItem>.markLastItem(): List<SuggestFileItem> {
        // Every item but the last shows a divider; for three items, indexes 0 and 1 get true and
        // index 2 gets false.
        return mapIndexed { index, suggestItem ->
            suggestItem.copy(isDividerVisible = index != size - 1)
        }
    }

    override fun onFile(file: Attachment) {
        fileSelectedDelegate.openFile(file)
    }

    override fun setCallback(value: ContactActionsView3?) {
        fileSelectedDelegate.setListener(value)
        selectedFile = value
    }

    override val items: MutableLiveData<List<SuggestFileItem>> get() = itemsLiveData

    override fun onCleared() {
        super.onCleared()
        fileSelectedDelegate.disposeAll()
    }
}
