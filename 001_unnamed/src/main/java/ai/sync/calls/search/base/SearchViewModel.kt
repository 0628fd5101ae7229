/*
 * Turns each setQuery into one combined search over contacts, notes, tasks, files and tags,
 * publishing an ordered item list and per-group counts through LiveData. Selections, calls and
 * copies go to the view attached by showResults, or to the file preview controller for files.
 * Selections also write history entries built from currentQuery.
 */
package ai.sync.calls.search.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function5
import unnamed.AnalyticsTracker
import unnamed.BaseViewModel
import unnamed.ContactPhoneActions2
import unnamed.ContactRepository4
import unnamed.EmptyLists
import unnamed.FilePreviewController
import unnamed.ListItem4
import unnamed.PhoneNumberHelper
import unnamed.RecentSearchEntry
import unnamed.SearchRepository
import unnamed.SearchResultsView
import unnamed.subscribeCompletableComplete
import unnamed.subscribeIoAndObserveMain
import unnamed.subscribeObservableLogged
import unnamed.subscribeSingleLogged

class SearchViewModel(
    private val searchUseCase: SearchRepository,
    private val contactInfoUseCase: ContactRepository4,
    private val searchConverter: SearchItemConverter,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val fileSelectedDelegate: FilePreviewController,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel(), SearchResultsView {

    var view: ContactPhoneActions2? = null
        private set

    /**
     * Holds what the last setQuery assigned; the next setQuery disposes it before building a new
     * pipeline.
     */
    private var searchDisposable: Disposable? = null

    override fun setQuery(query: String) {
        currentQuery = query // Сохраняем текущий запрос

        // Тайминг для анализа производительности
        searchDisposable?.dispose()
        val searchStartTime = System.currentTimeMillis()
        Log.d("SearchTiming", "[SEARCH_TIMING] search('$query') started")

        // combineLatest emits only once all five sources have emitted, then recombines their
        // latest values on each new emission; the empty starting pair means contacts never hold
        // results back, but every other stream must emit first.
        searchDisposable = Observable.combineLatest(
            // 1. Контакты
            searchUseCase.searchCombinedObservable(query, 100)
                .startWithItem(Pair<List<ListItem4>, Int>(EmptyLists.empty(), 0))
                .doOnNext(ContactsEmitLogger(searchStartTime)),

            // 2. Заметки
            searchUseCase.searchFilteredObservable(query, 2)
                .doOnNext(NotesEmitLogger(searchStartTime)),

            // 3. Задачи/активности
            searchUseCase.searchByNameObservable(query, 2)
                .doOnNext(TasksEmitLogger(searchStartTime)),

            // 4. Файлы
            searchUseCase.streamSearchResults(query, 2)
                .doOnNext(FilesEmitLogger(searchStartTime)),

            // 5. Теги - ВСЕГДА ПОСЛЕДНИЕ
            searchUseCase.observeAll(query)
                .doOnNext(TagsEmitLogger(searchStartTime)),

            // Объединяем контакты, заметки, задачи, файлы и теги в один результат
            Function5<Pair<List<ListItem4>, Int>, Pair<List<ListItem4>, Int>, Pair<List<ListItem4>, Int>, Pair<List<ListItem4>, Int>, List<ListItem4>, SearchResult> { pair, pair1, pair2, pair3, list ->
                val contactCount = pair.first.size  // Количество найденных контактов
                // Count is the full list size, but only three rows are built: seven contacts give
                // contactCount 7 and at most three items, fewer if the converter returns null.
                val contacts = pair.first.take(3).mapNotNull { uiItem -> searchConverter.toUiItem(uiItem) } // контакты - не более 3 записей
                // Other groups take their count from the pair's Int, not from the list size.
                val notesCount = pair1.second // заметки
                val notes = pair1.first.mapNotNull { uiItem -> searchConverter.toUiItem(uiItem) } // заметки

                val tasksCount = pair2.second // задачи/активность
                val tasks = pair2.first.mapNotNull { uiItem -> searchConverter.toUiItem(uiItem) } // задачи/активность

                val filesCount = pair3.second // файлы
                val files = pair3.first.mapNotNull { uiItem -> searchConverter.toUiItem(uiItem) } // файлы

                val tags = list.mapNotNull { uiItem -> searchConverter.toUiItem(uiItem) } // теги - ВСЕГДА ПОСЛЕДНИЕ

                val uiItems = mutableListOf<SearchItem>().apply {
                    addAll(contacts)
                    addAll(notes)
                    addAll(tasks)
                    addAll(files)
                    addAll(tags)
                }
                // As a data class, SearchResult is compared by value in distinctUntilChanged, so a
                // result equal to the previous one is not pushed to the LiveData.
                SearchResult(uiItems, contactCount, notesCount, tasksCount, filesCount)
            }
        )
            .distinctUntilChanged()
            .subscribeObservableLogged {
                Log.d(
                    "SearchTiming",
                    "[SEARCH_TIMING] UI updated: contacts=${it.contactCount}, notes=${it.notesCount}, tasks=${it.tasksCount}, +${System.currentTimeMillis() - searchStartTime}ms"
                )
                // Обновляем счётчики и список результатов
                historyCount.value = it.filesCount
                // The LiveData names do not match the groups: historyCount gets files, recentCount
                // tasks, queryCount notes and errorCount contacts.
                recentCount.value = it.tasksCount
                queryCount.value = it.notesCount
                // Основной список результатов
                searchResults.value = it.items
                errorCount.value = it.contactCount  // contact группа
            }.addToCompositeDisposable()

        checkNumberAndEmitAnalytics(query)
    }

    private fun checkNumberAndEmitAnalytics(query: String) {
        // Проверяем номенр телефон. Для аналитики
        val formatNumber = phoneNumberHelper.formatNumber(query)
        // The formatted query, not the raw one, is tested, so the event fires once per matching
        // call.
        if (phoneNumberHelper.isMobileNumber(formatNumber)) {
            analyticsTracker.logEvent("SEARCH_PHONE")
        }
    }

    /**
     * Сохраняет выбранный результат поиска в истории и передаёт его во view.
     */
    override fun onItemSelected(item: SearchItem) {
        // History is written before routing, for every item type including files.
        recordRecentItem(item)
        when (item) {
            is SearchItem.File2 -> {
                fileSelectedDelegate.openFile(item)
            }

            is SearchItem.Contact -> {
                // An address-book-only contact is first saved to the workspace; it is opened only
                // when that save completes.
                if (!item.isAddressBookOnlyContact) {
                    view?.openItem(item)
                } else {
                    contactInfoUseCase.saveContactInWorkspace(searchConverter.toContact(item), true, null)
                        .subscribeCompletableComplete { forwardItem(item) }
                        .addToCompositeDisposable()
                }
            }

            else -> view?.openItem(item)
        }
    }

    private fun forwardItem(item: SearchItem) {
        // Reads view when the save completes, so a view changed meanwhile gets the item.
        view?.openItem(item)
    }

    override fun onCallPhone(contactUuid: String, phoneNumber: String?) {
        if (contactUuid.isNotBlank()) {
            // Without a number the contact is loaded and its first phone used; a contact with no
            // phones leads to no call.
            if (phoneNumber == null) {
                contactInfoUseCase.getContactByUuid(contactUuid).subscribeSingleLogged { contact ->
                    contact.phones.firstOrNull()?.let { view?.callPhone(contactUuid, it) }
                }.addToCompositeDisposable()
            } else {
                view?.callPhone(contactUuid, phoneNumber)
            }
        }
    }

    override fun onCopyPhone(contactUuid: String, phoneNumber: String?) {
        if (contactUuid.isNotBlank()) {
            // The number is passed on as given, even when null.
            view?.copyPhone(contactUuid, phoneNumber)
        }
    }

    override fun showResults(newView: ContactPhoneActions2?) {
        val phoneReq = fileSelectedDelegate
        // The same view becomes the file controller's listener and the target of view calls;
        // passing null detaches both.
        phoneReq.setListener(newView)
        view = newView
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the file controller's work after the base cleanup runs.
        fileSelectedDelegate.disposeAll()
    }

    /**
     * These LiveData fields are what SearchResultsView exposes; only setQuery's subscription
     * writes them.
     */
    override val searchResults = MutableLiveData<List<SearchItem>>()
    override val queryCount = MutableLiveData<Int>()
    override val recentCount = MutableLiveData<Int>()
    override val errorCount = MutableLiveData<Int>()
    override val historyCount = MutableLiveData<Int>()

    /**
     * Null until the first setQuery, in which case selecting a non-contact item stores no history.
     */
    private var currentQuery: String? = null

    private fun recordRecentItem(item: SearchItem) {
        // The when has no else, so every SearchItem subtype must be listed; non-contact results
        // store the query, not the item.
        val entry = when (item) {
            is SearchItem.Contact -> {
                RecentSearchEntry.Contact(
                    contactUuid = item.contactUuid,
                    time = System.currentTimeMillis(),
                )
            }

            is SearchItem.Tags,
            is SearchItem.Note2,
            is SearchItem.File2,
            is SearchItem.Task2,
            -> currentQuery?.let { query ->
                RecentSearchEntry.Query(
                    query = query,
                    time = System.currentTimeMillis(),
                )
            }

            is SearchItem.Empty -> null
        }

        // Empty items, or a missing query, save nothing.
        if (entry != null) {
            searchUseCase.saveHistory(entry)
                .subscribeIoAndObserveMain()
                .addToCompositeDisposable()
        }
    }

    /**
     * One combined emission: the ordered items plus each group's count, where contactCount may
     * exceed the contact rows shown.
     */
    data class SearchResult(
        val items: List<SearchItem>,
        val contactCount: Int,
        val notesCount: Int,
        val tasksCount: Int,
        val filesCount: Int
    )

    companion object
}
